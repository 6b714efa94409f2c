/*
 * Holds the read-only target carried by a push message: a link model, a link id and the message
 * id.
 */
package com.ralmelin.carowner.entity;

/**
 * 推送附带的跳转信息
 */
public class NotificationClickEntity {

    private String linkModel;
    private String linkId;
    private String messageId;

    public String getLinkModel() {
        return linkModel;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getMessageId() {
        return messageId;
    }
}

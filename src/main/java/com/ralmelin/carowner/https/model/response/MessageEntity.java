/*
 * A system message with an id, time, title, read flag and an optional link given by name, model
 * and id. The body arrives as one String; MessageContentBean is the shape of each element once
 * that String is parsed. readFlag is the only field with a setter, so a message can be shown as
 * read locally without reloading.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * 系统消息, messageContent 为 MessageContentBean 数组的 JSON 字符串
 */
public class MessageEntity {

    private String id;
    /**
     * A numeric long, unlike the String times in the other beans.
     */
    private long createTime;
    private String title;
    //1 未读 2 已读
    private int readFlag;
    private String messageContent;
    private String linkName;
    private String linkModel;
    private String linkId;

    public String getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public int getReadFlag() {
        return readFlag;
    }

    /**
     * Only changes the local copy. The server is not told.
     */
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkModel() {
        return linkModel;
    }

    public String getLinkId() {
        return linkId;
    }

    /**
     * Label and content pairs for display. model decides the styling of the content.
     */
    public static class MessageContentBean {
        private String labelName;
        private String labelContent;
        //1 标红
        private String model;

        public String getLabelName() {
            return labelName;
        }

        public String getLabelContent() {
            return labelContent;
        }

        public String getModel() {
            return model;
        }
    }
}

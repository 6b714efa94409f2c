/*
 * The two times and the denial reason are kept as the server's text and never parsed here. Absent
 * keys read as null.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * 免责函审核状态
 */
public class DisclaimerResult {

    private String createTime;
    private String denialReason;
    private String managerTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getDenialReason() {
        return denialReason;
    }

    public String getManagerTime() {
        return managerTime;
    }
}

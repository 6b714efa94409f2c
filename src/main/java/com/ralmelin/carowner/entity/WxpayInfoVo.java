/*
 * Holds the read-only WeChat app payment fields: partner, prepay id, package value, nonce,
 * timestamp and signature, all kept as strings.
 */
package com.ralmelin.carowner.entity;

/**
 * 微信 APP 支付参数
 */
public class WxpayInfoVo {

    private String partnerid;
    private String prepayid;
    private String packagevalue;
    private String noncestr;
    /**
     * The timestamp is a string, so no numeric conversion happens here.
     */
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

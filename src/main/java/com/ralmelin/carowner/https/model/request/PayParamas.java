/*
 * Holds an immutable request body for placing a payment order. The amount is a string, so its
 * formatting is left to the caller.
 */
package com.ralmelin.carowner.https.model.request;

/**
 * 微信/支付宝下单的请求参数, channel "1" 微信, "2" 支付宝
 */
public class PayParamas {

    private String amount;
    private String tradeNumber;
    private String subject;
    private String body;
    private String channel;
    private String userId;
    private String loginName;
    private String userType;

    /**
     * Takes all eight values at once. There are no setters, so a changed payment needs a new
     * object.
     */
    public PayParamas(String amount, String tradeNumber, String subject, String body, String channel,
                      String userId, String loginName, String userType) {
        this.amount = amount;
        this.tradeNumber = tradeNumber;
        this.subject = subject;
        this.body = body;
        this.channel = channel;
        this.userId = userId;
        this.loginName = loginName;
        this.userType = userType;
    }
}

/*
 * Wraps the single order number read from the response.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * 交易流水对应的订单号
 */
public class OrderNoResult {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}

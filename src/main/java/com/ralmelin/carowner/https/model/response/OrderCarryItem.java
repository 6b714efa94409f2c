/*
 * One order inside a withdrawal record: an int type code, the order number, and the amount as a
 * double, read as given.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * 按订单提现记录中的一条订单
 */
public class OrderCarryItem {

    private int orderType;
    private String orderNo;
    private double amount;

    public int getOrderType() {
        return orderType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getAmount() {
        return amount;
    }
}

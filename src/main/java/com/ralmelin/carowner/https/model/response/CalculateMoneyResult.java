/*
 * Three doubles are returned as read. rateAmount is not computed from balance and rate here, and
 * any absent value reads as 0.0.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * 余额与提现服务费
 */
public class CalculateMoneyResult {

    private double balance;
    private double rate;
    private double rateAmount;

    public double getBalance() {
        return balance;
    }

    public double getRate() {
        return rate;
    }

    public double getRateAmount() {
        return rateAmount;
    }
}

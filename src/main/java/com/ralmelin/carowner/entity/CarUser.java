/*
 * Holds the car owner's profile and three balances. Name, avatar and balance can be changed in
 * place after loading; id, mobile, margin balance and order balance are read-only.
 */
package com.ralmelin.carowner.entity;

/**
 * 车主用户信息
 */
public class CarUser {

    private String id;
    private String userName;
    private String userMobile;
    private String userHeadPortrait;
    /**
     * Balances are doubles, so sums of them can carry binary rounding error.
     */
    private double balance;
    private double marginBalance;
    private double orderBalance;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Changes only this object; nothing here sends the new value anywhere else.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getMarginBalance() {
        return marginBalance;
    }

    public double getOrderBalance() {
        return orderBalance;
    }
}

/*
 * Holds a driver's profile and three balances, with the same fields as CarUser. Name and avatar
 * can be changed in place; id, mobile and all three balances are read-only.
 */
package com.ralmelin.carowner.entity;

/**
 * 司机用户信息
 */
public class DriverUser {

    private String id;
    private String userName;
    private String userMobile;
    private String userHeadPortrait;
    /**
     * Unlike CarUser, balance has no setter here.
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

    public double getMarginBalance() {
        return marginBalance;
    }

    public double getOrderBalance() {
        return orderBalance;
    }
}

/*
 * Holds the request body for a balance withdrawal. It has setters but no getters; unset strings
 * stay null and unset amounts stay 0.
 */
package com.ralmelin.carowner.https.model.request;

/**
 * 余额提现的请求参数
 */
public class CarryCashParams {

    private String userId;
    private String userType;
    private String userMobile;
    private String bankCardNo;
    private String bankCardReservedPhone;
    private String bankName;
    /**
     * Fee and amount are doubles, so a value like 0.1 is stored as the nearest binary fraction.
     */
    private double serviceCharge;
    private double withdrawAmount;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankCardReservedPhone(String bankCardReservedPhone) {
        this.bankCardReservedPhone = bankCardReservedPhone;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}

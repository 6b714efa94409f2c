/*
 * Holds user id, mobile, user type and amount strings for a company recharge request; the
 * constructor sets four of its five fields, and the class has no accessors.
 */
package com.ralmelin.carowner.https.model.request;

public class RechargeCompanyParams {
    private String companyId;
    private String userId;
    private String userMobile;
    private String userType;
    private String amount;
    public RechargeCompanyParams(String userId, String userMobile, String userType, String amount) {
        this.userId=userId;
        this.userMobile=userMobile;
        this.userType=userType;
        this.amount=amount;
    }
}

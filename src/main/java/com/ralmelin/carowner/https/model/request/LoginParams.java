/*
 * Public fields carry mobile, user type and imei. Both constructors take mobile before userType,
 * and the two-argument one leaves imei null.
 */
package com.ralmelin.carowner.https.model.request;

public  class LoginParams {

    public String userType;
    public String mobile;
    public String imei;

    public LoginParams(String mobile, String userType,String imei) {
        this.userType = userType;
        this.mobile = mobile;
        this.imei=imei;
    }

    public LoginParams(String mobile, String userType) {
        this.userType = userType;
        this.mobile = mobile;
    }
}

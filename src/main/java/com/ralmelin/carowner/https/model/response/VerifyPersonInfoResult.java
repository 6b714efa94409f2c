/*
 * Personal verification record: record id, name and ID card number, plus image references for the
 * ID front, the driving license and the hand-held ID photo. All are Strings with getters only, and
 * missing keys read as null.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * 个人认证信息
 */
public class VerifyPersonInfoResult {

    private String id;
    private String name;
    private String idCard;
    private String frontIdCardImage;
    private String driverLicenseImage;
    private String handIdCardImage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getFrontIdCardImage() {
        return frontIdCardImage;
    }

    public String getDriverLicenseImage() {
        return driverLicenseImage;
    }

    public String getHandIdCardImage() {
        return handIdCardImage;
    }
}

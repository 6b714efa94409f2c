/*
 * Getters-only bean for a driver's certification record. Every field is a String, including
 * isSuccess, so the outcome must be compared as text rather than as a boolean. The denial reason
 * and manager time read as null when their keys are absent.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * 司机认证信息
 */
public class DriverInfoEntity {

    private String name;
    private String driverLicenseNumber;
    private String driverLicenseImage;
    private String applyTime;
    private String denialReason;
    private String managerTime;
    private String isSuccess;

    public String getName() {
        return name;
    }

    public String getDriverLicenseNumber() {
        return driverLicenseNumber;
    }

    public String getDriverLicenseImage() {
        return driverLicenseImage;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getDenialReason() {
        return denialReason;
    }

    public String getManagerTime() {
        return managerTime;
    }

    public String getIsSuccess() {
        return isSuccess;
    }
}

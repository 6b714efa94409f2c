/*
 * Collects the fields of a driver verification across several screens and passes the partly filled
 * object between them through a Parcel. Nine string fields cover identity, licence, payee card and
 * transaction password. The Parcel constructor and writeToParcel visit them in one order, so
 * nothing shifts on the way through an Intent. driverLicenseImage, payeeName and phone have
 * setters but no getters, so inside this class only writeToParcel reads them.
 */
package com.ralmelin.carowner.https.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机认证的请求参数 (认证流程中经 Intent 传递)
 */
public class DriverAttentionParams implements Parcelable {

    private String id;
    private String userMobile;
    private String name;
    private String driverLicenseNumber;
    private String driverLicenseImage;
    private String bankCardNo;
    private String payeeName;
    private String phone;
    private String transactionPassword;

    /**
     * Starts with every field null; each screen fills its own fields before handing the object on.
     */
    public DriverAttentionParams() {
    }

    /**
     * Reads the fields in this order: id, userMobile, name, driverLicenseNumber,
     * driverLicenseImage, bankCardNo, payeeName, phone, transactionPassword. Fields that were not
     * yet set were written as null and come back as null.
     */
    protected DriverAttentionParams(Parcel in) {
        id = in.readString();
        userMobile = in.readString();
        name = in.readString();
        driverLicenseNumber = in.readString();
        driverLicenseImage = in.readString();
        bankCardNo = in.readString();
        payeeName = in.readString();
        phone = in.readString();
        transactionPassword = in.readString();
    }

    /**
     * Android finds this static field by name; without it, unparceling the class fails.
     */
    public static final Creator<DriverAttentionParams> CREATOR = new Creator<DriverAttentionParams>() {
        @Override
        public DriverAttentionParams createFromParcel(Parcel in) {
            return new DriverAttentionParams(in);
        }

        @Override
        public DriverAttentionParams[] newArray(int size) {
            return new DriverAttentionParams[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriverLicenseNumber() {
        return driverLicenseNumber;
    }

    public void setDriverLicenseNumber(String driverLicenseNumber) {
        this.driverLicenseNumber = driverLicenseNumber;
    }

    public void setDriverLicenseImage(String driverLicenseImage) {
        this.driverLicenseImage = driverLicenseImage;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTransactionPassword() {
        return transactionPassword;
    }

    public void setTransactionPassword(String transactionPassword) {
        this.transactionPassword = transactionPassword;
    }

    /**
     * Zero means no file descriptors travel in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the read order in the Parcel constructor. Adding a new field at the end of both
     * methods keeps every earlier field in place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userMobile);
        dest.writeString(name);
        dest.writeString(driverLicenseNumber);
        dest.writeString(driverLicenseImage);
        dest.writeString(bankCardNo);
        dest.writeString(payeeName);
        dest.writeString(phone);
        dest.writeString(transactionPassword);
    }
}

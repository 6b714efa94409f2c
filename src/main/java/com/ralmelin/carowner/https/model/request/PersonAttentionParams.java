/*
 * Gathers a personal verification across screens and carries the partly filled object between them
 * through a Parcel. It covers identity, the ID card number, image references for the ID card
 * front, licence and hand-held ID photo, an identification note, the payee card and the
 * transaction password. All fourteen string fields are written and read in one fixed order by
 * writeToParcel and the Parcel constructor. Several image and payee fields have setters only, so
 * inside this class only writeToParcel reads them.
 */
package com.ralmelin.carowner.https.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人认证的请求参数 (认证流程中经 Intent 传递)
 */
public class PersonAttentionParams implements Parcelable {

    private String id;
    private String userId;
    private String userMobile;
    private String authenticationType;
    private String name;
    private String idCard;
    /**
     * The image fields hold strings, so only text travels through the Parcel.
     */
    private String frontIdCardImage;
    private String driverLicenseImage;
    private String handIdCardImage;
    private String identificationMarkings;
    private String bankCardNo;
    private String payeeName;
    private String phone;
    private String transactionPassword;

    /**
     * Every field starts null, and any field left unset stays null through the Parcel.
     */
    public PersonAttentionParams() {
    }

    /**
     * Reads all fourteen strings in the order writeToParcel writes them, from id to
     * transactionPassword. If one read moved, say idCard before name, the ID number would land in
     * the name field and every later field would shift.
     */
    protected PersonAttentionParams(Parcel in) {
        id = in.readString();
        userId = in.readString();
        userMobile = in.readString();
        authenticationType = in.readString();
        name = in.readString();
        idCard = in.readString();
        frontIdCardImage = in.readString();
        driverLicenseImage = in.readString();
        handIdCardImage = in.readString();
        identificationMarkings = in.readString();
        bankCardNo = in.readString();
        payeeName = in.readString();
        phone = in.readString();
        transactionPassword = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild the object on the receiving screen.
     */
    public static final Creator<PersonAttentionParams> CREATOR = new Creator<PersonAttentionParams>() {
        @Override
        public PersonAttentionParams createFromParcel(Parcel in) {
            return new PersonAttentionParams(in);
        }

        @Override
        public PersonAttentionParams[] newArray(int size) {
            return new PersonAttentionParams[size];
        }
    };

    /**
     * id has no getter here; it is only carried through the Parcel.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setFrontIdCardImage(String frontIdCardImage) {
        this.frontIdCardImage = frontIdCardImage;
    }

    public void setDriverLicenseImage(String driverLicenseImage) {
        this.driverLicenseImage = driverLicenseImage;
    }

    public void setHandIdCardImage(String handIdCardImage) {
        this.handIdCardImage = handIdCardImage;
    }

    public void setIdentificationMarkings(String identificationMarkings) {
        this.identificationMarkings = identificationMarkings;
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
     * Zero means no file descriptors are stored.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor exactly. Adding a new field at the end of both
     * methods keeps the existing fields aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(userMobile);
        dest.writeString(authenticationType);
        dest.writeString(name);
        dest.writeString(idCard);
        dest.writeString(frontIdCardImage);
        dest.writeString(driverLicenseImage);
        dest.writeString(handIdCardImage);
        dest.writeString(identificationMarkings);
        dest.writeString(bankCardNo);
        dest.writeString(payeeName);
        dest.writeString(phone);
        dest.writeString(transactionPassword);
    }
}

/*
 * Holds a company certification record: the enterprise's registration and bank details, strings
 * for its document images, the applicant, and the review outcome with reviewer, time, status and
 * denial reason. It implements Parcelable so the record can be passed between Android components.
 * The Parcel constructor and writeToParcel must keep one identical order over the twenty string
 * fields. Its only declared constructor reads from a Parcel, so code outside the package and its
 * subclasses gets instances through CREATOR.
 */
package com.ralmelin.carowner.https.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyInfoResult implements Parcelable {

    /**
     * Every field is a String, including the times and the status, so this class does no date
     * parsing or status mapping, and any comparison against them is a plain string comparison.
     */
    private String applyTime;
    private String businessLicenseImage;
    private String certificationLetterImage;
    private String createTime;
    private String denialReason;
    private String enterpriseCreditCode;
    private String enterpriseName;
    private String id;
    private String managerStatus;
    private String managerTime;
    private String managerUserId;
    private String managerUserName;
    private String openingBank;
    private String openingBankAccount;
    private String openingPermitImage;
    private String recertificationId;
    private String registeredAddress;
    private String registeredTel;
    private String userId;
    private String userMobile;

    /**
     * Reads the twenty strings in the order writeToParcel writes them. A new field must be added
     * at the same position in both methods, or every later field shifts by one. For example,
     * adding a read after id without a matching write would put the managerStatus value into the
     * new field and the managerTime value into managerStatus.
     */
    protected CompanyInfoResult(Parcel in) {
        applyTime = in.readString();
        businessLicenseImage = in.readString();
        certificationLetterImage = in.readString();
        createTime = in.readString();
        denialReason = in.readString();
        enterpriseCreditCode = in.readString();
        enterpriseName = in.readString();
        id = in.readString();
        managerStatus = in.readString();
        managerTime = in.readString();
        managerUserId = in.readString();
        managerUserName = in.readString();
        openingBank = in.readString();
        openingBankAccount = in.readString();
        openingPermitImage = in.readString();
        recertificationId = in.readString();
        registeredAddress = in.readString();
        registeredTel = in.readString();
        userId = in.readString();
        userMobile = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to turn parcelled data back into instances
     * and to allocate typed arrays.
     */
    public static final Creator<CompanyInfoResult> CREATOR = new Creator<CompanyInfoResult>() {
        @Override
        public CompanyInfoResult createFromParcel(Parcel in) {
            return new CompanyInfoResult(in);
        }

        // Only allocates an array of nulls of the requested size; the Parcel reading code fills
        // it.
        @Override
        public CompanyInfoResult[] newArray(int size) {
            return new CompanyInfoResult[size];
        }
    };

    /**
     * Getters return the stored reference directly, and since Strings are immutable, callers
     * cannot change the record through them.
     */
    public String getApplyTime() {
        return applyTime;
    }

    /**
     * Setters change only this instance; a copy already written to a Parcel keeps the values it
     * had when it was written.
     */
    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getBusinessLicenseImage() {
        return businessLicenseImage;
    }

    public void setBusinessLicenseImage(String businessLicenseImage) {
        this.businessLicenseImage = businessLicenseImage;
    }

    public String getCertificationLetterImage() {
        return certificationLetterImage;
    }

    public void setCertificationLetterImage(String certificationLetterImage) {
        this.certificationLetterImage = certificationLetterImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDenialReason() {
        return denialReason;
    }

    public void setDenialReason(String denialReason) {
        this.denialReason = denialReason;
    }

    public String getEnterpriseCreditCode() {
        return enterpriseCreditCode;
    }

    public void setEnterpriseCreditCode(String enterpriseCreditCode) {
        this.enterpriseCreditCode = enterpriseCreditCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getManagerStatus() {
        return managerStatus;
    }

    public void setManagerStatus(String managerStatus) {
        this.managerStatus = managerStatus;
    }

    public String getManagerTime() {
        return managerTime;
    }

    public void setManagerTime(String managerTime) {
        this.managerTime = managerTime;
    }

    public String getManagerUserId() {
        return managerUserId;
    }

    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }

    public String getManagerUserName() {
        return managerUserName;
    }

    public void setManagerUserName(String managerUserName) {
        this.managerUserName = managerUserName;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getOpeningBankAccount() {
        return openingBankAccount;
    }

    public void setOpeningBankAccount(String openingBankAccount) {
        this.openingBankAccount = openingBankAccount;
    }

    public String getOpeningPermitImage() {
        return openingPermitImage;
    }

    public void setOpeningPermitImage(String openingPermitImage) {
        this.openingPermitImage = openingPermitImage;
    }

    public String getRecertificationId() {
        return recertificationId;
    }

    public void setRecertificationId(String recertificationId) {
        this.recertificationId = recertificationId;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getRegisteredTel() {
        return registeredTel;
    }

    public void setRegisteredTel(String registeredTel) {
        this.registeredTel = registeredTel;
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

    /**
     * Returns zero because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. Null strings are written too and read back as null,
     * so an empty optional value such as denialReason stays null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyTime);
        dest.writeString(businessLicenseImage);
        dest.writeString(certificationLetterImage);
        dest.writeString(createTime);
        dest.writeString(denialReason);
        dest.writeString(enterpriseCreditCode);
        dest.writeString(enterpriseName);
        dest.writeString(id);
        dest.writeString(managerStatus);
        dest.writeString(managerTime);
        dest.writeString(managerUserId);
        dest.writeString(managerUserName);
        dest.writeString(openingBank);
        dest.writeString(openingBankAccount);
        dest.writeString(openingPermitImage);
        dest.writeString(recertificationId);
        dest.writeString(registeredAddress);
        dest.writeString(registeredTel);
        dest.writeString(userId);
        dest.writeString(userMobile);
    }
}

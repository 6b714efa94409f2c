/*
 * Holds eight string fields of a record, with plain getters and setters, and makes them Parcelable
 * so the record can travel in a Bundle or Intent. writeToParcel and the Parcel constructor must
 * list the fields in the same order, and that order differs from declaration order:
 * authenticationType, name, idCard, enterpriseName, enterpriseCreditCode, vehicleNo,
 * drivingLicenseImg, isFirst.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppealTruckEntity implements Parcelable {
    /**
     * Used by Parcel readers to rebuild instances; newArray only allocates, leaving every slot
     * null.
     */
    public static final Parcelable.Creator<AppealTruckEntity> CREATOR = new Parcelable.Creator<AppealTruckEntity>() {
        @Override
        public AppealTruckEntity createFromParcel(Parcel source) {
            return new AppealTruckEntity(source);
        }

        @Override
        public AppealTruckEntity[] newArray(int size) {
            return new AppealTruckEntity[size];
        }
    };
    private String authenticationType;

    public String getDrivingLicenseImg() {
        return drivingLicenseImg;
    }

    public void setDrivingLicenseImg(String drivingLicenseImg) {
        this.drivingLicenseImg = drivingLicenseImg;
    }

    private String drivingLicenseImg;

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * isFirst is a String, not a boolean, so callers compare its text, and nothing here limits its
     * values.
     */
    private String isFirst;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    private String vehicleNo;
    private String name;
    private String idCard;
    private String enterpriseName;
    private String enterpriseCreditCode;

    /**
     * Leaves every field null until setters run.
     */
    public AppealTruckEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one method but not the
     * other, or at a different position, shifts every later value into the wrong field.
     */
    protected AppealTruckEntity(Parcel in) {
        this.authenticationType = in.readString();
        this.name = in.readString();
        this.idCard = in.readString();
        this.enterpriseName = in.readString();
        this.enterpriseCreditCode = in.readString();
        this.vehicleNo = in.readString();
        this.drivingLicenseImg = in.readString();
        this.isFirst = in.readString();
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

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseCreditCode() {
        return enterpriseCreditCode;
    }

    public void setEnterpriseCreditCode(String enterpriseCreditCode) {
        this.enterpriseCreditCode = enterpriseCreditCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive a
        // round trip unchanged.
        dest.writeString(this.authenticationType);
        dest.writeString(this.name);
        dest.writeString(this.idCard);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.enterpriseCreditCode);
        dest.writeString(this.vehicleNo);
        dest.writeString(this.drivingLicenseImg);
        dest.writeString(this.isFirst);
    }
}

/*
 * Holds one vehicle's record as a mutable bean that can also be sent through an Android Parcel.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two sequences must always change together: a
 * Parcel carries no field names, so one mismatch shifts every later value into the wrong field.
 * Two public constructors build either an empty instance or one holding only the id and vehicle
 * number.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆信息  实体类
 */

public class TruckInfoEntity implements Parcelable {

    private String applyTime;
    private String bindDriverUserId;
    private String bindDriverUserMobile;
    private String bindTime;
    /**
     * Capacity and the dimensions below are text rather than numbers, so they round-trip exactly
     * as set but must be parsed before any arithmetic.
     */
    private String capacity;
    private String color;
    private String createTime;
    /**
     * Int flags and codes such as this one default to 0 and are sent with writeInt and readInt.
     */
    private int deleteFlag;
    private String denialReason;
    private String driverUserName;
    private String driverUserStatus;
    private String drivingLicenseImg;
    private String height;
    private String id;
    private String length;
    private String managerTime;
    private String managerUserId;
    private String managerUserName;
    private String roadTransportLicPermitImg;
    private String roadTransportPermitNo;
    private int status;
    private String type;
    private String typeCode;
    private int userAuthenticationType;
    private String userId;
    private String userMobile;
    private String vehicleImg;
    private int vehicleIsSelf;
    private String vehicleNo;
    private String width;
    private String permitGetTime;
    private String permitLoseTime;
    /**
     * A selection flag kept with the record; in the parcel it sits between vehicleIsSelf and
     * vehicleNo, out of declaration order, and both sides must keep that position.
     */
    private boolean checked;

    /**
     * Leaves every String null, every int 0 and checked false.
     */
    public TruckInfoEntity() {
    }

    /**
     * Sets only id and vehicleNo; every other field keeps its default.
     */
    public TruckInfoEntity(String id, String vehicleNo) {
        this.id = id;
        this.vehicleNo = vehicleNo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; readString returns null where
     * writeString wrote null, so null fields survive the round trip.
     */
    protected TruckInfoEntity(Parcel in) {
        applyTime = in.readString();
        bindDriverUserId = in.readString();
        bindDriverUserMobile = in.readString();
        bindTime = in.readString();
        capacity = in.readString();
        color = in.readString();
        createTime = in.readString();
        // Read with readInt to match writeInt; changing a field's type on one side only would
        // misalign everything read after it.
        deleteFlag = in.readInt();
        denialReason = in.readString();
        driverUserName = in.readString();
        driverUserStatus = in.readString();
        drivingLicenseImg = in.readString();
        height = in.readString();
        id = in.readString();
        length = in.readString();
        managerTime = in.readString();
        managerUserId = in.readString();
        managerUserName = in.readString();
        roadTransportLicPermitImg = in.readString();
        roadTransportPermitNo = in.readString();
        status = in.readInt();
        type = in.readString();
        typeCode = in.readString();
        userAuthenticationType = in.readInt();
        userId = in.readString();
        userMobile = in.readString();
        vehicleImg = in.readString();
        vehicleIsSelf = in.readInt();
        // The boolean travels as one byte; any nonzero byte reads back as true, and writeToParcel
        // only ever writes 1 or 0.
        checked = in.readByte() != 0;
        // vehicleNo is read after checked, matching the write order rather than the field order.
        vehicleNo = in.readString();
        width = in.readString();
        permitGetTime = in.readString();
        permitLoseTime = in.readString();
    }

    /**
     * The accessors below store and return values unchanged; none validates, trims or copies.
     */
    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getBindDriverUserId() {
        return bindDriverUserId;
    }

    public void setBindDriverUserId(String bindDriverUserId) {
        this.bindDriverUserId = bindDriverUserId;
    }

    public String getBindDriverUserMobile() {
        return bindDriverUserMobile;
    }

    public void setBindDriverUserMobile(String bindDriverUserMobile) {
        this.bindDriverUserMobile = bindDriverUserMobile;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDenialReason() {
        return denialReason;
    }

    public void setDenialReason(String denialReason) {
        this.denialReason = denialReason;
    }

    public String getDriverUserName() {
        return driverUserName;
    }

    public void setDriverUserName(String driverUserName) {
        this.driverUserName = driverUserName;
    }

    public String getDriverUserStatus() {
        return driverUserStatus;
    }

    public void setDriverUserStatus(String driverUserStatus) {
        this.driverUserStatus = driverUserStatus;
    }

    public String getDrivingLicenseImg() {
        return drivingLicenseImg;
    }

    public void setDrivingLicenseImg(String drivingLicenseImg) {
        this.drivingLicenseImg = drivingLicenseImg;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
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

    public String getRoadTransportLicPermitImg() {
        return roadTransportLicPermitImg;
    }

    public void setRoadTransportLicPermitImg(String roadTransportLicPermitImg) {
        this.roadTransportLicPermitImg = roadTransportLicPermitImg;
    }

    public String getRoadTransportPermitNo() {
        return roadTransportPermitNo;
    }

    public void setRoadTransportPermitNo(String roadTransportPermitNo) {
        this.roadTransportPermitNo = roadTransportPermitNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getUserAuthenticationType() {
        return userAuthenticationType;
    }

    public void setUserAuthenticationType(int userAuthenticationType) {
        this.userAuthenticationType = userAuthenticationType;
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

    public String getVehicleImg() {
        return vehicleImg;
    }

    public void setVehicleImg(String vehicleImg) {
        this.vehicleImg = vehicleImg;
    }

    public int getVehicleIsSelf() {
        return vehicleIsSelf;
    }

    public void setVehicleIsSelf(int vehicleIsSelf) {
        this.vehicleIsSelf = vehicleIsSelf;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getPermitGetTime() {
        return permitGetTime;
    }

    public void setPermitGetTime(String permitGetTime) {
        this.permitGetTime = permitGetTime;
    }

    public String getPermitLoseTime() {
        return permitLoseTime;
    }

    public void setPermitLoseTime(String permitLoseTime) {
        this.permitLoseTime = permitLoseTime;
    }

    /**
     * Boolean accessor uses the is prefix instead of get.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    /**
     * Returns 0 because the parcel holds only strings, ints and one byte, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used, so the output is the same whatever the caller passes; the
     * write order below defines the wire format.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyTime);
        dest.writeString(bindDriverUserId);
        dest.writeString(bindDriverUserMobile);
        dest.writeString(bindTime);
        dest.writeString(capacity);
        dest.writeString(color);
        dest.writeString(createTime);
        // Written as an int so the constructor's readInt at the same position picks it up.
        dest.writeInt(deleteFlag);
        dest.writeString(denialReason);
        dest.writeString(driverUserName);
        dest.writeString(driverUserStatus);
        dest.writeString(drivingLicenseImg);
        dest.writeString(height);
        dest.writeString(id);
        dest.writeString(length);
        dest.writeString(managerTime);
        dest.writeString(managerUserId);
        dest.writeString(managerUserName);
        dest.writeString(roadTransportLicPermitImg);
        dest.writeString(roadTransportPermitNo);
        dest.writeInt(status);
        dest.writeString(type);
        dest.writeString(typeCode);
        dest.writeInt(userAuthenticationType);
        dest.writeString(userId);
        dest.writeString(userMobile);
        dest.writeString(vehicleImg);
        dest.writeInt(vehicleIsSelf);
        // Writes the boolean as 1 or 0 because the reader decodes it with readByte.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(vehicleNo);
        dest.writeString(width);
        dest.writeString(permitGetTime);
        // The last write; a field added to the class must be appended in the same place here and
        // in the Parcel constructor.
        dest.writeString(permitLoseTime);
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparcelling, so
     * renaming it or making it non-static stops the class being read back.
     */
    public static final Creator<TruckInfoEntity> CREATOR = new Creator<TruckInfoEntity>() {
        @Override
        public TruckInfoEntity createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, so that constructor's read order must
            // stay matched to writeToParcel.
            return new TruckInfoEntity(in);
        }

        @Override
        public TruckInfoEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new TruckInfoEntity[size];
        }
    };
}

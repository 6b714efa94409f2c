/*
 * Describes one vehicle record: owner, type, dimensions, document images, driver, audit state and
 * times. Every field is a string except the boolean isDriver, and the class is Parcelable. The
 * only constructor reads from a Parcel, so code outside this package and its subclasses gets new
 * instances through CREATOR. writeToParcel writes 27 strings and then one byte for isDriver, and
 * the Parcel constructor reads them back in the same sequence, so both lists must stay identical
 * in order.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarEntity implements Parcelable {
    /**
     * Identifiers are kept as strings, so nothing here checks their format or compares them
     * numerically.
     */
    private String id;
    private String carOwnerId;
    private String carOwnerMobile;
    private String licensePlate;
    private String transportationLicense;
    private String vehicleTypeId;
    private String vehicleTypeCode;
    private String vehicleTypeName;
    /**
     * Dimensions are strings with no unit attached. Any arithmetic needs the caller to parse them,
     * and null or non-numeric text can reach the caller unchanged.
     */
    private String carLength;
    private String carWidth;
    private String carHeight;

    /**
     * The getter keeps the field name while the setter drops the "is" prefix, following the
     * JavaBeans boolean pattern, so the derived property name is "driver".
     */
    public boolean isDriver() {
        return isDriver;
    }

    public void setDriver(boolean driver) {
        isDriver = driver;
    }

    /**
     * Defaults to false and is parceled as a single byte after all the strings.
     */
    private boolean isDriver;
    private String loadWeight;
    private String cargoSpace;
    private String drivingLicense;

    private String vehiclePhoto;
    private String transportCertificate;
    private String enterpriseTransportationLicense;

    /**
     * Audit state is plain text; this class defines no status values and checks none.
     */
    private String auditStatus;
    private String driverName;
    private String driversLicense;
    private String driversMobileNumber;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;
    /**
     * Stored and parceled like any other string, directly after createTime; the class never parses
     * or compares times.
     */
    private String upStringTime;
    private String failureWhy;
    /**
     * oilCardBinding and isDelete are strings, not booleans, so this class does not decide which
     * text marks a binding or a deleted record.
     */
    private String oilCardBinding;
    private String isDelete;
    private String auditor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarOwnerId() {
        return carOwnerId;
    }

    public void setCarOwnerId(String carOwnerId) {
        this.carOwnerId = carOwnerId;
    }

    public String getCarOwnerMobile() {
        return carOwnerMobile;
    }

    public void setCarOwnerMobile(String carOwnerMobile) {
        this.carOwnerMobile = carOwnerMobile;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getTransportationLicense() {
        return transportationLicense;
    }

    public void setTransportationLicense(String transportationLicense) {
        this.transportationLicense = transportationLicense;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleTypeCode() {
        return vehicleTypeCode;
    }

    public void setVehicleTypeCode(String vehicleTypeCode) {
        this.vehicleTypeCode = vehicleTypeCode;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarWidth() {
        return carWidth;
    }

    public void setCarWidth(String carWidth) {
        this.carWidth = carWidth;
    }

    public String getCarHeight() {
        return carHeight;
    }

    public void setCarHeight(String carHeight) {
        this.carHeight = carHeight;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getCargoSpace() {
        return cargoSpace;
    }

    public void setCargoSpace(String cargoSpace) {
        this.cargoSpace = cargoSpace;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getVehiclePhoto() {
        return vehiclePhoto;
    }

    public void setVehiclePhoto(String vehiclePhoto) {
        this.vehiclePhoto = vehiclePhoto;
    }

    public String getTransportCertificate() {
        return transportCertificate;
    }

    public void setTransportCertificate(String transportCertificate) {
        this.transportCertificate = transportCertificate;
    }

    public String getEnterpriseTransportationLicense() {
        return enterpriseTransportationLicense;
    }

    public void setEnterpriseTransportationLicense(String enterpriseTransportationLicense) {
        this.enterpriseTransportationLicense = enterpriseTransportationLicense;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriversLicense() {
        return driversLicense;
    }

    public void setDriversLicense(String driversLicense) {
        this.driversLicense = driversLicense;
    }

    public String getDriversMobileNumber() {
        return driversMobileNumber;
    }

    public void setDriversMobileNumber(String driversMobileNumber) {
        this.driversMobileNumber = driversMobileNumber;
    }

    public String getUpStringTime() {
        return upStringTime;
    }

    public void setUpStringTime(String upStringTime) {
        this.upStringTime = upStringTime;
    }

    public String getFailureWhy() {
        return failureWhy;
    }

    public void setFailureWhy(String failureWhy) {
        this.failureWhy = failureWhy;
    }

    public String getOilCardBinding() {
        return oilCardBinding;
    }

    public void setOilCardBinding(String oilCardBinding) {
        this.oilCardBinding = oilCardBinding;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    /**
     * Rebuilds instances for Parcel readers such as Intent extras; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<CarEntity> CREATOR = new Creator<CarEntity>() {
        @Override
        public CarEntity createFromParcel(Parcel source) {
            return new CarEntity(source);
        }

        @Override
        public CarEntity[] newArray(int size) {
            return new CarEntity[size];
        }
    };

    /**
     * Reads 27 strings and then the driver byte in exactly the order writeToParcel writes them.
     * Any mismatch shifts values between fields: for example, if carWidth were read before
     * carLength, each would receive the other's text.
     */
    protected CarEntity(Parcel in) {
        this.id = in.readString();
        this.carOwnerId = in.readString();
        this.carOwnerMobile = in.readString();
        this.licensePlate = in.readString();
        this.transportationLicense = in.readString();
        this.vehicleTypeId = in.readString();
        this.vehicleTypeCode = in.readString();
        this.vehicleTypeName = in.readString();
        this.carLength = in.readString();
        this.carWidth = in.readString();
        this.carHeight = in.readString();
        this.loadWeight = in.readString();
        this.cargoSpace = in.readString();
        this.drivingLicense = in.readString();
        this.vehiclePhoto = in.readString();
        this.transportCertificate = in.readString();
        this.enterpriseTransportationLicense = in.readString();
        this.auditStatus = in.readString();
        this.driverName = in.readString();
        this.driversLicense = in.readString();
        this.driversMobileNumber = in.readString();
        this.createTime = in.readString();
        this.upStringTime = in.readString();
        this.failureWhy = in.readString();
        this.oilCardBinding = in.readString();
        this.isDelete = in.readString();
        this.auditor = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel stores.
        this.isDriver = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the reader gets null back for any field that was never
        // set.
        dest.writeString(this.id);
        dest.writeString(this.carOwnerId);
        dest.writeString(this.carOwnerMobile);
        dest.writeString(this.licensePlate);
        dest.writeString(this.transportationLicense);
        dest.writeString(this.vehicleTypeId);
        dest.writeString(this.vehicleTypeCode);
        dest.writeString(this.vehicleTypeName);
        dest.writeString(this.carLength);
        dest.writeString(this.carWidth);
        dest.writeString(this.carHeight);
        dest.writeString(this.loadWeight);
        dest.writeString(this.cargoSpace);
        dest.writeString(this.drivingLicense);
        dest.writeString(this.vehiclePhoto);
        dest.writeString(this.transportCertificate);
        dest.writeString(this.enterpriseTransportationLicense);
        dest.writeString(this.auditStatus);
        dest.writeString(this.driverName);
        dest.writeString(this.driversLicense);
        dest.writeString(this.driversMobileNumber);
        dest.writeString(this.createTime);
        dest.writeString(this.upStringTime);
        dest.writeString(this.failureWhy);
        dest.writeString(this.oilCardBinding);
        dest.writeString(this.isDelete);
        dest.writeString(this.auditor);
        // Written last, as 1 for true and 0 for false, so the reader must take this byte only
        // after all 27 strings.
        dest.writeByte(this.isDriver ? (byte) 1 : (byte) 0);
    }
}

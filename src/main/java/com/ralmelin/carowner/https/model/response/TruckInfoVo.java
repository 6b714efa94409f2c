/*
 * Holds a vehicle record: business scope and state, certification and issuing details, validity
 * period, plate type, classification, corporation name, dimensions, tonnage, traction weight,
 * number and VIN. Every field is a String kept exactly as set, including the sizes and weights, so
 * no value is parsed, converted or checked here. Each field starts null and is reached only
 * through its getter and setter pair.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * Has no constructor of its own, so Java supplies a public no-argument one, and every field begins
 * null.
 */
public class TruckInfoVo {

    private String businessScope;
    private String businessState;
    /**
     * The state appears both as text and as a code, and this class does not keep the two
     * consistent; a setter changes only its own field.
     */
    private String businessStateCode;
    private String certificationUnit;
    /**
     * Dates are plain text with no format imposed here, so comparing or ordering them needs
     * parsing by the caller.
     */
    private String checkStateExpireDate;
    private String id;
    private String issuingDate;
    private String licensePlateTypeCode;
    /**
     * The start and end of the period are set separately; nothing here checks that the end comes
     * after the start.
     */
    private String periodEndDate;
    private String periodStartDate;
    private String roadTransportCertificateNumber;
    private String vehicleClassification;
    private String vehicleCorporationName;
    /**
     * Dimensions are text, not numbers. A caller needing arithmetic must parse them, for example
     * Double.parseDouble("4.2") gives 4.2, and must handle null and non-numeric text itself.
     */
    private String vehicleHeight;
    private String vehicleLength;
    /**
     * Traction weight and tonnage are also text, so the same parsing rules as the dimensions
     * apply.
     */
    private String vehicleMaximumTractionWeight;
    /**
     * Kept apart from id, which is a separate field; the two are set independently.
     */
    private String vehicleNumber;
    private String vehicleTonnage;
    private String vehicleWidth;
    private String vinNo;

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getBusinessState() {
        return businessState;
    }

    public void setBusinessState(String businessState) {
        this.businessState = businessState;
    }

    public String getBusinessStateCode() {
        return businessStateCode;
    }

    public void setBusinessStateCode(String businessStateCode) {
        this.businessStateCode = businessStateCode;
    }

    public String getCertificationUnit() {
        return certificationUnit;
    }

    public void setCertificationUnit(String certificationUnit) {
        this.certificationUnit = certificationUnit;
    }

    public String getCheckStateExpireDate() {
        return checkStateExpireDate;
    }

    public void setCheckStateExpireDate(String checkStateExpireDate) {
        this.checkStateExpireDate = checkStateExpireDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssuingDate() {
        return issuingDate;
    }

    public void setIssuingDate(String issuingDate) {
        this.issuingDate = issuingDate;
    }

    public String getLicensePlateTypeCode() {
        return licensePlateTypeCode;
    }

    public void setLicensePlateTypeCode(String licensePlateTypeCode) {
        this.licensePlateTypeCode = licensePlateTypeCode;
    }

    public String getPeriodEndDate() {
        return periodEndDate;
    }

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public String getRoadTransportCertificateNumber() {
        return roadTransportCertificateNumber;
    }

    public void setRoadTransportCertificateNumber(String roadTransportCertificateNumber) {
        this.roadTransportCertificateNumber = roadTransportCertificateNumber;
    }

    public String getVehicleClassification() {
        return vehicleClassification;
    }

    public void setVehicleClassification(String vehicleClassification) {
        this.vehicleClassification = vehicleClassification;
    }

    public String getVehicleCorporationName() {
        return vehicleCorporationName;
    }

    public void setVehicleCorporationName(String vehicleCorporationName) {
        this.vehicleCorporationName = vehicleCorporationName;
    }

    public String getVehicleHeight() {
        return vehicleHeight;
    }

    /**
     * Stores any text, including null or an empty string, with no validation.
     */
    public void setVehicleHeight(String vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleMaximumTractionWeight() {
        return vehicleMaximumTractionWeight;
    }

    public void setVehicleMaximumTractionWeight(String vehicleMaximumTractionWeight) {
        this.vehicleMaximumTractionWeight = vehicleMaximumTractionWeight;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleTonnage() {
        return vehicleTonnage;
    }

    public void setVehicleTonnage(String vehicleTonnage) {
        this.vehicleTonnage = vehicleTonnage;
    }

    public String getVehicleWidth() {
        return vehicleWidth;
    }

    public void setVehicleWidth(String vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public String getVinNo() {
        return vinNo;
    }

    /**
     * Stores the VIN as given, with no length or character checks.
     */
    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
}

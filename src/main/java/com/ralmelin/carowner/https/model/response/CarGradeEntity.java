/*
 * Holds one vehicle's description (type, capacity, length, width, height and plate number)
 * together with its rating summary: a star value and counts of individual evaluation tags. It
 * declares no constructor, so instances come from the implicit no-arg one, and each field is then
 * filled through its setter.
 */
package com.ralmelin.carowner.https.model.response;

public class CarGradeEntity {

    /**
     * Capacity and the three dimensions are kept as strings, so no unit or number format is
     * imposed here; callers must parse them before doing any arithmetic.
     */
    private String carType;
    private String capacity;
    /**
     * The tag counts are ints that start at 0 until they are set, so an unfilled entity reads as
     * having no evaluations rather than null.
     */
    private int costPerformanceCount;
    private int fastTransportationCount;
    private int goodAttitudeCount;
    private String height;
    private String length;
    private int licensePlateDisapprovalCount;
    private int serviceSkillsCount;
    private int slowTransportationCount;
    /**
     * Stored as a double, so a rating such as 4.5 keeps its fraction; it defaults to 0.0.
     */
    private double starClass;
    private String vehicleNo;
    private String width;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public int getCostPerformanceCount() {
        return costPerformanceCount;
    }

    public void setCostPerformanceCount(int costPerformanceCount) {
        this.costPerformanceCount = costPerformanceCount;
    }

    public int getFastTransportationCount() {
        return fastTransportationCount;
    }

    public void setFastTransportationCount(int fastTransportationCount) {
        this.fastTransportationCount = fastTransportationCount;
    }

    public int getGoodAttitudeCount() {
        return goodAttitudeCount;
    }

    public void setGoodAttitudeCount(int goodAttitudeCount) {
        this.goodAttitudeCount = goodAttitudeCount;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public int getLicensePlateDisapprovalCount() {
        return licensePlateDisapprovalCount;
    }

    public void setLicensePlateDisapprovalCount(int licensePlateDisapprovalCount) {
        this.licensePlateDisapprovalCount = licensePlateDisapprovalCount;
    }

    public int getServiceSkillsCount() {
        return serviceSkillsCount;
    }

    public void setServiceSkillsCount(int serviceSkillsCount) {
        this.serviceSkillsCount = serviceSkillsCount;
    }

    public int getSlowTransportationCount() {
        return slowTransportationCount;
    }

    public void setSlowTransportationCount(int slowTransportationCount) {
        this.slowTransportationCount = slowTransportationCount;
    }

    /**
     * Returns the value as stored, with no rounding or range check applied here.
     */
    public double getStarClass() {
        return starClass;
    }

    public void setStarClass(double starClass) {
        this.starClass = starClass;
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
}

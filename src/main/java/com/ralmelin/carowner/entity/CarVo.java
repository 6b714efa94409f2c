/*
 * Holds six text values about one vehicle (id, cargo space, type name, load weight, plate and
 * driver state) as a plain bean whose setters and getters store and return each value unchanged.
 */
package com.ralmelin.carowner.entity;

public class CarVo {

    /**
     * Every field, including the weight and the state, is kept as a String, so nothing here
     * parses, validates or rejects null.
     */
    private String id;
    private String cargoSpace;
    private String vehicleTypeName;
    private String loadWeight;
    private String licensePlate;
    private String driverState;

    public String getCargoSpace() {
        return cargoSpace;
    }

    public void setCargoSpace(String cargoSpace) {
        this.cargoSpace = cargoSpace;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getDriverState() {
        return driverState;
    }

    public void setDriverState(String driverState) {
        this.driverState = driverState;
    }

}

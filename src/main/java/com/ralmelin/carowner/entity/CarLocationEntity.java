/*
 * Holds the latest position of a vehicle, with latitude, longitude and azimuth heading exposed
 * through getters only.
 */
package com.ralmelin.carowner.entity;

/**
 * 车辆最新位置
 */
public class CarLocationEntity {

    private double lat;
    private double lng;
    private float azimuth;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public float getAzimuth() {
        return azimuth;
    }
}

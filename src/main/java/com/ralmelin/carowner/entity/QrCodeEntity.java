/*
 * Holds an immutable pair of a type code and a car id, with no getters.
 */
package com.ralmelin.carowner.entity;

/**
 * 车辆二维码内容
 */
public class QrCodeEntity {

    private int type;
    private String carId;

    public QrCodeEntity(int type, String carId) {
        this.type = type;
        this.carId = carId;
    }
}

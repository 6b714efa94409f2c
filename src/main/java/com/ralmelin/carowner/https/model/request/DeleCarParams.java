/*
 * Wraps a single vehicle number as a request body, set only through the constructor.
 */
package com.ralmelin.carowner.https.model.request;

public  class DeleCarParams {
    private String vehicleNo;

    public DeleCarParams(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}

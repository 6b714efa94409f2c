/*
 * Holds a distance, kept as text, and a list of CityParams stop points, both of which stay null
 * until set.
 */
package com.ralmelin.carowner.https.model.response;

import com.ralmelin.carowner.entity.CityParams;

import java.util.ArrayList;

public class StoppingPointResponse {

    private String distance;
    private ArrayList<CityParams> stopPointVoList;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object.
     */
    public ArrayList<CityParams> getStopPointVoList() {
        return stopPointVoList;
    }

    public void setStopPointVoList(ArrayList<CityParams> stopPointVoList) {
        this.stopPointVoList = stopPointVoList;
    }

}

/*
 * Holds a list of CityParams. The constructor and setter store the given list reference itself
 * rather than a copy.
 */
package com.ralmelin.carowner.event;

import com.ralmelin.carowner.entity.CityParams;

import java.util.ArrayList;

public class CityList {

    private ArrayList<CityParams> cities;

    public CityList(ArrayList<CityParams> cities){
        this.cities = cities;
    }

    public ArrayList<CityParams> getCities() {
        return cities;
    }

    public void setCities(ArrayList<CityParams> cities) {
        this.cities = cities;
    }
}

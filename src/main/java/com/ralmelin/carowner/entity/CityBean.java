/*
 * Holds a city's name and code with its list of counties. The list is never created here, so it
 * stays null when the source omits it.
 */
package com.ralmelin.carowner.entity;

import java.util.List;

/**
 * 城市
 */
public class CityBean {

    private String name;
    private String code;
    private List<CountyBean> area;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CountyBean> getArea() {
        return area;
    }
}

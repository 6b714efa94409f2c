/*
 * Holds a county's name and code, both read-only; this is the level below CityBean.
 */
package com.ralmelin.carowner.entity;

/**
 * 区县
 */
public class CountyBean {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}

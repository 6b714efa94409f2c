/*
 * Holds a province with its code and its list of cities, and is shown as one row in a picker
 * wheel.
 */
package com.ralmelin.carowner.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省份 (address.json), 含城市列表
 */
public class ProvinceBean implements IPickerViewData {

    private String name;
    private String code;
    private List<CityBean> city;

    public String getCode() {
        return code;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * The picker shows the province name; name has no getter, so this is the only way to read it.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}

/*
 * Carries one record of a car route's area, city and province names and ids, a distance and four
 * per-unit price values, and moves it between Android components as a Parcelable. Values enter
 * through the setters or through the Parcel constructor used by CREATOR, and leave through the
 * getters or writeToParcel. The two Parcel methods must list the fields in the same order and with
 * the same types, because a Parcel holds no field names. Only getDistance transforms what it
 * returns; every other getter hands back the stored value.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralmelin.carowner.utils.CommonUtils;

public class CityInfo implements Parcelable {

    private String carRouteId;
    private String distance;
    private String id;
    private String overAreaId;
    private String overAreaName;
    private String overCityId;
    private String overCityName;
    private String overCode;
    private String overProvinceId;
    private String overProvinceName;
    private double overSeqNum;
    private double perCar;
    private double perCube;
    private double perKilo;
    private double perTon;

    /**
     * Reads ten strings and then five doubles, mirroring writeToParcel; changing the order in one
     * method without the other shifts every later field.
     */
    protected CityInfo(Parcel in) {
        carRouteId = in.readString();
        distance = in.readString();
        id = in.readString();
        overAreaId = in.readString();
        overAreaName = in.readString();
        overCityId = in.readString();
        overCityName = in.readString();
        overCode = in.readString();
        overProvinceId = in.readString();
        overProvinceName = in.readString();
        overSeqNum = in.readDouble();
        perCar = in.readDouble();
        perCube = in.readDouble();
        perKilo = in.readDouble();
        perTon = in.readDouble();
    }

    /**
     * Android's Parcelable contract uses this to rebuild an instance from a Parcel and to allocate
     * typed arrays of the requested size.
     */
    public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel in) {
            return new CityInfo(in);
        }

        @Override
        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };

    public String getCarRouteId() {
        return carRouteId;
    }

    public void setCarRouteId(String carRouteId) {
        this.carRouteId = carRouteId;
    }

    /**
     * Parses the stored text and divides it by 1000 before passing it to
     * CommonUtils.formatPercent, so "2500" is formatted from 2.5. Double.valueOf throws
     * NullPointerException when distance is null and NumberFormatException when it is not numeric,
     * while writeToParcel still sends the raw text.
     */
    public String getDistance() {
        return CommonUtils.formatPercent(Double.valueOf(distance) / 1000);
    }

    /**
     * Stores the raw value, so reading it back through getDistance gives the converted text, not
     * this input.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOverAreaId() {
        return overAreaId;
    }

    public void setOverAreaId(String overAreaId) {
        this.overAreaId = overAreaId;
    }

    public String getOverAreaName() {
        return overAreaName;
    }

    public void setOverAreaName(String overAreaName) {
        this.overAreaName = overAreaName;
    }

    public String getOverCityId() {
        return overCityId;
    }

    public void setOverCityId(String overCityId) {
        this.overCityId = overCityId;
    }

    public String getOverCityName() {
        return overCityName;
    }

    public void setOverCityName(String overCityName) {
        this.overCityName = overCityName;
    }

    public String getOverCode() {
        return overCode;
    }

    public void setOverCode(String overCode) {
        this.overCode = overCode;
    }

    public String getOverProvinceId() {
        return overProvinceId;
    }

    public void setOverProvinceId(String overProvinceId) {
        this.overProvinceId = overProvinceId;
    }

    public String getOverProvinceName() {
        return overProvinceName;
    }

    public void setOverProvinceName(String overProvinceName) {
        this.overProvinceName = overProvinceName;
    }

    public double getOverSeqNum() {
        return overSeqNum;
    }

    public void setOverSeqNum(double overSeqNum) {
        this.overSeqNum = overSeqNum;
    }

    public double getPerCar() {
        return perCar;
    }

    public void setPerCar(double perCar) {
        this.perCar = perCar;
    }

    public double getPerCube() {
        return perCube;
    }

    public void setPerCube(double perCube) {
        this.perCube = perCube;
    }

    public double getPerKilo() {
        return perKilo;
    }

    public void setPerKilo(double perKilo) {
        this.perKilo = perKilo;
    }

    public double getPerTon() {
        return perTon;
    }

    public void setPerTon(double perTon) {
        this.perTon = perTon;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the strings first and the doubles last; a null string is written as null and
        // comes back as null from readString.
        dest.writeString(carRouteId);
        dest.writeString(distance);
        dest.writeString(id);
        dest.writeString(overAreaId);
        dest.writeString(overAreaName);
        dest.writeString(overCityId);
        dest.writeString(overCityName);
        dest.writeString(overCode);
        dest.writeString(overProvinceId);
        dest.writeString(overProvinceName);
        dest.writeDouble(overSeqNum);
        dest.writeDouble(perCar);
        dest.writeDouble(perCube);
        dest.writeDouble(perKilo);
        dest.writeDouble(perTon);
    }
}

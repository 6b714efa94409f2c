/*
 * Holds the province, city and area names plus region codes of a load point and an unload point,
 * and implements Parcelable so the object can be passed between Android components. The Parcel
 * constructor and writeToParcel work as a pair. Both handle the same eight strings in the same
 * order, and that order is the only thing that links each written value to the field it is read
 * back into.
 */
package com.ralmelin.carowner.https.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class StoppingPointParama implements Parcelable {
    private String loadAreaName;
    private String loadCityName;
    private String loadProvinceName;
    private String unloadAreaName;
    private String unloadCityName;
    private String unloadProvinceName;
    private String loadCode;//装货区code
    private String unloadCode;//卸货区code

    /**
     * Empty constructor for building a value step by step through the setters; every field starts
     * out null.
     */
    public StoppingPointParama(){}

    /**
     * Restores the fields by reading strings in exactly the order writeToParcel wrote them.
     * Swapping two reads would silently swap their values, for example putting a load city name
     * into the load area field.
     */
    protected StoppingPointParama(Parcel in) {
        loadAreaName = in.readString();
        loadCityName = in.readString();
        loadProvinceName = in.readString();
        unloadAreaName = in.readString();
        unloadCityName = in.readString();
        unloadProvinceName = in.readString();
        loadCode = in.readString();
        unloadCode = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays when unparcelling.
     */
    public static final Creator<StoppingPointParama> CREATOR = new Creator<StoppingPointParama>() {
        @Override
        public StoppingPointParama createFromParcel(Parcel in) {
            return new StoppingPointParama(in);
        }

        @Override
        public StoppingPointParama[] newArray(int size) {
            return new StoppingPointParama[size];
        }
    };

    public String getLoadAreaName() {
        return loadAreaName;
    }

    public void setLoadAreaName(String loadAreaName) {
        this.loadAreaName = loadAreaName;
    }

    public String getLoadCityName() {
        return loadCityName;
    }

    public void setLoadCityName(String loadCityName) {
        this.loadCityName = loadCityName;
    }

    public String getLoadProvinceName() {
        return loadProvinceName;
    }

    public void setLoadProvinceName(String loadProvinceName) {
        this.loadProvinceName = loadProvinceName;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public void setUnloadAreaName(String unloadAreaName) {
        this.unloadAreaName = unloadAreaName;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public void setUnloadCityName(String unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public String getUnloadProvinceName() {
        return unloadProvinceName;
    }

    public void setUnloadProvinceName(String unloadProvinceName) {
        this.unloadProvinceName = unloadProvinceName;
    }

    public String getLoadCode() {
        return loadCode;
    }

    public void setLoadCode(String loadCode) {
        this.loadCode = loadCode;
    }

    public String getUnloadCode() {
        return unloadCode;
    }

    public void setUnloadCode(String unloadCode) {
        this.unloadCode = unloadCode;
    }

    /**
     * Returns zero because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are allowed, since writeString and readString carry null through the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loadAreaName);
        dest.writeString(loadCityName);
        dest.writeString(loadProvinceName);
        dest.writeString(unloadAreaName);
        dest.writeString(unloadCityName);
        dest.writeString(unloadProvinceName);
        dest.writeString(loadCode);
        dest.writeString(unloadCode);
    }
}

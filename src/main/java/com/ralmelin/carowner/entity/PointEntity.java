/*
 * Holds a route waypoint's latitude and longitude and passes it between components through a
 * Parcel.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 路线途经点
 */
public class PointEntity implements Parcelable {

    /**
     * With no public constructor and no setters, values reach this class only through the Parcel
     * or from outside this class.
     */
    private double lat;
    private double lng;

    /**
     * Reads lat and then lng, the order writeToParcel uses; swapping either side would swap the
     * coordinates.
     */
    protected PointEntity(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public static final Creator<PointEntity> CREATOR = new Creator<PointEntity>() {
        @Override
        public PointEntity createFromParcel(Parcel in) {
            return new PointEntity(in);
        }

        @Override
        public PointEntity[] newArray(int size) {
            return new PointEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }
}

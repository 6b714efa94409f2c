/*
 * Describes one selectable city entry with its codes, names, distance, load location and four
 * per-unit prices. The @Entity annotation stores it in ObjectBox, and it is passed between Android
 * components as a Parcelable. CityParamsCursor.put saves its fields, taking distance straight from
 * the field and writing the assigned key back through setDataId. The Parcel constructor and
 * writeToParcel must keep the same field order, with choosed carried as a byte. The prices and the
 * distance are all held as text.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralmelin.carowner.utils.CommonUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class CityParams implements Parcelable {

    /**
     * ObjectBox key. A value of 0 makes a put store a new object, and CityParamsCursor.put
     * replaces it with the key the store returns.
     */
    @Id
    private long dataId;
    private String id;
    private String perCar;
    private String perCube;
    private String perKilo;
    private String perTon;
    private String addressCode;
    private String addressName;
    private String overCode;
    private String overName;
    /**
     * Package-private so that CityParamsCursor, in the same package, can read the raw text
     * directly instead of the converted value from getDistance.
     */
    String distance;
    private String loadLocation;
    /**
     * Selection flag; it is persisted and parceled along with the data.
     */
    private boolean choosed;

    /**
     * No-argument constructor so that ObjectBox can create instances when reading objects back.
     */
    public CityParams() {
    }

    /**
     * Reads the key first, then eleven strings, then the flag last, where any nonzero byte means
     * true.
     */
    protected CityParams(Parcel in) {
        dataId = in.readLong();
        id = in.readString();
        perCar = in.readString();
        perCube = in.readString();
        perKilo = in.readString();
        perTon = in.readString();
        addressCode = in.readString();
        addressName = in.readString();
        overCode = in.readString();
        overName = in.readString();
        distance = in.readString();
        loadLocation = in.readString();
        choosed = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Creator<CityParams> CREATOR = new Creator<CityParams>() {
        @Override
        public CityParams createFromParcel(Parcel in) {
            return new CityParams(in);
        }

        @Override
        public CityParams[] newArray(int size) {
            return new CityParams[size];
        }
    };

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPerCar() {
        return perCar;
    }

    public void setPerCar(String perCar) {
        this.perCar = perCar;
    }

    public String getPerCube() {
        return perCube;
    }

    public void setPerCube(String perCube) {
        this.perCube = perCube;
    }

    public String getPerKilo() {
        return perKilo;
    }

    public void setPerKilo(String perKilo) {
        this.perKilo = perKilo;
    }

    public String getPerTon() {
        return perTon;
    }

    public void setPerTon(String perTon) {
        this.perTon = perTon;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    /**
     * Divides the raw value by 1000 before formatting, so "1500" gives 1.5. CityParamsCursor.put
     * saves the raw field, not this returned value. A null or non-numeric distance gives null.
     */
    public String getDistance() {
        if (distance == null) {
            return null;
        }
        try {
            return CommonUtils.formatPercent(Double.valueOf(distance) / 1000);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLoadLocation() {
        return loadLocation;
    }

    public void setLoadLocation(String loadLocation) {
        this.loadLocation = loadLocation;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getOverCode() {
        return overCode;
    }

    public void setOverCode(String overCode) {
        this.overCode = overCode;
    }

    public String getOverName() {
        return overName;
    }

    public void setOverName(String overName) {
        this.overName = overName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay identical to the Parcel constructor; choosed is written as 1 or
        // 0.
        dest.writeLong(dataId);
        dest.writeString(id);
        dest.writeString(perCar);
        dest.writeString(perCube);
        dest.writeString(perKilo);
        dest.writeString(perTon);
        dest.writeString(addressCode);
        dest.writeString(addressName);
        dest.writeString(overCode);
        dest.writeString(overName);
        dest.writeString(distance);
        dest.writeString(loadLocation);
        dest.writeByte((byte) (choosed ? 1 : 0));
    }
}

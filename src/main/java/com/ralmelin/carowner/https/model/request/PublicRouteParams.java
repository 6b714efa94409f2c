/*
 * Holds one route's origin, destination, car and price fields, and carries them in two ways: as an
 * ObjectBox entity keyed by dataId, and as a Parcelable for Android intents and bundles. The
 * Parcel constructor and writeToParcel must read and write the same fields in the same order:
 * dataId first, then the 27 strings, then the CityParams list. The list is kept out of the store
 * but travels through the parcel. Every field is a plain getter/setter pair except distance, which
 * getDistance converts on read while the cursor stores the raw field.
 */
package com.ralmelin.carowner.https.model.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.utils.CommonUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.util.List;

/**
 * 功能描述: 配置支线 route的bean
 */
@Entity
public class PublicRouteParams implements Parcelable {

    /**
     * ObjectBox key for the stored object. The cursor's put passes it in and writes the id the
     * store assigns back through setDataId, so a fresh object (0) gets a real key after its first
     * put.
     */
    @Id
    private long dataId;
    //里程
    String distance;
    //门到门要价
    private String doorToDoor;
    //车辆id
    private String carId;
    //车牌号
    private String carNo;
    //门到站要价
    private String doorToStation;
    /**
     * A second, string id held as an ordinary stored property. The box never keys on it; only
     * dataId identifies the stored row.
     */
    private String id;
    //起始地编码
    private String loadAreaId;
    //起始地名称
    private String loadAreaName;
    //起始地市编码
    private String loadCityId;
    //起始地市名称
    private String loadCityName;
    //起始地code
    private String loadCode;
    //起始地省编码
    private String loadProvinceId;
    //起始地省名称
    private String loadProvinceName;

    /**
     * Kept as raw text. Nothing in this class parses or checks the time format.
     */
    private String loadTime;
    //每车要价
    private String perCar;
    //每方要价
    private String perCube;
    //每公斤要价
    private String perKilo;
    //每吨要价
    private String perTon;
    //站送门要价
    private String stationToDoor;
    //目的地地级编码
    private String unloadAreaId;
    private String unloadAreaName;
    private String unloadCityId;
    //目的地市名称
    private String unloadCityName;
    //目的地code
    private String unloadCode;
    //目的地省编码
    private String unloadProvinceId;
    //目的地省名称
    private String unloadProvinceName;

    /**
     * Last string in both the parcel order and the cursor's final collect call. Fields added after
     * it must be added at the same point in both places.
     */
    private String unloadTime;

    @Transient
    private List<CityParams> list;

    /**
     * Leaves every field at its default: dataId 0, all strings and the list null.
     */
    public PublicRouteParams() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any added, removed or
     * reordered field must change both methods, or every later value shifts into the wrong field.
     */
    protected PublicRouteParams(Parcel in) {
        dataId = in.readLong();
        distance = in.readString();
        doorToDoor = in.readString();
        carId = in.readString();
        carNo = in.readString();
        doorToStation = in.readString();
        id = in.readString();
        loadAreaId = in.readString();
        loadAreaName = in.readString();
        loadCityId = in.readString();
        loadCityName = in.readString();
        loadCode = in.readString();
        loadProvinceId = in.readString();
        loadProvinceName = in.readString();
        loadTime = in.readString();
        perCar = in.readString();
        perCube = in.readString();
        perKilo = in.readString();
        perTon = in.readString();
        stationToDoor = in.readString();
        unloadAreaId = in.readString();
        unloadAreaName = in.readString();
        unloadCityId = in.readString();
        unloadCityName = in.readString();
        unloadCode = in.readString();
        unloadProvinceId = in.readString();
        unloadProvinceName = in.readString();
        unloadTime = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list, so
        // callers of getList must still handle null.
        list = in.createTypedArrayList(CityParams.CREATOR);
    }

    public long getDataId() {
        return dataId;
    }

    /**
     * The cursor calls this after each put with the key the store assigned. Setting it by hand to
     * an existing key makes the next put overwrite that row.
     */
    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    /**
     * Never returns null: a null or empty value gives "0". Otherwise the text is parsed and
     * divided by 1000 before formatting, e.g. "12500" becomes 12.5 before it reaches
     * CommonUtils.formatPercent. Non-numeric text makes Double.valueOf throw
     * NumberFormatException. The cursor's put() stores the raw field, not this converted text.
     */
    public String getDistance() {
        if (TextUtils.isEmpty(distance)) {
            return "0";
        }
        return CommonUtils.formatPercent(Double.valueOf(distance) / 1000);
    }

    /**
     * Stores the text as given, with no unit conversion. Passing getDistance()'s result back in
     * would divide by 1000 a second time on the next read.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDoorToDoor() {
        return doorToDoor;
    }

    public void setDoorToDoor(String doorToDoor) {
        this.doorToDoor = doorToDoor;
    }

    public String getDoorToStation() {
        return doorToStation;
    }

    public void setDoorToStation(String doorToStation) {
        this.doorToStation = doorToStation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoadAreaId() {
        return loadAreaId;
    }

    public void setLoadAreaId(String loadAreaId) {
        this.loadAreaId = loadAreaId;
    }

    public String getLoadAreaName() {
        return loadAreaName;
    }

    public void setLoadAreaName(String loadAreaName) {
        this.loadAreaName = loadAreaName;
    }

    public String getLoadCityId() {
        return loadCityId;
    }

    public void setLoadCityId(String loadCityId) {
        this.loadCityId = loadCityId;
    }

    public String getLoadCityName() {
        return loadCityName;
    }

    public void setLoadCityName(String loadCityName) {
        this.loadCityName = loadCityName;
    }

    public String getLoadCode() {
        return loadCode;
    }

    public void setLoadCode(String loadCode) {
        this.loadCode = loadCode;
    }

    public String getLoadProvinceId() {
        return loadProvinceId;
    }

    public void setLoadProvinceId(String loadProvinceId) {
        this.loadProvinceId = loadProvinceId;
    }

    public String getLoadProvinceName() {
        return loadProvinceName;
    }

    public void setLoadProvinceName(String loadProvinceName) {
        this.loadProvinceName = loadProvinceName;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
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

    public String getStationToDoor() {
        return stationToDoor;
    }

    public void setStationToDoor(String stationToDoor) {
        this.stationToDoor = stationToDoor;
    }

    public String getUnloadAreaId() {
        return unloadAreaId;
    }

    public void setUnloadAreaId(String unloadAreaId) {
        this.unloadAreaId = unloadAreaId;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public void setUnloadAreaName(String unloadAreaName) {
        this.unloadAreaName = unloadAreaName;
    }

    public String getUnloadCityId() {
        return unloadCityId;
    }

    public void setUnloadCityId(String unloadCityId) {
        this.unloadCityId = unloadCityId;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public void setUnloadCityName(String unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public String getUnloadCode() {
        return unloadCode;
    }

    public void setUnloadCode(String unloadCode) {
        this.unloadCode = unloadCode;
    }

    public String getUnloadProvinceId() {
        return unloadProvinceId;
    }

    public void setUnloadProvinceId(String unloadProvinceId) {
        this.unloadProvinceId = unloadProvinceId;
    }

    public String getUnloadProvinceName() {
        return unloadProvinceName;
    }

    public void setUnloadProvinceName(String unloadProvinceName) {
        this.unloadProvinceName = unloadProvinceName;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list show in this object and in
     * any later parcel.
     */
    public List<CityParams> getList() {
        return list;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setList(List<CityParams> list) {
        this.list = list;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the content flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // dataId goes first as a long, matching the readLong that starts the Parcel constructor.
        dest.writeLong(this.dataId);
        dest.writeString(this.distance);
        dest.writeString(this.doorToDoor);
        dest.writeString(this.carId);
        dest.writeString(this.carNo);
        dest.writeString(this.doorToStation);
        dest.writeString(this.id);
        dest.writeString(this.loadAreaId);
        dest.writeString(this.loadAreaName);
        dest.writeString(this.loadCityId);
        dest.writeString(this.loadCityName);
        dest.writeString(this.loadCode);
        dest.writeString(this.loadProvinceId);
        dest.writeString(this.loadProvinceName);
        dest.writeString(this.loadTime);
        dest.writeString(this.perCar);
        dest.writeString(this.perCube);
        dest.writeString(this.perKilo);
        dest.writeString(this.perTon);
        dest.writeString(this.stationToDoor);
        dest.writeString(this.unloadAreaId);
        dest.writeString(this.unloadAreaName);
        dest.writeString(this.unloadCityId);
        dest.writeString(this.unloadCityName);
        dest.writeString(this.unloadCode);
        dest.writeString(this.unloadProvinceId);
        dest.writeString(this.unloadProvinceName);
        dest.writeString(this.unloadTime);
        // writeTypedList writes a marker for a null list, which createTypedArrayList turns back
        // into null.
        dest.writeTypedList(this.list);
    }

    /**
     * Android looks up this static field to rebuild instances. createFromParcel hands the parcel
     * to the protected constructor, which holds the field order.
     */
    public static final Creator<PublicRouteParams> CREATOR = new Creator<PublicRouteParams>() {
        @Override
        public PublicRouteParams createFromParcel(Parcel source) {
            return new PublicRouteParams(source);
        }

        @Override
        public PublicRouteParams[] newArray(int size) {
            // Sized array of nulls for the platform to fill when reading arrays of routes.
            return new PublicRouteParams[size];
        }
    };
}

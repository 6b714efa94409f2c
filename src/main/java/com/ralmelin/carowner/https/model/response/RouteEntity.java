/*
 * Holds one route record for a car: load and unload place names and ids, load and unload times,
 * prices, deposit values, status codes, contact numbers and a list of CityInfo entries, and lets
 * Android pass it between components through a Parcel. writeToParcel flattens every field in a
 * fixed sequence, and the protected Parcel constructor reads them back in that same sequence, so
 * the two must change together. CREATOR is the entry point Android uses to rebuild instances,
 * single or as arrays. Almost every accessor stores or returns its field unchanged; getDistance is
 * the exception, since it scales the stored value on read.
 */
package com.ralmelin.carowner.https.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralmelin.carowner.entity.CityInfo;

import java.util.ArrayList;

public class RouteEntity implements Parcelable {

    private String carId;
    private String carNo;
    /**
     * Carried and parcelled as a plain int; no values are checked or interpreted in this class.
     */
    private int carStatus;
    private String carType;
    private String carUserId;
    private String createTime;
    private double depositAmount;
    private double depositRate;
    /**
     * Holds the raw value given to setDistance and written to the Parcel; only getDistance divides
     * it.
     */
    private double distance;
    private double doorToDoor;
    private double doorToStation;
    private String id;
    private String loadAreaId;
    private String loadAreaName;
    private String loadCityId;
    private String loadCityName;
    private String loadCode;//装货
    private String loadProvinceId;
    private String loadProvinceName;
    private String loadTime;
    /**
     * A plain int copied through the Parcel like the other counters; nothing here keeps it in step
     * with any list.
     */
    private int orderStatusCount;
    private double perCar;
    private double perCube;
    private double perKilo;
    private double starClass;//星级评分
    private double perTon;
    private String routeOverCode;
    private double stationToDoor;
    private int status;
    private String travelNumber;
    private String unloadAreaId;
    private String unloadAreaName;
    private String unloadCityId;
    private String unloadCityName;
    private String unloadCode;//卸货
    private String unloadProvinceId;
    private String unloadProvinceName;
    private String unloadTime;
    private String updateTime;
    private String userId;
    private String userMobile;
    private String driverUserMobile;//司机手机号
    /**
     * Parcelled with writeTypedList and rebuilt with CityInfo.CREATOR, so each element must be a
     * CityInfo and its own Parcel layout must stay stable.
     */
    private ArrayList<CityInfo> carRouteOverList;

    /**
     * Leaves every field at its Java default: null strings, zero numbers and a null
     * carRouteOverList, until the setters fill it.
     */
    public RouteEntity() {
    }

    /**
     * Rebuilds an entity by reading values positionally. Each read must match the type and place
     * of the write at the same step in writeToParcel. For example, if carStatus were written as an
     * int but read as a string, every later field would be read from the wrong bytes.
     */
    protected RouteEntity(Parcel in) {
        carId = in.readString();
        carNo = in.readString();
        carStatus = in.readInt();
        carType = in.readString();
        carUserId = in.readString();
        createTime = in.readString();
        depositAmount = in.readDouble();
        depositRate = in.readDouble();
        distance = in.readDouble();
        doorToDoor = in.readDouble();
        doorToStation = in.readDouble();
        id = in.readString();
        loadAreaId = in.readString();
        loadAreaName = in.readString();
        loadCityId = in.readString();
        loadCityName = in.readString();
        loadCode = in.readString();
        loadProvinceId = in.readString();
        loadProvinceName = in.readString();
        loadTime = in.readString();
        orderStatusCount = in.readInt();
        perCar = in.readDouble();
        perCube = in.readDouble();
        perKilo = in.readDouble();
        starClass = in.readDouble();
        perTon = in.readDouble();
        routeOverCode = in.readString();
        stationToDoor = in.readDouble();
        status = in.readInt();
        travelNumber = in.readString();
        unloadAreaId = in.readString();
        unloadAreaName = in.readString();
        unloadCityId = in.readString();
        unloadCityName = in.readString();
        unloadCode = in.readString();
        unloadProvinceId = in.readString();
        unloadProvinceName = in.readString();
        unloadTime = in.readString();
        updateTime = in.readString();
        userId = in.readString();
        userMobile = in.readString();
        driverUserMobile = in.readString();
        // Read last because writeToParcel writes the list last; CityInfo.CREATOR builds each
        // element.
        carRouteOverList = in.createTypedArrayList(CityInfo.CREATOR);
    }

    /**
     * Android finds this static field by its name, CREATOR, when it unparcels a RouteEntity, so
     * the name and the public static final modifiers must stay as they are.
     */
    public static final Creator<RouteEntity> CREATOR = new Creator<RouteEntity>() {
        @Override
        public RouteEntity createFromParcel(Parcel in) {
            return new RouteEntity(in);
        }

        @Override
        public RouteEntity[] newArray(int size) {
            return new RouteEntity[size];
        }
    };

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

    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarUserId() {
        return carUserId;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public double getDepositRate() {
        return depositRate;
    }

    public void setDepositRate(double depositRate) {
        this.depositRate = depositRate;
    }

    /**
     * Returns the stored value divided by 1000 rather than the field itself. For example, a stored
     * 12500 gives 12.5 and a stored 0 gives 0.0. Because setDistance stores its argument
     * unchanged, setDistance(getDistance()) shrinks the value by a factor of 1000.
     */
    public double getDistance() {
        return distance / 1000;
    }

    /**
     * Stores the argument without scaling; callers pass the same scale that getDistance later
     * divides by 1000.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDoorToDoor() {
        return doorToDoor;
    }

    public void setDoorToDoor(double doorToDoor) {
        this.doorToDoor = doorToDoor;
    }

    public double getDoorToStation() {
        return doorToStation;
    }

    public void setDoorToStation(double doorToStation) {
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

    public int getOrderStatusCount() {
        return orderStatusCount;
    }

    public void setOrderStatusCount(int orderStatusCount) {
        this.orderStatusCount = orderStatusCount;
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

    public String getRouteOverCode() {
        return routeOverCode;
    }

    public void setRouteOverCode(String routeOverCode) {
        this.routeOverCode = routeOverCode;
    }

    public double getStationToDoor() {
        return stationToDoor;
    }

    public void setStationToDoor(double stationToDoor) {
        this.stationToDoor = stationToDoor;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTravelNumber() {
        return travelNumber;
    }

    public void setTravelNumber(String travelNumber) {
        this.travelNumber = travelNumber;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Returns the field reference itself, so changes a caller makes to the returned list change
     * this entity and whatever is written to its next Parcel; the result is null if nothing was
     * set.
     */
    public ArrayList<CityInfo> getCarRouteOverList() {
        return carRouteOverList;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that list show up
     * here.
     */
    public void setCarRouteOverList(ArrayList<CityInfo> carRouteOverList) {
        this.carRouteOverList = carRouteOverList;
    }

    /**
     * Although this accessor sits near the end of the class, starClass is parcelled between
     * perKilo and perTon, matching where the field is declared.
     */
    public double getStarClass() {
        return starClass;
    }

    public void setStarClass(double starClass) {
        this.starClass = starClass;
    }

    public String getDriverUserMobile() {
        return driverUserMobile;
    }

    public void setDriverUserMobile(String driverUserMobile) {
        this.driverUserMobile = driverUserMobile;
    }

    /**
     * Returning 0 sets no special content flags for this object's parcelled form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order; the Parcel constructor depends on this exact
     * sequence and these types. To add a field, append its write and its read at the same position
     * in both methods, or keep them paired wherever they go.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carId);
        dest.writeString(carNo);
        dest.writeInt(carStatus);
        dest.writeString(carType);
        dest.writeString(carUserId);
        dest.writeString(createTime);
        dest.writeDouble(depositAmount);
        dest.writeDouble(depositRate);
        // Writes the raw field and not getDistance(), so the value survives a Parcel round trip
        // unscaled and is divided only once, when it is read through the getter.
        dest.writeDouble(distance);
        dest.writeDouble(doorToDoor);
        dest.writeDouble(doorToStation);
        dest.writeString(id);
        dest.writeString(loadAreaId);
        dest.writeString(loadAreaName);
        dest.writeString(loadCityId);
        dest.writeString(loadCityName);
        dest.writeString(loadCode);
        dest.writeString(loadProvinceId);
        dest.writeString(loadProvinceName);
        dest.writeString(loadTime);
        dest.writeInt(orderStatusCount);
        dest.writeDouble(perCar);
        dest.writeDouble(perCube);
        dest.writeDouble(perKilo);
        // The double written here must stay between perKilo and perTon to match the read of
        // starClass in the Parcel constructor.
        dest.writeDouble(starClass);
        dest.writeDouble(perTon);
        dest.writeString(routeOverCode);
        dest.writeDouble(stationToDoor);
        dest.writeInt(status);
        dest.writeString(travelNumber);
        dest.writeString(unloadAreaId);
        dest.writeString(unloadAreaName);
        dest.writeString(unloadCityId);
        dest.writeString(unloadCityName);
        dest.writeString(unloadCode);
        dest.writeString(unloadProvinceId);
        dest.writeString(unloadProvinceName);
        dest.writeString(unloadTime);
        dest.writeString(updateTime);
        dest.writeString(userId);
        dest.writeString(userMobile);
        // Written just before the list, matching the read order in the constructor.
        dest.writeString(driverUserMobile);
        // Placed last so the variable-length list follows all the fixed fields; each CityInfo
        // element is written through its own writeToParcel.
        dest.writeTypedList(carRouteOverList);
    }
}

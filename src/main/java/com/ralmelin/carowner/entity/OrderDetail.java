/*
 * Holds one transport order's details (money amounts, loading and unloading places and people,
 * times, volumes, coordinates, vehicle, insurance and a route of points) as plain fields, and lets
 * Android pass the whole object between components through a Parcel. writeToParcel flattens every
 * field in declaration order, and the protected constructor, reached only through CREATOR, reads
 * them back in that same order. Because a Parcel carries no field names, the two lists must always
 * be edited together and kept aligned. The getters and setters store and return values as given,
 * with no checks or conversions.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every property is a mutable field with a pass-through getter and setter, so any value, including
 * null strings and negative numbers, is kept exactly as set. Implementing Parcelable is what
 * allows an instance to be put into an Intent or Bundle.
 */
public class OrderDetail implements Parcelable {
    /**
     * 金额
     */
    private double amount;
    /**
     * 运费
     */
    private double freight;
    /**
     * 装货地
     */
    private String loadingAreaName;

    /**
     * 装货地id
     */
    private String loadingAreaId;

    /**
     * 车辆id
     */
    private String vehicleId;

    /**
     * id
     */
    private String id;
    /**
     * 装货市
     */
    private String loadingCityName;

    /**
     * 装货凭证
     */
    private String loadingEvidenceImg;

    /**
     * 装货人电话
     */
    private String loadingPersonMobile;

    /**
     * 装货人名字
     */
    private String loadingPersonName;

    /**
     * 装货省
     */
    private String loadingProvinceName;

    /**
     * 装货县
     */
    private String loadingStreetName;

    /**
     * 装货时间
     */
    private String loadingTime;

    /**
     * 揽货时间
     */
    private String lTime;
    /**
     * 取消时间
     */
    private String cancelTime;

    /**
     * 下单时间
     */
    private String nTime;

    /**
     * 1.自有车,0.合作车
     */
    private String vehicleIsSelf;
    //车队长用户id
    private String managerUserId;
    /**
     * 装货量
     */
    private double loadingVolume;

    /**
     * 油耗
     */
    private double oilConsume;

    /**
     * 流程单号
     */
    private String orderNo;

    /**
     * 物品资源id
     */
    private String goodsResourceId;

    /**
     * 物品种类名字
     */
    private String productTypeName;

    /**
     * 卸货地
     */
    private String unloadAreaName;

    /**
     * 卸货市
     */
    private String unloadCityName;

    /**
     * 卸货人电话
     */
    private String unloadPersonMobile;

    /**
     * 卸货人名字
     */
    private String unloadPersonName;

    /**
     * 卸货省
     */
    private String unloadProvinceName;

    /**
     * 卸货县
     */
    private String unloadStreetName;

    /**
     * 卸货时间
     */
    private String unloadingTime;

    /**
     * 卸货签收时间
     */
    private String signingTime;

    /**
     * 卸货凭证
     */
    private String unloadingEvidenceImg;

    /**
     * 卸货量
     */
    private double unloadingVolume;
    /**
     * 签收量
     */
    private double signingVolume;

    /**
     * 车辆牌号
     */
    private String vehicleNo;

    /**
     * 装货 纬度
     */
    private double loadingLat;
    /**
     * 装货 经度
     */
    private double loadingLng;

    /**
     * 卸货 纬度
     */
    private double unloadingLat;
    /**
     * 卸货 经度
     */
    private double unloadingLng;
    /**
     * 个人实得运费
     */
    private double carAmount;
    /**
     * 应计载重运费
     */
    private double shouldCarAmount;

    /**
     * 司机费用
     */
    private double driverAmount;


    /**
     * 服务费用
     */
    private double serviceAmount;

    /**
     * 装货地
     */
    private String loadingAddress;
    /**
     * 卸货地
     */
    private String unloadAddress;
    /**
     * 状态
     */
    private String status;

    /**
     * 自动签收时间，单位：天
     */
    private int autoSignTime;

    /**
     * 保险产品名称
     */
    private String insuranceName;

    /**
     * 保险报价费用
     */
    private double quotationAmount;

    /**
     * 自有车时的货物吨数
     */
    private double ton;



    /**
     * The only nested object. It is parcelled as a typed list, so reading it relies on
     * PointEntity.CREATOR to rebuild each point.
     */
    private List<PointEntity> routes;

    /**
     * Only the id string is kept here, not the goods resource itself, so a caller must look that
     * up by this value elsewhere.
     */
    public String getGoodsResourceId() {
        return goodsResourceId;
    }

    public void setGoodsResourceId(String goodsResourceId) {
        this.goodsResourceId = goodsResourceId;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    /**
     * Status is kept as free text rather than a number or enum, so callers must compare strings;
     * no set of allowed values is checked here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * amount, freight and the other money fields are independent. Nothing in this class derives
     * one from another, so each must be set on its own.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public void setLoadingAreaName(String loadingAreaName) {
        this.loadingAreaName = loadingAreaName;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public String getLoadingEvidenceImg() {
        return loadingEvidenceImg;
    }

    public void setLoadingEvidenceImg(String loadingEvidenceImg) {
        this.loadingEvidenceImg = loadingEvidenceImg;
    }

    /**
     * Phone numbers are stored as strings, so leading zeros or a plus sign survive unchanged.
     */
    public String getLoadingPersonMobile() {
        return loadingPersonMobile;
    }

    public void setLoadingPersonMobile(String loadingPersonMobile) {
        this.loadingPersonMobile = loadingPersonMobile;
    }

    public String getLoadingPersonName() {
        return loadingPersonName;
    }

    public void setLoadingPersonName(String loadingPersonName) {
        this.loadingPersonName = loadingPersonName;
    }

    public String getLoadingProvinceName() {
        return loadingProvinceName;
    }

    public void setLoadingProvinceName(String loadingProvinceName) {
        this.loadingProvinceName = loadingProvinceName;
    }

    public String getLoadingStreetName() {
        return loadingStreetName;
    }

    public void setLoadingStreetName(String loadingStreetName) {
        this.loadingStreetName = loadingStreetName;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    /**
     * Loading, unloading and signing volumes are separate doubles; this class never compares them,
     * so a signing volume above the loading volume is accepted.
     */
    public double getLoadingVolume() {
        return loadingVolume;
    }

    public void setLoadingVolume(double loadingVolume) {
        this.loadingVolume = loadingVolume;
    }

    public double getOilConsume() {
        return oilConsume;
    }

    public void setOilConsume(double oilConsume) {
        this.oilConsume = oilConsume;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Only the product type's display name is stored, with no matching id in this class.
     */
    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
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

    public String getUnloadPersonMobile() {
        return unloadPersonMobile;
    }

    public void setUnloadPersonMobile(String unloadPersonMobile) {
        this.unloadPersonMobile = unloadPersonMobile;
    }

    public String getUnloadPersonName() {
        return unloadPersonName;
    }

    public void setUnloadPersonName(String unloadPersonName) {
        this.unloadPersonName = unloadPersonName;
    }

    public String getUnloadProvinceName() {
        return unloadProvinceName;
    }

    public void setUnloadProvinceName(String unloadProvinceName) {
        this.unloadProvinceName = unloadProvinceName;
    }

    public String getUnloadStreetName() {
        return unloadStreetName;
    }

    public void setUnloadStreetName(String unloadStreetName) {
        this.unloadStreetName = unloadStreetName;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public String getUnloadingEvidenceImg() {
        return unloadingEvidenceImg;
    }

    public void setUnloadingEvidenceImg(String unloadingEvidenceImg) {
        this.unloadingEvidenceImg = unloadingEvidenceImg;
    }

    public double getUnloadingVolume() {
        return unloadingVolume;
    }

    public void setUnloadingVolume(double unloadingVolume) {
        this.unloadingVolume = unloadingVolume;
    }

    /**
     * The plate number is held as text exactly as received; no format is enforced.
     */
    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * A location is two plain doubles with no null state, so 0.0 cannot be told apart from a
     * missing coordinate by this class alone.
     */
    public double getLoadingLat() {
        return loadingLat;
    }

    public void setLoadingLat(double loadingLat) {
        this.loadingLat = loadingLat;
    }

    public double getLoadingLng() {
        return loadingLng;
    }

    public void setLoadingLng(double loadingLng) {
        this.loadingLng = loadingLng;
    }

    public double getUnloadingLat() {
        return unloadingLat;
    }

    public void setUnloadingLat(double unloadingLat) {
        this.unloadingLat = unloadingLat;
    }

    public double getUnloadingLng() {
        return unloadingLng;
    }

    public void setUnloadingLng(double unloadingLng) {
        this.unloadingLng = unloadingLng;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public void setLoadingAddress(String loadingAddress) {
        this.loadingAddress = loadingAddress;
    }

    public String getUnloadAddress() {
        return unloadAddress;
    }

    public void setUnloadAddress(String unloadAddress) {
        this.unloadAddress = unloadAddress;
    }

    /**
     * carAmount, shouldCarAmount, driverAmount and serviceAmount are each parcelled as a double,
     * in that order, right after the four coordinates.
     */
    public double getCarAmount() {
        return carAmount;
    }

    public void setCarAmount(double carAmount) {
        this.carAmount = carAmount;
    }

    public double getSigningVolume() {
        return signingVolume;
    }

    public void setSigningVolume(double signingVolume) {
        this.signingVolume = signingVolume;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes points changes this
     * detail's route. The list may be null, and after a parcel round trip a null list stays null.
     */
    public List<PointEntity> getRoutes() {
        return routes;
    }

    /**
     * Keeps the caller's list reference without copying; later edits to that list show through
     * getRoutes and are what writeToParcel will write.
     */
    public void setRoutes(List<PointEntity> routes) {
        this.routes = routes;
    }

    /**
     * Stores the detail's own id string next to separate vehicleId and managerUserId strings; none
     * is checked for null or emptiness.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public double getDriverAmount() {
        return driverAmount;
    }

    public void setDriverAmount(double driverAmount) {
        this.driverAmount = driverAmount;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public double getShouldCarAmount() {
        return shouldCarAmount;
    }

    public void setShouldCarAmount(double shouldCarAmount) {
        this.shouldCarAmount = shouldCarAmount;
    }

    /**
     * The value comes back as text, so a check for the own-vehicle case must compare with the
     * string "1", not the number 1.
     */
    public String getVehicleIsSelf() {
        return vehicleIsSelf;
    }

    public void setVehicleIsSelf(String vehicleIsSelf) {
        this.vehicleIsSelf = vehicleIsSelf;
    }

    public String getManagerUserId() {
        return managerUserId;
    }

    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }

    /**
     * An int of whole days, so a fraction of a day cannot be stored. Its writeInt and readInt pair
     * sits between status and insuranceName in the parcel order and must stay there on both sides.
     */
    public int getAutoSignTime() {
        return autoSignTime;
    }

    public void setAutoSignTime(int autoSignTime) {
        this.autoSignTime = autoSignTime;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    /**
     * The quoted insurance fee is kept apart from insuranceName; setting one does not clear or
     * update the other.
     */
    public double getQuotationAmount() {
        return quotationAmount;
    }

    public void setQuotationAmount(double quotationAmount) {
        this.quotationAmount = quotationAmount;
    }

    public double getTon() {
        return ton;
    }

    public void setTon(double ton) {
        this.ton = ton;
    }

    /**
     * The accessor keeps the field's lowercase second letter exactly, giving getlTime rather than
     * getLTime; renaming either side changes the method name callers use.
     */
    public String getlTime() {
        return lTime;
    }

    public void setlTime(String lTime) {
        this.lTime = lTime;
    }

    /**
     * Same spelling rule as getlTime: the accessor is getnTime, matching the field name character
     * for character.
     */
    public String getnTime() {
        return nTime;
    }

    public void setnTime(String nTime) {
        this.nTime = nTime;
    }

    public String getLoadingAreaId() {
        return loadingAreaId;
    }

    public void setLoadingAreaId(String loadingAreaId) {
        this.loadingAreaId = loadingAreaId;
    }

    /**
     * The cancel time is stored as a string and never parsed here, so its format is whatever the
     * setter received.
     */
    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
     * Reading a String where a double was written, or skipping one value, shifts every later
     * field: if writeToParcel gained a new string right after freight but this constructor did
     * not, loadingAreaName would receive that new string and every later field would be misread.
     * It is the only constructor declared, so there is no no-argument constructor.
     */
    protected OrderDetail(Parcel in) {
        amount = in.readDouble();
        freight = in.readDouble();
        loadingAreaName = in.readString();
        loadingAreaId = in.readString();
        vehicleId = in.readString();
        id = in.readString();
        loadingCityName = in.readString();
        loadingEvidenceImg = in.readString();
        loadingPersonMobile = in.readString();
        loadingPersonName = in.readString();
        loadingProvinceName = in.readString();
        loadingStreetName = in.readString();
        loadingTime = in.readString();
        // lTime, cancelTime and nTime are read here, between loadingTime and vehicleIsSelf,
        // matching their position in writeToParcel.
        lTime = in.readString();
        cancelTime = in.readString();
        nTime = in.readString();
        vehicleIsSelf = in.readString();
        managerUserId = in.readString();
        loadingVolume = in.readDouble();
        oilConsume = in.readDouble();
        orderNo = in.readString();
        goodsResourceId = in.readString();
        productTypeName = in.readString();
        unloadAreaName = in.readString();
        unloadCityName = in.readString();
        unloadPersonMobile = in.readString();
        unloadPersonName = in.readString();
        unloadProvinceName = in.readString();
        unloadStreetName = in.readString();
        unloadingTime = in.readString();
        signingTime = in.readString();
        unloadingEvidenceImg = in.readString();
        unloadingVolume = in.readDouble();
        signingVolume = in.readDouble();
        vehicleNo = in.readString();
        loadingLat = in.readDouble();
        loadingLng = in.readDouble();
        unloadingLat = in.readDouble();
        unloadingLng = in.readDouble();
        carAmount = in.readDouble();
        shouldCarAmount = in.readDouble();
        driverAmount = in.readDouble();
        serviceAmount = in.readDouble();
        loadingAddress = in.readString();
        unloadAddress = in.readString();
        status = in.readString();
        // The only readInt. It must line up with writeInt(autoSignTime), since reading a double
        // here would consume eight bytes instead of four and misalign every later value.
        autoSignTime = in.readInt();
        insuranceName = in.readString();
        quotationAmount = in.readDouble();
        ton = in.readDouble();
        // Reads the list written by writeTypedList: a count, then each point built with
        // PointEntity.CREATOR. A count of -1 means the list was null, and null is returned rather
        // than an empty list.
        routes = in.createTypedArrayList(PointEntity.CREATOR);
    }

    /**
     * Android looks up this public static field by name when unparcelling, so it must keep the
     * name CREATOR; createFromParcel just delegates to the protected constructor.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    /**
     * Returns 0 because nothing written is a file descriptor; only strings, numbers and the point
     * list go into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, which the Parcel constructor mirrors line for line.
     * The flags argument is ignored, and null strings are written as null markers so they read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeDouble(freight);
        dest.writeString(loadingAreaName);
        dest.writeString(loadingAreaId);
        dest.writeString(vehicleId);
        dest.writeString(id);
        dest.writeString(loadingCityName);
        dest.writeString(loadingEvidenceImg);
        dest.writeString(loadingPersonMobile);
        dest.writeString(loadingPersonName);
        dest.writeString(loadingProvinceName);
        dest.writeString(loadingStreetName);
        dest.writeString(loadingTime);
        // lTime, cancelTime and nTime are written here in the same position the constructor reads
        // them.
        dest.writeString(lTime);
        dest.writeString(cancelTime);
        dest.writeString(nTime);
        dest.writeString(vehicleIsSelf);
        dest.writeString(managerUserId);
        dest.writeDouble(loadingVolume);
        dest.writeDouble(oilConsume);
        dest.writeString(orderNo);
        dest.writeString(goodsResourceId);
        dest.writeString(productTypeName);
        dest.writeString(unloadAreaName);
        dest.writeString(unloadCityName);
        dest.writeString(unloadPersonMobile);
        dest.writeString(unloadPersonName);
        dest.writeString(unloadProvinceName);
        dest.writeString(unloadStreetName);
        dest.writeString(unloadingTime);
        dest.writeString(signingTime);
        dest.writeString(unloadingEvidenceImg);
        dest.writeDouble(unloadingVolume);
        dest.writeDouble(signingVolume);
        dest.writeString(vehicleNo);
        dest.writeDouble(loadingLat);
        dest.writeDouble(loadingLng);
        dest.writeDouble(unloadingLat);
        dest.writeDouble(unloadingLng);
        dest.writeDouble(carAmount);
        dest.writeDouble(shouldCarAmount);
        dest.writeDouble(driverAmount);
        dest.writeDouble(serviceAmount);
        dest.writeString(loadingAddress);
        dest.writeString(unloadAddress);
        dest.writeString(status);
        // Written as an int, four bytes, matching readInt in the constructor; switching this to
        // writeDouble without changing the reader would break every field after it.
        dest.writeInt(autoSignTime);
        dest.writeString(insuranceName);
        dest.writeDouble(quotationAmount);
        dest.writeDouble(ton);
        // The route is written last: a null list becomes a count of -1, and an empty list a count
        // of 0, so the reader gets back null or an empty list respectively.
        dest.writeTypedList(routes);
    }
}

/*
 * Holds one order record as plain fields with getters and setters, and lets Android pass it
 * between components through a Parcel. Sending goes through writeToParcel, which appends every
 * field in a fixed sequence. Receiving goes through CREATOR, which hands the Parcel to the
 * protected constructor, and that constructor reads the same sequence back. These two sequences
 * are the only contract between sender and receiver, so they must list the same fields, with the
 * same types, in the same order. The distance getter is the one accessor that transforms its
 * value; every other accessor stores or returns its field unchanged.
 */
package com.ralmelin.carowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable also requires the public static final CREATOR field at the end of the
 * class. Without a field of exactly that name and shape, the framework cannot rebuild instances
 * from a Parcel.
 */
public class OrderEntity implements Parcelable {

    /**
     * Numeric fields start at 0 and string fields at null until they are set. Both defaults
     * survive a Parcel round trip, because Parcel.writeString accepts null and readString returns
     * null for it.
     */
    private double applyInvoice;
    private double carAmount;
    private String carUserId;
    private double consumeVoucher;
    private String createTime;
    private double goodsAmount;
    /**
     * Kept exactly as passed to setDistance and written to the Parcel in that raw form. Only
     * getDistance divides it, so a round trip through a Parcel never scales the stored value.
     */
    private double distance ;
    private String goodsResourceId;
    private String goodsResourceNo;
    private String id;
    private String loadingAreaName;
    private String loadingCityName;
    private String loadingEvidenceImg;
    private String loadingProvinceName;
    private String loadingStreetName;
    /**
     * loadingTime and loadTime are separate fields with their own accessors and their own Parcel
     * slots, so setting one leaves the other untouched.
     */
    private String loadingTime;
    private String loadTime;
    /**
     * unloadTime is independent of unloadingTime in the same way: separate accessors and a
     * separate Parcel slot.
     */
    private String unloadTime;
    private double loadingVolume;
    private String orderNo;
    private String orderTime;
    private double payAmount;
    private String payment;
    /**
     * productTypeId and status are the only int fields and go through writeInt and readInt, while
     * every other number is a double. Changing either field's type means changing the matching
     * write and read together.
     */
    private int productTypeId;
    private String productTypeName;
    private String settleAccounts;
    private String signingTime;
    private double signingVolume;
    private int status;
    private double taxAmount;
    private String unloadAreaName;
    private String unloadCityName;
    private String unloadProvinceName;
    private String unloadStreetName;
    private String unloadingEvidenceImg;
    private String unloadingTime;
    private double unloadingVolume;
    private String userId;
    private String userMobile;
    private String vehicleId;
    private String vehicleNo;
    private String loadingAddress;
    private String unloadAddress;
    private String loadCode;
    private String unloadCode;
    /**
     * The four coordinates are primitive doubles, so an order whose coordinates were never set
     * reads 0.0 rather than null. This class alone gives no way to tell an unset coordinate from a
     * real zero.
     */
    private double loadingLat;
    private double loadingLng;
    private double unloadingLat;
    private double unloadingLng;
    /**
     * nowDate and deliveryName are the last two values in both Parcel sequences. A new field added
     * after them in both methods leaves the positions of all existing values unchanged.
     */
    private String nowDate;
    private String deliveryName; // 发货企业名称

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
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

    public double getApplyInvoice() {
        return applyInvoice;
    }

    public void setApplyInvoice(double applyInvoice) {
        this.applyInvoice = applyInvoice;
    }


    public double getCarAmount() {
        return carAmount;
    }

    public void setCarAmount(double carAmount) {
        this.carAmount = carAmount;
    }


    public String getCarUserId() {
        return carUserId;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    public double getConsumeVoucher() {
        return consumeVoucher;
    }

    public void setConsumeVoucher(double consumeVoucher) {
        this.consumeVoucher = consumeVoucher;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }


    public String getGoodsResourceId() {
        return goodsResourceId;
    }

    public void setGoodsResourceId(String goodsResourceId) {
        this.goodsResourceId = goodsResourceId;
    }


    public String getGoodsResourceNo() {
        return goodsResourceNo;
    }

    public void setGoodsResourceNo(String goodsResourceNo) {
        this.goodsResourceNo = goodsResourceNo;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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


    public double getLoadingVolume() {
        return loadingVolume;
    }

    public void setLoadingVolume(double loadingVolume) {
        this.loadingVolume = loadingVolume;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }


    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }


    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }


    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }


    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }


    public String getSettleAccounts() {
        return settleAccounts;
    }

    public void setSettleAccounts(String settleAccounts) {
        this.settleAccounts = settleAccounts;
    }


    public String getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }


    public double getSigningVolume() {
        return signingVolume;
    }

    public void setSigningVolume(double signingVolume) {
        this.signingVolume = signingVolume;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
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


    public String getUnloadStreetName() {
        return unloadStreetName;
    }

    public void setUnloadStreetName(String unloadStreetName) {
        this.unloadStreetName = unloadStreetName;
    }


    public String getUnloadingEvidenceImg() {
        return unloadingEvidenceImg;
    }

    public void setUnloadingEvidenceImg(String unloadingEvidenceImg) {
        this.unloadingEvidenceImg = unloadingEvidenceImg;
    }


    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }


    public double getUnloadingVolume() {
        return unloadingVolume;
    }

    public void setUnloadingVolume(double unloadingVolume) {
        this.unloadingVolume = unloadingVolume;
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


    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }


    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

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
     * Returns the stored value divided by 1000 in floating point: after setDistance(2500),
     * getDistance() gives 2.5, and after setDistance(999) it gives 0.999. Getter and setter are
     * therefore not symmetric, so copying with setDistance(other.getDistance()) leaves the copy's
     * stored value 1000 times smaller than the source's.
     */
    public double getDistance() {
        return (distance/1000);
    }

    /**
     * Stores the argument unscaled; the division by 1000 happens only when reading through
     * getDistance.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    /**
     * Rebuilds an order by reading values positionally from the Parcel. Nothing is tagged by name,
     * so each read must match the type and position of the corresponding write in writeToParcel.
     * This is the only declared constructor, so Java supplies no no-argument one. Being protected,
     * it can be called from this package, from subclasses and from the CREATOR below.
     */
    protected OrderEntity(Parcel in) {
        applyInvoice = in.readDouble();
        carAmount = in.readDouble();
        carUserId = in.readString();
        consumeVoucher = in.readDouble();
        createTime = in.readString();
        goodsAmount = in.readDouble();
        // Reads the raw distance exactly as writeToParcel wrote it. Dividing here as well would
        // make getDistance scale the value twice.
        distance = in.readDouble();
        goodsResourceId = in.readString();
        goodsResourceNo = in.readString();
        id = in.readString();
        loadingAreaName = in.readString();
        loadingCityName = in.readString();
        loadingEvidenceImg = in.readString();
        loadingProvinceName = in.readString();
        loadingStreetName = in.readString();
        loadingTime = in.readString();
        loadingVolume = in.readDouble();
        orderNo = in.readString();
        orderTime = in.readString();
        payAmount = in.readDouble();
        payment = in.readString();
        // Read with readInt to match writeInt on the sending side. Reading this slot with
        // readDouble would consume the wrong number of bytes and corrupt everything after it.
        productTypeId = in.readInt();
        productTypeName = in.readString();
        settleAccounts = in.readString();
        signingTime = in.readString();
        signingVolume = in.readDouble();
        status = in.readInt();
        taxAmount = in.readDouble();
        unloadAreaName = in.readString();
        unloadCityName = in.readString();
        unloadProvinceName = in.readString();
        unloadStreetName = in.readString();
        unloadingEvidenceImg = in.readString();
        unloadingTime = in.readString();
        // unloadTime and loadTime are read here, right after unloadingTime, not in the order the
        // fields are declared. writeToParcel writes them at the same point, and the Parcel order,
        // not the declaration order, is what both sides must agree on.
        unloadTime = in.readString();
        loadTime = in.readString();
        // Any skipped, extra or reordered read from this point on shifts every later value. For
        // example, a readDouble where a string was written would turn the following coordinates
        // and strings into garbage.
        unloadingVolume = in.readDouble();
        userId = in.readString();
        userMobile = in.readString();
        vehicleId = in.readString();
        vehicleNo = in.readString();
        loadingAddress = in.readString();
        unloadAddress = in.readString();
        loadCode = in.readString();
        unloadCode = in.readString();
        loadingLat = in.readDouble();
        loadingLng = in.readDouble();
        unloadingLat = in.readDouble();
        unloadingLng = in.readDouble();
        // The final two reads mirror the final two writes. If the sender writes fewer values than
        // are read here, the last fields come back empty or wrong instead of raising a clear
        // error.
        nowDate = in.readString();
        deliveryName = in.readString();
    }

    /**
     * Appends every field in exactly the sequence the Parcel constructor reads. flags is never
     * consulted, so the same bytes are written in every context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(applyInvoice);
        dest.writeDouble(carAmount);
        dest.writeString(carUserId);
        dest.writeDouble(consumeVoucher);
        dest.writeString(createTime);
        dest.writeDouble(goodsAmount);
        // Writes the stored distance, not getDistance(). The receiver therefore gets the unscaled
        // value and applies the division only once, when its own getter is called.
        dest.writeDouble(distance);
        dest.writeString(goodsResourceId);
        dest.writeString(goodsResourceNo);
        dest.writeString(id);
        dest.writeString(loadingAreaName);
        dest.writeString(loadingCityName);
        dest.writeString(loadingEvidenceImg);
        dest.writeString(loadingProvinceName);
        dest.writeString(loadingStreetName);
        dest.writeString(loadingTime);
        dest.writeDouble(loadingVolume);
        dest.writeString(orderNo);
        dest.writeString(orderTime);
        dest.writeDouble(payAmount);
        dest.writeString(payment);
        dest.writeInt(productTypeId);
        dest.writeString(productTypeName);
        dest.writeString(settleAccounts);
        dest.writeString(signingTime);
        dest.writeDouble(signingVolume);
        dest.writeInt(status);
        dest.writeDouble(taxAmount);
        dest.writeString(unloadAreaName);
        dest.writeString(unloadCityName);
        dest.writeString(unloadProvinceName);
        dest.writeString(unloadStreetName);
        dest.writeString(unloadingEvidenceImg);
        dest.writeString(unloadingTime);
        // Matches the constructor's placement of unloadTime and loadTime after unloadingTime.
        // Moving these two lines without moving the reads would swap values with neighbouring
        // string fields.
        dest.writeString(unloadTime);
        dest.writeString(loadTime);
        dest.writeDouble(unloadingVolume);
        dest.writeString(userId);
        dest.writeString(userMobile);
        dest.writeString(vehicleId);
        dest.writeString(vehicleNo);
        dest.writeString(loadingAddress);
        dest.writeString(unloadAddress);
        dest.writeString(loadCode);
        dest.writeString(unloadCode);
        // The four coordinates are written as doubles in latitude, longitude order, loading before
        // unloading. The constructor reads them back in that same order.
        dest.writeDouble(loadingLat);
        dest.writeDouble(loadingLng);
        dest.writeDouble(unloadingLat);
        dest.writeDouble(unloadingLng);
        dest.writeString(nowDate);
        dest.writeString(deliveryName);
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object the Parcel must
     * track separately.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this field by name through reflection when unparcelling, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes this object's values from the
            // Parcel's current position onward.
            return new OrderEntity(in);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            // Returns an array of the requested length whose elements are all null. The framework
            // fills it when unparcelling arrays of orders.
            return new OrderEntity[size];
        }
    };
}

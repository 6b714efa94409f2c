/*
 * Carries one goods-source order (pricing, cargo, loading and unloading addresses, and contact
 * people) and lets it travel between screens as a Parcelable. writeToParcel flattens the 27 fields
 * in a fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence. Apart from setId, nothing changes a field once the object is built
 * or unparcelled.
 */
package com.ralmelin.carowner.https.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 货源详情 (抢单/货源信息), 经 Intent 传给装货页
 */
public class GetOrderResult implements Parcelable {

    private String id;
    private String goodsResourceNo;
    /**
     * The money, quantity and weight values are doubles, so unset values read 0.0 rather than
     * null.
     */
    private double amount;
    /**
     * The only int field. It is written with writeInt and read with readInt, fourth in both
     * sequences.
     */
    private int autoSignTime;
    private String forwardingUnit;
    private String insuranceName;
    private double quotationAmount;
    private double oilConsume;
    private String productTypeName;
    private double ton;
    private String loadingTime;
    private String unloadTime;
    private String loadingAreaId;
    private String loadingProvinceName;
    private String loadingCityName;
    private String loadingAreaName;
    private String loadingStreetName;
    private String loadingAddress;
    private String unloadProvinceName;
    private String unloadCityName;
    private String unloadAreaName;
    private String unloadStreetName;
    private String unloadAddress;
    private String loadingPersonName;
    private String loadingPersonMobile;
    private String unloadPersonName;
    private String unloadPersonMobile;

    /**
     * Leaves every String null and every number 0, for building the object outside the Parcel
     * path.
     */
    public GetOrderResult() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel stores values without
     * names. Reading amount before goodsResourceNo, for instance, would take the second string's
     * data as a double and shift every later field.
     */
    protected GetOrderResult(Parcel in) {
        id = in.readString();
        goodsResourceNo = in.readString();
        amount = in.readDouble();
        autoSignTime = in.readInt();
        forwardingUnit = in.readString();
        insuranceName = in.readString();
        quotationAmount = in.readDouble();
        oilConsume = in.readDouble();
        productTypeName = in.readString();
        ton = in.readDouble();
        loadingTime = in.readString();
        unloadTime = in.readString();
        loadingAreaId = in.readString();
        loadingProvinceName = in.readString();
        loadingCityName = in.readString();
        loadingAreaName = in.readString();
        loadingStreetName = in.readString();
        loadingAddress = in.readString();
        unloadProvinceName = in.readString();
        unloadCityName = in.readString();
        unloadAreaName = in.readString();
        unloadStreetName = in.readString();
        unloadAddress = in.readString();
        loadingPersonName = in.readString();
        loadingPersonMobile = in.readString();
        unloadPersonName = in.readString();
        unloadPersonMobile = in.readString();
    }

    /**
     * Android finds this static field by its name CREATOR when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<GetOrderResult> CREATOR = new Creator<GetOrderResult>() {
        @Override
        public GetOrderResult createFromParcel(Parcel in) {
            return new GetOrderResult(in);
        }

        @Override
        public GetOrderResult[] newArray(int size) {
            return new GetOrderResult[size];
        }
    };

    public String getId() {
        return id;
    }

    /**
     * The only setter, so id is the one field that can change after construction or unparcelling.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsResourceNo() {
        return goodsResourceNo;
    }

    public double getAmount() {
        return amount;
    }

    public int getAutoSignTime() {
        return autoSignTime;
    }

    public String getForwardingUnit() {
        return forwardingUnit;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public double getQuotationAmount() {
        return quotationAmount;
    }

    public double getOilConsume() {
        return oilConsume;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public double getTon() {
        return ton;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public String getLoadingAreaId() {
        return loadingAreaId;
    }

    public String getLoadingProvinceName() {
        return loadingProvinceName;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public String getLoadingStreetName() {
        return loadingStreetName;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public String getUnloadProvinceName() {
        return unloadProvinceName;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public String getUnloadStreetName() {
        return unloadStreetName;
    }

    public String getUnloadAddress() {
        return unloadAddress;
    }

    public String getLoadingPersonName() {
        return loadingPersonName;
    }

    public String getLoadingPersonMobile() {
        return loadingPersonMobile;
    }

    public String getUnloadPersonName() {
        return unloadPersonName;
    }

    public String getUnloadPersonMobile() {
        return unloadPersonMobile;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * flags is ignored and every field is written. null Strings are fine, since writeString
     * accepts null and readString returns it again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(goodsResourceNo);
        dest.writeDouble(amount);
        dest.writeInt(autoSignTime);
        dest.writeString(forwardingUnit);
        dest.writeString(insuranceName);
        dest.writeDouble(quotationAmount);
        dest.writeDouble(oilConsume);
        dest.writeString(productTypeName);
        dest.writeDouble(ton);
        dest.writeString(loadingTime);
        dest.writeString(unloadTime);
        dest.writeString(loadingAreaId);
        dest.writeString(loadingProvinceName);
        dest.writeString(loadingCityName);
        dest.writeString(loadingAreaName);
        dest.writeString(loadingStreetName);
        dest.writeString(loadingAddress);
        dest.writeString(unloadProvinceName);
        dest.writeString(unloadCityName);
        dest.writeString(unloadAreaName);
        dest.writeString(unloadStreetName);
        dest.writeString(unloadAddress);
        dest.writeString(loadingPersonName);
        dest.writeString(loadingPersonMobile);
        dest.writeString(unloadPersonName);
        // The last write pairs with the last read in the Parcel constructor. A new field needs the
        // same position in both.
        dest.writeString(unloadPersonMobile);
    }
}

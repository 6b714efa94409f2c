/*
 * Holds one bidding-order record as a plain mutable bean: every field is private and is read and
 * written through its own getter and setter, with nothing checked, converted or computed in
 * between. Numeric fields start at 0 and text fields at null until a setter runs, so a partly
 * filled instance looks the same as one whose values really are zero. Amounts and their rates sit
 * side by side but are never derived from one another here, so whatever fills the object must
 * supply values that agree. Times, coordinates and ids are all text and pass through unparsed.
 */
package com.ralmelin.carowner.entity;

/**
 * 竞价参与订单  实体类
 */

public class PublicOrderEntity {

    /**
     * Money and measurement fields such as this one are primitive doubles, so they default to 0.0
     * and can never hold null; an amount that was never set reads as zero.
     */
    private double amount;
    /**
     * Stored as a plain int with no unit conversion; the setter accepts any value, negatives
     * included.
     */
    private int autoSignTime;
    /**
     * A code kept as an int; nothing here limits it to a known set of values, so its meaning is
     * left to the code that reads it.
     */
    private int businessType;
    /**
     * The cancellation text and image reference stay null until set, so readers must check for
     * null before using them.
     */
    private String cancelDescribe;
    private String cancelImg;
    /**
     * Commission and commissionRate are independent fields; setting the rate does not update the
     * commission, so both must be filled together to stay consistent.
     */
    private double commission;
    private double commissionRate;
    private String companyId;
    /**
     * Timestamps here are kept as strings exactly as supplied, with no parsing, format check or
     * time-zone handling.
     */
    private String createTime;
    private double distance;
    private double freight;
    private String goodsResourceNo;
    /**
     * Identifier as text; this class enforces no uniqueness and no non-null rule.
     */
    private String id;
    /**
     * The insurance amount, name, payment number and rate are set one field at a time; nothing
     * ties the amount to the rate.
     */
    private double insuranceAmount;
    private String insuranceName;
    private String insurancePayNo;
    private double insuranceRate;
    /**
     * The loading location is split into address, area, city, province and street, each with its
     * own id and name; ids and names are set separately, so a mismatched pair is not detected
     * here.
     */
    private String loadingAddress;
    private String loadingAreaId;
    private String loadingAreaName;
    private String loadingCityId;
    private String loadingCityName;
    /**
     * Latitude and longitude are text rather than numbers; code that needs arithmetic must parse
     * them and handle null or malformed strings itself.
     */
    private String loadingLat;
    private String loadingLng;
    private String loadingPersonMobile;
    private String loadingPersonName;
    private String loadingProvinceId;
    private String loadingProvinceName;
    private String loadingStreetId;
    private String loadingStreetName;
    private String loadingTime;
    private double oilConsume;
    /**
     * Stored apart from amount, quotationAmount, taxAmount and voucher; this class derives no
     * total from them.
     */
    private double payAmount;
    private int payModel;
    /**
     * The only long field, so it can hold values beyond the int range; like the others it is
     * returned exactly as set.
     */
    private long paySpareTime;
    private String payTime;
    private String productTypeId;
    private String productTypeName;
    private double quotationAmount;
    private String receiptCompany;
    private double serviceRate;
    /**
     * Status is a bare int with no constants or allowed transitions here, so any value can be set
     * in any order.
     */
    private int status;
    /**
     * Like the commission pair, taxAmount and taxRate are stored independently and never
     * cross-checked.
     */
    private double taxAmount;
    private double taxRate;
    private double ton;
    /**
     * The unloading location repeats the loading group field for field, with the same split
     * between ids and names.
     */
    private String unloadAddress;
    private String unloadAreaId;
    private String unloadAreaName;
    private String unloadCityId;
    private String unloadCityName;
    private String unloadPersonMobile;
    private String unloadPersonName;
    private String unloadProvinceId;
    private String unloadProvinceName;
    private String unloadStreetId;
    private String unloadStreetName;
    private String unloadTime;
    /**
     * These two use the prefix unloading rather than unload, so their accessors are
     * getUnloadingLat and getUnloadingLng, unlike the rest of the unload group.
     */
    private String unloadingLat;
    private String unloadingLng;
    private String updateTime;
    private String userId;
    private String userMobile;
    /**
     * Voucher and voucherRate follow the same rule as the other amount-and-rate pairs: both must
     * be set by the caller.
     */
    private double voucher;
    private double voucherRate;
    /**
     * Comes after the alphabetical run of fields; its accessors likewise close the class.
     */
    private String deliveryName;

    /**
     * Getters return the stored value directly: a copy for primitives, and for text the same
     * immutable String instance.
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Setters assign without validation, so negative, NaN or infinite doubles are accepted
     * unchanged.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getAutoSignTime() {
        return autoSignTime;
    }

    public void setAutoSignTime(int autoSignTime) {
        this.autoSignTime = autoSignTime;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getCancelDescribe() {
        return cancelDescribe;
    }

    public void setCancelDescribe(String cancelDescribe) {
        this.cancelDescribe = cancelDescribe;
    }

    public String getCancelImg() {
        return cancelImg;
    }

    public void setCancelImg(String cancelImg) {
        this.cancelImg = cancelImg;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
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

    public double getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(double insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsurancePayNo() {
        return insurancePayNo;
    }

    public void setInsurancePayNo(String insurancePayNo) {
        this.insurancePayNo = insurancePayNo;
    }

    public double getInsuranceRate() {
        return insuranceRate;
    }

    public void setInsuranceRate(double insuranceRate) {
        this.insuranceRate = insuranceRate;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public void setLoadingAddress(String loadingAddress) {
        this.loadingAddress = loadingAddress;
    }

    public String getLoadingAreaId() {
        return loadingAreaId;
    }

    public void setLoadingAreaId(String loadingAreaId) {
        this.loadingAreaId = loadingAreaId;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public void setLoadingAreaName(String loadingAreaName) {
        this.loadingAreaName = loadingAreaName;
    }

    public String getLoadingCityId() {
        return loadingCityId;
    }

    public void setLoadingCityId(String loadingCityId) {
        this.loadingCityId = loadingCityId;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public String getLoadingLat() {
        return loadingLat;
    }

    public void setLoadingLat(String loadingLat) {
        this.loadingLat = loadingLat;
    }

    public String getLoadingLng() {
        return loadingLng;
    }

    public void setLoadingLng(String loadingLng) {
        this.loadingLng = loadingLng;
    }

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

    public String getLoadingProvinceId() {
        return loadingProvinceId;
    }

    public void setLoadingProvinceId(String loadingProvinceId) {
        this.loadingProvinceId = loadingProvinceId;
    }

    public String getLoadingProvinceName() {
        return loadingProvinceName;
    }

    public void setLoadingProvinceName(String loadingProvinceName) {
        this.loadingProvinceName = loadingProvinceName;
    }

    public String getLoadingStreetId() {
        return loadingStreetId;
    }

    public void setLoadingStreetId(String loadingStreetId) {
        this.loadingStreetId = loadingStreetId;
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

    public double getOilConsume() {
        return oilConsume;
    }

    public void setOilConsume(double oilConsume) {
        this.oilConsume = oilConsume;
    }

    /**
     * Returns only what was last set; it is not recomputed from amount, tax or voucher.
     */
    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getPayModel() {
        return payModel;
    }

    public void setPayModel(int payModel) {
        this.payModel = payModel;
    }

    /**
     * Widened long value; callers storing it in an int must handle values that do not fit.
     */
    public long getPaySpareTime() {
        return paySpareTime;
    }

    public void setPaySpareTime(long paySpareTime) {
        this.paySpareTime = paySpareTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public double getQuotationAmount() {
        return quotationAmount;
    }

    public void setQuotationAmount(double quotationAmount) {
        this.quotationAmount = quotationAmount;
    }

    public String getReceiptCompany() {
        return receiptCompany;
    }

    public void setReceiptCompany(String receiptCompany) {
        this.receiptCompany = receiptCompany;
    }

    public double getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(double serviceRate) {
        this.serviceRate = serviceRate;
    }

    /**
     * Returns the raw code; comparing it against meanings is up to the caller.
     */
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

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public double getTon() {
        return ton;
    }

    public void setTon(double ton) {
        this.ton = ton;
    }

    public String getUnloadAddress() {
        return unloadAddress;
    }

    public void setUnloadAddress(String unloadAddress) {
        this.unloadAddress = unloadAddress;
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

    public String getUnloadStreetId() {
        return unloadStreetId;
    }

    public void setUnloadStreetId(String unloadStreetId) {
        this.unloadStreetId = unloadStreetId;
    }

    public String getUnloadStreetName() {
        return unloadStreetName;
    }

    public void setUnloadStreetName(String unloadStreetName) {
        this.unloadStreetName = unloadStreetName;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    /**
     * Accessor name follows the unloading spelling of its field, not the unload prefix of its
     * neighbours.
     */
    public String getUnloadingLat() {
        return unloadingLat;
    }

    public void setUnloadingLat(String unloadingLat) {
        this.unloadingLat = unloadingLat;
    }

    public String getUnloadingLng() {
        return unloadingLng;
    }

    public void setUnloadingLng(String unloadingLng) {
        this.unloadingLng = unloadingLng;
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

    public double getVoucher() {
        return voucher;
    }

    public void setVoucher(double voucher) {
        this.voucher = voucher;
    }

    public double getVoucherRate() {
        return voucherRate;
    }

    public void setVoucherRate(double voucherRate) {
        this.voucherRate = voucherRate;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    /**
     * Like every setter here it replaces the value outright; passing null clears the field.
     */
    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

}

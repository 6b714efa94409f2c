/*
 * Carries one transport order between screens: its loading and unloading places and contacts,
 * cargo size and weight, prices, rates and amounts, status, timestamps and vehicle details. Plain
 * getters and setters fill and read the fields, and implementing Parcelable lets the object go
 * into an Intent or Bundle and come back. writeToParcel flattens every field into a Parcel, and
 * the Parcel constructor, reached through CREATOR, reads them back in the same order and with the
 * same types. Those two methods must stay in step whenever a field is added, removed or reordered.
 * Most values are kept exactly as given, but the loading coordinates are held as text and parsed
 * to numbers when read.
 */
package com.ralmelin.carowner.https.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RouteOrderEntity  implements Parcelable{
    /**
     * First value written to and read from the Parcel, so it anchors the shared field order of
     * writeToParcel and the Parcel constructor; like every double here it is 0.0 until set.
     */
    private double freightAmount;

    private double height;

    private double length;

    private double depositAmount;

    /**
     * The loading place is held as several separate texts (address, area, city, province, each as
     * id and name); none is checked or combined here, and any of them may be null.
     */
    private String loadingAddress;

    private String loadingAreaId;

    private String loadingAreaName;

    private   String loadingCityId;

    private String loadingCityName;

    private String  loadingProvinceId;

    private String loadingProvinceName;

    /**
     * The only long field; it must be written with writeLong and read with readLong, or every
     * value after it in the Parcel is read from the wrong bytes.
     */
    private long  paySpareTime;

    private   String productTypeName;

    private   String unloadingAddress;

    private  String unloadingAreaId;

    private  String unloadingAreaName;

    private  String unloadingCityId;

    private  String unloadingCityName;

    private  String unloadingProvinceId;

    private  String unloadingProvinceName;

    /**
     * Time values in this class are kept as the text received and are never parsed here, so their
     * format is whatever the data source supplies.
     */
    private  String unloadingTime;

    private  String useCarType;

    /**
     * Status is plain text with no set of allowed values enforced in this class.
     */
    private  String status;

    private  String id;

    private  String routeId;

    private String useCarNo;

    private String cancelTime;

    /**
     * Reads a field that is declared near the end of the class; its place in the declarations does
     * not matter to Java, but it is also the last value in the Parcel order.
     */
    public String getDriverUserMobile() {
        return driverUserMobile;
    }

    public void setDriverUserMobile(String driverUserMobile) {
        this.driverUserMobile = driverUserMobile;
    }

    private  double weight;

    private double width;

    private   String cancelImg;

    private   String cancelText;

    private   String companyId;

    private String createTime;

    private String receiveTime;

    private String realLoadTime;

    private String realUnloadTime;

    private String realSignTime;

    /**
     * Rates and amounts are kept side by side as given; this class never derives one from another,
     * so a caller changing a rate must also update any matching amount.
     */
    private double depositRate;

    private double insuranceAmount;

    private String insuranceName;

    private double insuranceRate;

    /**
     * Unlike the unloading coordinates, the loading coordinates are stored as text; getLoadingLat
     * and getLoadingLng parse them into doubles on every call.
     */
    private   String loadingLat;

    private   String loadingLng;

    private   String loadingPersonMobile;

    private   String loadingPersonName;

    private double payAmount;

    private double perCar;

    private double perCube;

    private double perKilo;

    private double perTon;

    private   String productTypeId;

    private double quotationAmount;

    private double realFreightAmount;

    private double realGetAmount;

    private double realWeight;

    private double serviceAmount;

    private  String serviceType;

    /**
     * The unloading coordinates are held as doubles, so here the setter and getter use the same
     * type, unlike the loading pair.
     */
    private double unloadingLat;

    private double unloadingLng;

    private   String unloadingPersonMobile;

    private   String unloadingPersonName;

    private  String updateTime;

    private   String userId;

    private   String userMobile;

    private String vehicleNo;

    private String vehicleId;

    /**
     * Declared last and also written and read last in the Parcel, so a new field placed at the end
     * of both parcel methods keeps the earlier order intact.
     */
    private String driverUserMobile;

    public double getRealGetAmount() {
        return realGetAmount;
    }

    public void setRealGetAmount(double realGetAmount) {
        this.realGetAmount = realGetAmount;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getRealLoadTime() {
        return realLoadTime;
    }

    public void setRealLoadTime(String realLoadTime) {
        this.realLoadTime = realLoadTime;
    }

    public String getRealUnloadTime() {
        return realUnloadTime;
    }

    public void setRealUnloadTime(String realUnloadTime) {
        this.realUnloadTime = realUnloadTime;
    }

    public String getRealSignTime() {
        return realSignTime;
    }

    public void setRealSignTime(String realSignTime) {
        this.realSignTime = realSignTime;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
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

    public long getPaySpareTime() {
        return paySpareTime;
    }

    public void setPaySpareTime(long paySpareTime) {
        this.paySpareTime = paySpareTime;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getUnloadingAddress() {
        return unloadingAddress;
    }

    public void setUnloadingAddress(String unloadingAddress) {
        this.unloadingAddress = unloadingAddress;
    }

    public String getUnloadingAreaId() {
        return unloadingAreaId;
    }

    public void setUnloadingAreaId(String unloadingAreaId) {
        this.unloadingAreaId = unloadingAreaId;
    }

    public String getUnloadingAreaName() {
        return unloadingAreaName;
    }

    public void setUnloadingAreaName(String unloadingAreaName) {
        this.unloadingAreaName = unloadingAreaName;
    }

    public String getUnloadingCityId() {
        return unloadingCityId;
    }

    public void setUnloadingCityId(String unloadingCityId) {
        this.unloadingCityId = unloadingCityId;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public String getUnloadingProvinceId() {
        return unloadingProvinceId;
    }

    public void setUnloadingProvinceId(String unloadingProvinceId) {
        this.unloadingProvinceId = unloadingProvinceId;
    }

    public String getUnloadingProvinceName() {
        return unloadingProvinceName;
    }

    public void setUnloadingProvinceName(String unloadingProvinceName) {
        this.unloadingProvinceName = unloadingProvinceName;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public String getUseCarType() {
        return useCarType;
    }

    public void setUseCarType(String useCarType) {
        this.useCarType = useCarType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getUseCarNo() {
        return useCarNo;
    }

    public void setUseCarNo(String useCarNo) {
        this.useCarNo = useCarNo;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public String getCancelImg() {
        return cancelImg;
    }

    public void setCancelImg(String cancelImg) {
        this.cancelImg = cancelImg;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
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

    public double getDepositRate() {
        return depositRate;
    }

    public void setDepositRate(double depositRate) {
        this.depositRate = depositRate;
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

    public double getInsuranceRate() {
        return insuranceRate;
    }

    public void setInsuranceRate(double insuranceRate) {
        this.insuranceRate = insuranceRate;
    }

    /**
     * Parses the stored text on each call, for example "31.5" gives 31.5. TextUtils.isEmpty is
     * true for both null and "", so either case gives 0. Text that is not a number, such as "abc",
     * makes Double.valueOf throw NumberFormatException.
     */
    public double getLoadingLat() {
        if(!android.text.TextUtils.isEmpty(loadingLat)){

            // Double.valueOf returns a Double that is unboxed to the primitive return type.
            return Double.valueOf(loadingLat);
        }else{
            return 0;
        }

    }

    /**
     * Takes the raw text, while the getter returns the parsed number, so copying a value between
     * two objects with these calls needs String.valueOf or similar.
     */
    public void setLoadingLat(String loadingLat) {
        this.loadingLat = loadingLat;
    }

    /**
     * Same parsing as getLoadingLat: null or "" gives 0, numeric text gives its value, and other
     * text throws NumberFormatException.
     */
    public double getLoadingLng() {
        if(!android.text.TextUtils.isEmpty(loadingLng)){

            return Double.valueOf(loadingLng);
        }else{
            return 0;
        }
    }

    /**
     * Stores the text unchecked; a bad value only shows up later, when getLoadingLng parses it.
     */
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

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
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

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public double getQuotationAmount() {
        return quotationAmount;
    }

    public void setQuotationAmount(double quotationAmount) {
        this.quotationAmount = quotationAmount;
    }

    public double getRealFreightAmount() {
        return realFreightAmount;
    }

    public void setRealFreightAmount(double realFreightAmount) {
        this.realFreightAmount = realFreightAmount;
    }

    public double getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(double realWeight) {
        this.realWeight = realWeight;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Returns the stored double directly, with no parsing, so an unset value reads as 0.0.
     */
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

    public String getUnloadingPersonMobile() {
        return unloadingPersonMobile;
    }

    public void setUnloadingPersonMobile(String unloadingPersonMobile) {
        this.unloadingPersonMobile = unloadingPersonMobile;
    }

    public String getUnloadingPersonName() {
        return unloadingPersonName;
    }

    public void setUnloadingPersonName(String unloadingPersonName) {
        this.unloadingPersonName = unloadingPersonName;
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

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Returning 0 tells Android that the flattened form holds no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order and type here must match the Parcel constructor line for line. For example, swapping
     * the write of height with loadingAddress would make the reader take string bytes as a double
     * and shift every later field. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Doubles, longs and strings each take a different shape in the Parcel, so each field must
        // use the writer matching its declared type.
        dest.writeDouble(this.freightAmount);
        dest.writeDouble(this.height);
        dest.writeDouble(this.length);
        dest.writeDouble(this.depositAmount);
        // writeString accepts null, and readString gives the null back, so unset text fields
        // survive the round trip as null.
        dest.writeString(this.loadingAddress);
        dest.writeString(this.loadingAreaId);
        dest.writeString(this.loadingAreaName);
        dest.writeString(this.loadingCityId);
        dest.writeString(this.loadingCityName);
        dest.writeString(this.loadingProvinceId);
        dest.writeString(this.loadingProvinceName);
        dest.writeLong(this.paySpareTime);
        dest.writeString(this.productTypeName);
        dest.writeString(this.unloadingAddress);
        dest.writeString(this.unloadingAreaId);
        dest.writeString(this.unloadingAreaName);
        dest.writeString(this.unloadingCityId);
        dest.writeString(this.unloadingCityName);
        dest.writeString(this.unloadingProvinceId);
        dest.writeString(this.unloadingProvinceName);
        dest.writeString(this.unloadingTime);
        dest.writeString(this.useCarType);
        dest.writeString(this.status);
        dest.writeString(this.id);
        dest.writeString(this.routeId);
        dest.writeString(this.useCarNo);
        dest.writeString(this.cancelTime);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.width);
        dest.writeString(this.cancelImg);
        dest.writeString(this.cancelText);
        dest.writeString(this.companyId);
        dest.writeString(this.createTime);
        dest.writeString(this.receiveTime);
        dest.writeString(this.realLoadTime);
        dest.writeString(this.realUnloadTime);
        dest.writeString(this.realSignTime);
        dest.writeDouble(this.depositRate);
        dest.writeDouble(this.insuranceAmount);
        dest.writeString(this.insuranceName);
        dest.writeDouble(this.insuranceRate);
        // The loading coordinates go in as their raw text, not as doubles, so the reader must use
        // readString for them.
        dest.writeString(this.loadingLat);
        dest.writeString(this.loadingLng);
        dest.writeString(this.loadingPersonMobile);
        dest.writeString(this.loadingPersonName);
        dest.writeDouble(this.payAmount);
        dest.writeDouble(this.perCar);
        dest.writeDouble(this.perCube);
        dest.writeDouble(this.perKilo);
        dest.writeDouble(this.perTon);
        dest.writeString(this.productTypeId);
        dest.writeDouble(this.quotationAmount);
        dest.writeDouble(this.realFreightAmount);
        dest.writeDouble(this.realGetAmount);
        dest.writeDouble(this.realWeight);
        dest.writeDouble(this.serviceAmount);
        dest.writeString(this.serviceType);
        // The unloading coordinates are written as doubles, so the reader must use readDouble
        // here, unlike the loading pair.
        dest.writeDouble(this.unloadingLat);
        dest.writeDouble(this.unloadingLng);
        dest.writeString(this.unloadingPersonMobile);
        dest.writeString(this.unloadingPersonName);
        dest.writeString(this.updateTime);
        dest.writeString(this.userId);
        dest.writeString(this.userMobile);
        dest.writeString(this.vehicleNo);
        dest.writeString(this.vehicleId);
        // Last value written; the constructor's final read must be this same field.
        dest.writeString(this.driverUserMobile);
    }

    /**
     * Rebuilds an object from a Parcel written by writeToParcel, reading every value in the same
     * sequence. It is the only constructor declared, so the class has no no-argument constructor.
     * Any change here needs the same change in writeToParcel.
     */
    protected RouteOrderEntity(Parcel in) {
        this.freightAmount = in.readDouble();
        this.height = in.readDouble();
        this.length = in.readDouble();
        this.depositAmount = in.readDouble();
        this.loadingAddress = in.readString();
        this.loadingAreaId = in.readString();
        this.loadingAreaName = in.readString();
        this.loadingCityId = in.readString();
        this.loadingCityName = in.readString();
        this.loadingProvinceId = in.readString();
        this.loadingProvinceName = in.readString();
        // Read as a long to match the writeLong above; a readDouble here would misalign every
        // later field.
        this.paySpareTime = in.readLong();
        this.productTypeName = in.readString();
        this.unloadingAddress = in.readString();
        this.unloadingAreaId = in.readString();
        this.unloadingAreaName = in.readString();
        this.unloadingCityId = in.readString();
        this.unloadingCityName = in.readString();
        this.unloadingProvinceId = in.readString();
        this.unloadingProvinceName = in.readString();
        this.unloadingTime = in.readString();
        this.useCarType = in.readString();
        this.status = in.readString();
        this.id = in.readString();
        this.routeId = in.readString();
        this.useCarNo = in.readString();
        this.cancelTime = in.readString();
        this.weight = in.readDouble();
        this.width = in.readDouble();
        this.cancelImg = in.readString();
        this.cancelText = in.readString();
        this.companyId = in.readString();
        this.createTime = in.readString();
        this.receiveTime = in.readString();
        this.realLoadTime = in.readString();
        this.realUnloadTime = in.readString();
        this.realSignTime = in.readString();
        this.depositRate = in.readDouble();
        this.insuranceAmount = in.readDouble();
        this.insuranceName = in.readString();
        this.insuranceRate = in.readDouble();
        // Read as text to match writeString; the parse to double happens only later, in the
        // getters.
        this.loadingLat = in.readString();
        this.loadingLng = in.readString();
        this.loadingPersonMobile = in.readString();
        this.loadingPersonName = in.readString();
        this.payAmount = in.readDouble();
        this.perCar = in.readDouble();
        this.perCube = in.readDouble();
        this.perKilo = in.readDouble();
        this.perTon = in.readDouble();
        this.productTypeId = in.readString();
        this.quotationAmount = in.readDouble();
        this.realFreightAmount = in.readDouble();
        this.realGetAmount = in.readDouble();
        this.realWeight = in.readDouble();
        this.serviceAmount = in.readDouble();
        this.serviceType = in.readString();
        this.unloadingLat = in.readDouble();
        this.unloadingLng = in.readDouble();
        this.unloadingPersonMobile = in.readString();
        this.unloadingPersonName = in.readString();
        this.updateTime = in.readString();
        this.userId = in.readString();
        this.userMobile = in.readString();
        this.vehicleNo = in.readString();
        this.vehicleId = in.readString();
        // Final read; if writeToParcel gains a field after this one, it must be read after this
        // line too.
        this.driverUserMobile = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object, so the
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<RouteOrderEntity> CREATOR = new Parcelable.Creator<RouteOrderEntity>() {
        @Override
        public RouteOrderEntity createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which performs the ordered reads.
            return new RouteOrderEntity(source);
        }

        @Override
        public RouteOrderEntity[] newArray(int size) {
            // Returns an array of the given size filled with nulls; Android fills the entries
            // itself when unflattening arrays.
            return new RouteOrderEntity[size];
        }
    };
}

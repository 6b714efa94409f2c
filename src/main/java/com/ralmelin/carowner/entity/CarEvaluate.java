/*
 * Carries one evaluation of a vehicle. It holds text fields for ids, names, an image reference, a
 * comment and a time, plus integer scores and counters, with a getter and setter per field. It
 * declares no constructor, so instances start from the implicit no-argument one with every String
 * null and every int 0. Unlike the other entities here, it is not Parcelable.
 */
package com.ralmelin.carowner.entity;

public class CarEvaluate {
    private String carNo;
    /**
     * The int fields cannot be null, so a score that was never set reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int costPerformance;
    private String createTime;
    private String evaluate;
    private int fastTransportation;
    private int goodAttitude;
    private String id;
    private int licensePlateDisapproval;
    private int serviceSkills;
    private int slowTransportation;
    /**
     * No range is enforced; setStarClass stores any int, including negatives or values above any
     * star scale.
     */
    private int starClass;
    private String useCarId;
    /**
     * Only a string is kept for the head image; nothing here loads, checks or formats it.
     */
    private String userHeadImg;
    private String userId;
    /**
     * userName and userNameHandle are stored independently, and neither setter updates the other.
     */
    private String userName;
    private String userNameHandle;


    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getCostPerformance() {
        return costPerformance;
    }

    public void setCostPerformance(int costPerformance) {
        this.costPerformance = costPerformance;
    }

    /**
     * The time stays raw text; any parsing, ordering or formatting is left to the caller.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public int getFastTransportation() {
        return fastTransportation;
    }

    public void setFastTransportation(int fastTransportation) {
        this.fastTransportation = fastTransportation;
    }

    public int getGoodAttitude() {
        return goodAttitude;
    }

    public void setGoodAttitude(int goodAttitude) {
        this.goodAttitude = goodAttitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLicensePlateDisapproval() {
        return licensePlateDisapproval;
    }

    public void setLicensePlateDisapproval(int licensePlateDisapproval) {
        this.licensePlateDisapproval = licensePlateDisapproval;
    }

    public int getServiceSkills() {
        return serviceSkills;
    }

    public void setServiceSkills(int serviceSkills) {
        this.serviceSkills = serviceSkills;
    }

    public int getSlowTransportation() {
        return slowTransportation;
    }

    public void setSlowTransportation(int slowTransportation) {
        this.slowTransportation = slowTransportation;
    }

    public int getStarClass() {
        return starClass;
    }

    /**
     * Stores the value as given, with no clamping, so callers that draw stars must bound it
     * themselves.
     */
    public void setStarClass(int starClass) {
        this.starClass = starClass;
    }

    public String getUseCarId() {
        return useCarId;
    }

    public void setUseCarId(String useCarId) {
        this.useCarId = useCarId;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNameHandle() {
        return userNameHandle;
    }

    public void setUserNameHandle(String userNameHandle) {
        this.userNameHandle = userNameHandle;
    }
}

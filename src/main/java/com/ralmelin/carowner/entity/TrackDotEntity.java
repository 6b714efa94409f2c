/*
 * Holds one track point, which is either an uploaded GPS fix with speed and heading or a list node
 * that marks a stage. Each constructor fills only its own kind of fields and leaves the rest at
 * zero or null. Sorting compares uploadTime strings as numbers, newest first.
 */
package com.ralmelin.carowner.entity;

/**
 * 轨迹点: 上传的 GPS 点, 或轨迹列表中的装货(1)/卸货(2)/签收(3)/取消(4)节点.
 * 按上传时间从新到旧排序
 */
public class TrackDotEntity implements Comparable<TrackDotEntity> {

    private double lat;
    private double lng;
    //地址, 节点时为时间 "yyyy-MM-dd HH:mm"
    private String locDesc;
    private int speed;
    private float direction;
    private int type;
    private String uploadTime;

    /**
     * Builds a GPS point; type stays 0 and uploadTime stays null.
     */
    public TrackDotEntity(double lat, double lng, String locDesc, int speed, float direction) {
        this.lat = lat;
        this.lng = lng;
        this.locDesc = locDesc;
        this.speed = speed;
        this.direction = direction;
    }

    /**
     * Builds a list node; locDesc carries the time text and the coordinates stay 0.
     */
    public TrackDotEntity(String locDesc, int type) {
        this.locDesc = locDesc;
        this.type = type;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocDesc() {
        return locDesc;
    }

    public int getType() {
        return type;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    @Override
    public int compareTo(TrackDotEntity o) {
        // Parses both uploadTime strings as longs and compares them in reverse, so 200 sorts
        // before 100. Both values must be numeric strings, because a null or non-numeric one
        // throws NumberFormatException.
        return Long.compare(Long.valueOf(o.uploadTime), Long.valueOf(uploadTime));
    }
}

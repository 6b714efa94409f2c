/*
 * Bridges AMap's search and map SDKs, which use different point types, by copying latitude and
 * longitude; a null point throws.
 */
package com.ralmelin.carowner.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图坐标转换
 */
public class AMapUtil {

    /**
     * 搜索服务的 LatLonPoint 转为地图的 LatLng
     */
    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}

/*
 * Holds a nearby cargo source as a map point: its coordinates, the resource id and the full
 * GetOrderResult details, all read-only.
 */
package com.ralmelin.carowner.entity;

import com.ralmelin.carowner.https.model.response.GetOrderResult;

/**
 * 附近货源点
 */
public class GoodsDotEntity {

    private double lat;
    private double lng;
    private String resourceInfoId;
    /**
     * This object is never created here, so it stays null if the source omits it.
     */
    private GetOrderResult goodsResourceInfo;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getResourceInfoId() {
        return resourceInfoId;
    }

    public GetOrderResult getGoodsResourceInfo() {
        return goodsResourceInfo;
    }
}

/*
 * Bundles one goods-resource detail id with the ids of the vehicles to send for it.
 */
package com.ralmelin.carowner.https.model.request;

import java.util.List;

public class SendCarParams {

    private String goodsResourceInfoId;//货源详情id
    private List<String> vehicleIdList;//车辆ID

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it afterwards show
     * up in this request.
     */
    public SendCarParams(String goodsResourceInfoId, List<String> vehicleIdList) {
        this.goodsResourceInfoId = goodsResourceInfoId;
        this.vehicleIdList = vehicleIdList;
    }

    public String getGoodsResourceInfoId() {
        return goodsResourceInfoId;
    }

    public void setGoodsResourceInfoId(String goodsResourceInfoId) {
        this.goodsResourceInfoId = goodsResourceInfoId;
    }

    public List<String> getVehicleIdList() {
        return vehicleIdList;
    }

    public void setVehicleIdList(List<String> vehicleIdList) {
        this.vehicleIdList = vehicleIdList;
    }
}

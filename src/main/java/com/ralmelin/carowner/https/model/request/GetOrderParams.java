/*
 * Holds order query filters and paging values for a request body. status is a boxed Integer and
 * can be null, while currentPage and pageSize are primitive ints and always hold a number.
 */
package com.ralmelin.carowner.https.model.request;

public class GetOrderParams {
    private String vehicleId;
    private Integer status;
    private String loadingTime;
    private String unloadingTime;
    private int currentPage;
    private int pageSize;

    public GetOrderParams(String vehicleId, Integer status, String loadingTime, String unloadingTime, int currentPage, int pageSize) {
        this.vehicleId = vehicleId;
        this.status = status;
        this.loadingTime = loadingTime;
        this.unloadingTime = unloadingTime;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}

/*
 * Holds order query filters (status, vehicle number, load and unload times) and paging, all as
 * strings, for a request body. Four overloaded constructors cover different filter combinations.
 * Any field a constructor does not assign stays null, and vehicleId is not assigned by any of
 * them.
 */
package com.ralmelin.carowner.https.model.request;

public class OrderParams {

    private String status;
    private String vehicleId;
    private String vehicleNo;
    private String loadingTime;
    private String unloadingTime;
    private String currentPage;
    private String pageSize;

    /**
     * The full form takes vehicleNo first and then status, the reverse of the field declaration
     * order.
     */
    public OrderParams(String vehicleNo, String status, String loadingTime, String unloadingTime, String currentPage, String pageSize) {
        this.vehicleNo = vehicleNo;
        this.status = status;
        this.loadingTime = loadingTime;
        this.unloadingTime = unloadingTime;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }


    /**
     * Takes vehicle number, status and paging; loadingTime and unloadingTime end up null.
     */
    public OrderParams(String vehicleNo, String status, String currentPage, String pageSize) {
        this.vehicleNo = vehicleNo;
        this.status = status;
        this.loadingTime = loadingTime;
        this.unloadingTime = unloadingTime;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    /**
     * Omits vehicleNo, so no vehicle number is sent.
     */
    public OrderParams(String status, String loadingTime, String unloadingTime, String currentPage, String pageSize) {
        this.status = status;
        this.loadingTime = loadingTime;
        this.unloadingTime = unloadingTime;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    /**
     * Sets only status and paging; for example ("1", "1", "10") gives status "1", currentPage "1"
     * and pageSize "10", and every other field stays null.
     */
    public OrderParams(String status, String currentPage, String pageSize) {
        this.status = status;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}

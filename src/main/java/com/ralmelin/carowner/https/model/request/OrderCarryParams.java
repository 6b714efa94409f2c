/*
 * Holds an immutable page request for the withdrawable-order list, with page number, page size,
 * type filter and vehicle number.
 */
package com.ralmelin.carowner.https.model.request;

/**
 * 按订单提现的订单列表请求参数
 */
public class OrderCarryParams {

    private int currentPage;
    private int pageSize;
    private int type;
    private String vehicleNo;

    /**
     * pageSize sets how many items come back per page; a null vehicleNo is still stored as null.
     */
    public OrderCarryParams(int currentPage, int pageSize, int type, String vehicleNo) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.type = type;
        this.vehicleNo = vehicleNo;
    }
}

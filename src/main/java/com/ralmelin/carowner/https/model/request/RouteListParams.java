/*
 * Holds the filters and paging values for a route list request as a mutable bean with setters
 * only. Nothing in the class reads the fields back, and any field left unset stays null.
 */
package com.ralmelin.carowner.https.model.request;

/**
 * 路线列表的分页请求参数
 */
public class RouteListParams {

    private String userId;
    private String userType;
    private String status;
    private String carNo;
    private String loadTime;
    private String unloadTime;
    /**
     * page and pageSize are ints, so unset they default to 0. The six String filters default to
     * null instead.
     */
    private int page;
    private int pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

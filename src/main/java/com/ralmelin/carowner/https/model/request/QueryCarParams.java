/*
 * Holds three string paging and status values, set only by the constructor, with no getters or
 * setters.
 */
package com.ralmelin.carowner.https.model.request;

/**
 * 功能描述: 查询车辆的分页请求参数
 */
public class QueryCarParams {

    private String currentPage;
    private String pageSize;
    private String status;


    public QueryCarParams( String currentPage,  String pageSize,  String status) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.status = status;
    }
}

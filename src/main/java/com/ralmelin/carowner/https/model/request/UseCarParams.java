/*
 * Unlike RouteListParams, the page number and page size here are Strings too. They must be set as
 * text, for example "1" for the first page.
 */
package com.ralmelin.carowner.https.model.request;

/**
 * 用车订单列表的分页请求参数, type "0" 全部 ... "4"
 */
public class UseCarParams {

    private String id;
    private String type;
    private String currentPage;
    private String pageSize;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}

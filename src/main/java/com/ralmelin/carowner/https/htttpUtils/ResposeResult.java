/*
 * Holds one page of server data: the page number, the total as a string, a last-page flag and the
 * items.
 */
package com.ralmelin.carowner.https.htttpUtils;

import java.util.ArrayList;

/**
 * 分页数据 (BaseResult 的 data)
 */
public class ResposeResult<T> {

    private int pageNum;
    private String total;
    /**
     * Callers can stop asking for further pages once this is true.
     */
    private boolean isLastPage;
    private ArrayList<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public String getTotal() {
        return total;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public ArrayList<T> getList() {
        return list;
    }
}

/*
 * One page of bound oil cards: the list plus isLastPage, which tells a pager whether to ask for
 * more. Each ListBean pairs a sub-card number with a vehicle number and a discount.
 */
package com.ralmelin.carowner.https.model.response;

import java.util.List;

/**
 * 已绑定油卡的分页列表
 */
public class OilCardResult {

    private boolean isLastPage;
    /**
     * null when the response carries no list key.
     */
    private List<ListBean> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String subCardNo;
        private String vehicleNo;
        private double discount;

        public String getId() {
            return id;
        }

        public String getSubCardNo() {
            return subCardNo;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public double getDiscount() {
            return discount;
        }
    }
}

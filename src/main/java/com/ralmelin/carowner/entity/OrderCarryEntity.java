/*
 * Holds the withdrawable-order response: one page of items inside pageInfo, a separate list of
 * every order that matches the filter, and their total amount. Both lists use the same ListBean
 * type. The only mutable state is ListBean's checked flag, which tracks selection on the screen.
 */
package com.ralmelin.carowner.entity;

import java.util.List;

/**
 * 可提现订单: 分页列表, 筛选条件下的全部订单及总金额
 */
public class OrderCarryEntity {

    private PageInfoBean pageInfo;
    /**
     * Covers every filtered order, not only the current page, so its items can outnumber
     * pageInfo's list.
     */
    private List<PageInfoBean.ListBean> list;
    private double allAmount;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public List<PageInfoBean.ListBean> getList() {
        return list;
    }

    public double getAllAmount() {
        return allAmount;
    }

    public static class PageInfoBean {
        private int pageNum;
        /**
         * Comparing pageNum with pages shows whether more pages remain: pageNum 2 with pages 2 is
         * the last page.
         */
        private int pages;
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            //1 订单 2/3 用车
            private int type;
            private String id;
            private String infoNo;
            private String pid;
            private String pno;
            private double amount;
            //列表中的选中状态, 不参与解析
            private transient boolean checked;

            public int getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public String getInfoNo() {
                return infoNo;
            }

            public String getPid() {
                return pid;
            }

            public String getPno() {
                return pno;
            }

            public double getAmount() {
                return amount;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Because the field is transient, Gson skips it, so every parsed item starts unchecked
             * and the selection lives only in memory.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

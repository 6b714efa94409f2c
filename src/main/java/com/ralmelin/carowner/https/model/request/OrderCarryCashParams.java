/*
 * Assembles a request carrying bank card details, a transaction password, a total amount, the
 * user's mobile and type, and two lists of nested records for orders and vehicle uses. The outer
 * class and both nested beans are Parcelable, so the whole tree can pass between Android
 * components. The outer writeToParcel writes the scalar fields, then hands each list element to
 * its bean's writeToParcel through writeTypedList. The Parcel constructor rebuilds the lists
 * through each bean's CREATOR. Parcel order differs from field declaration order, so any change
 * must follow writeToParcel, not the field list.
 */
package com.ralmelin.carowner.https.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The class is filled through setters after the no-argument constructor, or rebuilt from a Parcel
 * through CREATOR.
 */
public  class OrderCarryCashParams implements Parcelable {

    /**
     * bankCardNo : 银行卡号
     * bankCardReservedPhone : 银行卡预留手机号
     * bankName : 开户行
     * userId : id
     * orderList : [{"orderId":"订单id","orderNo":"订单编号","pid":"主单交易号","pno":"分单交易号"}]
     * useCarList : [{"orderType":"订单类型","useCarId":"用车id","useCarNo":"用车编号","pid":"主单交易号","pno":"分单交易号"}]
     * transactionPassword : 交易密码
     * orderAmount : 订单总计金额
     * userMobile : 用户电话号码
     * userType : 用户类型
     */

    public static final Creator<OrderCarryCashParams> CREATOR = new Creator<OrderCarryCashParams>() {
        @Override
        public OrderCarryCashParams createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which also rebuilds both nested
            // lists.
            return new OrderCarryCashParams(in);
        }

        @Override
        public OrderCarryCashParams[] newArray(int size) {
            // Returns an array of the requested size with all slots null, as the Parcelable
            // contract requires.
            return new OrderCarryCashParams[size];
        }
    };
    private String bankCardNo;
    private String bankCardReservedPhone;
    private String bankName;
    private String userId;
    private String transactionPassword;
    /**
     * The total is held as a double and is parcelled with writeDouble, so it is not converted to
     * text in this class.
     */
    private double orderAmount;
    private String userMobile;
    /**
     * userType is a primitive int, so it defaults to 0 when the no-argument constructor is used
     * and no setter is called.
     */
    private int userType;
    /**
     * Both lists can be null. writeTypedList then writes a length of -1, and createTypedArrayList
     * returns null on read, so a null list stays null after a round trip.
     */
    private List<OrderListBean> orderList;
    private List<UseCarListBean> useCarList;

    /**
     * Leaves strings and lists null and the numeric fields at zero until the setters run.
     */
    public OrderCarryCashParams() {
    }

    /**
     * Reads in this order: six strings (bankCardNo, bankCardReservedPhone, bankName, userId,
     * transactionPassword, userMobile), then the userType int, the orderAmount double, orderList
     * and useCarList. The order matches writeToParcel and not the field declarations, where
     * orderAmount comes before userMobile.
     */
    protected OrderCarryCashParams(Parcel in) {
        bankCardNo = in.readString();
        bankCardReservedPhone = in.readString();
        bankName = in.readString();
        userId = in.readString();
        transactionPassword = in.readString();
        userMobile = in.readString();
        userType = in.readInt();
        // The double is read after the int because that is where writeToParcel put it. Swapping
        // these two reads would misread the bytes of both values.
        orderAmount=in.readDouble();
        // Each element is rebuilt by OrderListBean.CREATOR, which reads four strings per element.
        orderList = in.createTypedArrayList(OrderListBean.CREATOR);
        // Uses UseCarListBean.CREATOR, whose elements begin with an int followed by four strings.
        useCarList = in.createTypedArrayList(UseCarListBean.CREATOR);
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCardReservedPhone() {
        return bankCardReservedPhone;
    }

    public void setBankCardReservedPhone(String bankCardReservedPhone) {
        this.bankCardReservedPhone = bankCardReservedPhone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public List<UseCarListBean> getUseCarList() {
        return useCarList;
    }

    public void setUseCarList(List<UseCarListBean> useCarList) {
        this.useCarList = useCarList;
    }

    public String getTransactionPassword() {
        return transactionPassword;
    }

    public void setTransactionPassword(String transactionPassword) {
        this.transactionPassword = transactionPassword;
    }


    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    @Override
    public int describeContents() {
        // Zero means none of the parcelled contents, nested beans included, carry file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six strings in the same sequence the Parcel constructor reads them.
        dest.writeString(bankCardNo);
        dest.writeString(bankCardReservedPhone);
        dest.writeString(bankName);
        dest.writeString(userId);
        dest.writeString(transactionPassword);
        dest.writeString(userMobile);
        dest.writeInt(userType);
        // orderAmount is written after userType; it is the eighth value in the parcel even though
        // it is declared fifth among the fields.
        dest.writeDouble(orderAmount);
        // Writes the list length and then each OrderListBean's own fields, so the reader must use
        // the matching CREATOR.
        dest.writeTypedList(orderList);
        dest.writeTypedList(useCarList);
    }

    /**
     * Identifies one order in the request by order id, order number and the two transaction
     * numbers pid and pno.
     */
    public static class OrderListBean implements Parcelable {
        /**
         * orderId : 订单id
         * orderNo : 订单编号
         * pid : 主单交易号
         * pno : 分单交易号
         */

        public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel in) {
                // Each element read here consumes exactly the four strings its writeToParcel
                // wrote.
                return new OrderListBean(in);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                return new OrderListBean[size];
            }
        };
        private String orderId;
        private String orderNo;
        private String pid;
        private String pno;

        /**
         * There is no no-argument constructor, so instances come from this constructor or from a
         * Parcel.
         */
        public OrderListBean(String orderId, String orderNo, String pid, String pno) {
            this.orderId = orderId;
            this.orderNo = orderNo;
            this.pid = pid;
            this.pno = pno;
        }

        /**
         * Reads orderId, orderNo, pid and pno in the same order writeToParcel writes them.
         */
        protected OrderListBean(Parcel in) {
            orderId = in.readString();
            orderNo = in.readString();
            pid = in.readString();
            pno = in.readString();
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must stay aligned with the Parcel constructor above. Swapping pid and pno
            // on one side would exchange their values after a round trip.
            dest.writeString(orderId);
            dest.writeString(orderNo);
            dest.writeString(pid);
            dest.writeString(pno);
        }
    }

    /**
     * Identifies one vehicle use in the request by an int order type, use id and number, and the
     * transaction numbers pid and pno.
     */
    public static class UseCarListBean implements Parcelable {
        /**
         * orderType : 订单类型
         * useCarId : 用车id
         * useCarNo : 用车编号
         * pid : 主单交易号
         * pno : 分单交易号
         */

        public static final Creator<UseCarListBean> CREATOR = new Creator<UseCarListBean>() {
            @Override
            public UseCarListBean createFromParcel(Parcel in) {
                return new UseCarListBean(in);
            }

            @Override
            public UseCarListBean[] newArray(int size) {
                return new UseCarListBean[size];
            }
        };
        /**
         * orderType is a primitive int and is parcelled with writeInt, unlike the other four
         * fields, which are strings.
         */
        private int orderType;
        private String useCarId;
        private String useCarNo;
        private String pid;
        private String pno;

        /**
         * As with OrderListBean, there is no no-argument constructor.
         */
        public UseCarListBean(int orderType, String useCarId, String useCarNo, String pid, String pno) {
            this.orderType = orderType;
            this.useCarId = useCarId;
            this.useCarNo = useCarNo;
            this.pid = pid;
            this.pno = pno;
        }

        protected UseCarListBean(Parcel in) {
            // The int is read first because writeToParcel writes it first; reading a string here
            // instead would misalign all four strings that follow.
            orderType = in.readInt();
            useCarId = in.readString();
            useCarNo = in.readString();
            pid = in.readString();
            pno = in.readString();
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getUseCarId() {
            return useCarId;
        }

        public void setUseCarId(String useCarId) {
            this.useCarId = useCarId;
        }

        public String getUseCarNo() {
            return useCarNo;
        }

        public void setUseCarNo(String useCarNo) {
            this.useCarNo = useCarNo;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int followed by useCarId, useCarNo, pid and pno, mirroring the Parcel
            // constructor.
            dest.writeInt(orderType);
            dest.writeString(useCarId);
            dest.writeString(useCarNo);
            dest.writeString(pid);
            dest.writeString(pno);
        }
    }
}

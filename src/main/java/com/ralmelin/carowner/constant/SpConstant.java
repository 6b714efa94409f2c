/*
 * Keys for values kept through SPUtils. BaseActivity reads IS_LOGIN with a default of false to
 * decide whether to run its version check. Each key string in this class is distinct, so no two
 * constants share a stored value.
 */
package com.ralmelin.carowner.constant;

/**
 * Holds only compile-time String constants. Their values are inlined where they are used, so a
 * changed key stops matching data already stored under the old string.
 */
public class SpConstant {

    /**
     * 是否第一次打开应用
     */
    public static final String IN_APP = "in_app";

    /**
     * 是否第一次登录
     */
    public static final String FIRST_LOGIN = "first_login";

    /**
     * 用户id
     */
    public static final String KEY_USERID = "user_id";
    /**
     * Stored under "message_click", without the is_ prefix of the field name.
     */
    public static final String IS_MESSAGE_CLICK = "message_click";
    /**
     * 是否有交易密码
     */
    public static final String HAVE_PWD = "have_pwd";
    /**
     * 手机号
     */
    public static final String KEY_PHONE = "key_phone";

    /**
     * 是否是第一次进入
     */
    public static final String FIRST_ENTER = "first_enter";
    /**
     * 是否是第一次关注
     */
    public static final String FIRST_ATTENTION = "first_attention";
    /**
     * 登录状态
     */
    public static final String IS_LOGIN = "is_login";
    /**
     * 用户类型
     */
    public static final String USER_TYPE = "user_type";
    public static final String DRIVER_CAR_ID = "driver_car_id";
    public static final String PUBLIC_ROUTE_INFO = "public_route_info";
    /**
     * 银行表银行总额
     */
    public static final String BANK_CARD_AMOUNT = "bank_card_amount";
    /**
     * 是否停工
     */
    public static final String IS_STOP = "is_stop";
    /**
     * 认证状态
     */
    public static final String ATTESTATION_STATUS = "atteatation_status";
    /**
     * 认证类型
     */
    public static final String ATTESTATION_TYPE = "attestation_type";
    /**
     * 车辆改变信息
     */
    public static final String CHANGE_CAR_INFO = "change_car_info";
    /**
     * 重新添加车辆
     */
    public static final String ADD_CAR_AGAIN = "add_car_again";
    public static final String SCHEDULE_TYPE = "schedule_type";
    public static final String ENTER_TYPE = "enter_type";
    /**
     * 头像
     */
    public static final String AVATAR = "avatar";
    /**
     * 是否需要刷新车辆信息
     */
    public static final String REFRESH_CAR_INFO = "refresh_car_info";
    /**
     * 跳转的首页
     */
    public static final String RETURN_TYPE = "return_type";
    /**
     * 支付类型
     */
    public static final String PAY_TYPE = "pay_type";
    /**
     * 派车单Id
     */
    public static final String ORDER_ID = "order_id";
    public static final String PHONE_IMEI = "phone_imei";
    /**
     * 修改密码类型
     */
    public static final String CHANGE_PWD_TYPE = "change_pwd_type";
    /**
     * 是否有线路
     */
    public static final String HAVE_ROUTE_INFO = "have_route_info";
    public static final String CAN_CHANGE = "can_change";
    /**
     * 是否找登陆密码
     */
    public static final String IS_FIND_PWD = "is_find_pwd";
    /**
     * 是否更改过手机号
     */
    public static final String IS_CHANGE_PHOEN = "is_change_phone";
    /**
     * 折扣
     */
    public static final String DISCOUNT = "discount";
}

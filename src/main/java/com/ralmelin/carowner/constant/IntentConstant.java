/*
 * Names the extra keys that screens put on an Intent and read back on the receiving side. Sender
 * and receiver must use the same constant, because the string value, not the field name, is the
 * key. Several values are spelled differently from their field names, so code should refer to the
 * constants rather than retype the literals.
 */
package com.ralmelin.carowner.constant;

/**
 * All fields are compile-time constants, so their values are inlined into the classes that use
 * them; changing a value means recompiling those classes as well.
 */
public class IntentConstant {

     /**
      * The receiver must read this extra with the same type the sender wrote, or the lookup fails.
      */
     public static final String LOGIN_RESULT = "login_result";

     public static final String MESSAGE_TYPE = "message_type";

     /**
      * Phone and password travel as two separate extras under these two keys.
      */
     public static final String USER_PHONE = "user_phone";
     public static final String USER_PASSWORD = "user_password";

    public static final String ORDER_ID = "order_id";
    public static final String IS_APPEAL_DETAIL = "is_appeal_detail";
    public static final String APPEAL_STATUS = "appeall_status";
    public static final String BILL_ENTITY = "bill_entity";
    public static final String IS_CANCEL_DETAIL = "is_cancel_detail";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";
    public static final String CALL_TYPE = "call_type";
    public static final String CAR_STATUS = "car_status";
    public static final String COLOR = "color";
    /**
     * The key is "bond_money", which differs from the field name.
     */
    public static final String BONE_MONEY = "bond_money";
    public static final String ATTESTATION_STATUS = "atteatation_status";
    public static final String IS_BOND = "is_bond";
    public static final String CERTIFING_TYPE = "certify_type";
    public static final String MAIN_ORDER_NO = "main_order_no";
    public static final String CAR_NO = "car_no";
    /**
     * Same text as SpConstant.KEY_USERID, but Intent extras and SPUtils keys live in separate
     * stores, so they do not collide.
     */
    public static final String USER_ID = "user_id";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String ADDRESS = "address";
    public static final String RECHARGE_AMOUNT = "recharge_amout";
    public static final String CHSHOUT_AMOUNT = "cashout_amout";
    public static final String ATTESTATION_ERROR_REAASON = "atteatation_error";
    public static final String CAR_ERROR_REASON = "car_error_reason";
    public static final String IS_CHANGE_DRIVER = "is_change_driver";
    public static final String LOOK_OR_ADD_CAR = "look_or_add_car";
    public static final String CAR_INFO = "car_info";
    public static final String TYPE = "type";
    public static final String CAR_ID = "car_id";
    public static final String COMPANY_INFO_ID = "company_info_id";
    public static final String DRIVER_INFO = "driver_info";
    public static final String DRIVER_INFO_ID = "driver_info_id";
    public static final String USER_TYPE = "user_type";
    public static final String CITY_LIST = "city_list";
    public static final String IS_ADD_BANK = "is_add_bank";
    public static final String BANK_NAME = "bank_name";
    public static final String BANK_NUMBER = "bank_number";
    public static final String BANK_CARD_INFO = "bank_card_info";
    public static final String WALLET_DETAIL = "wallet_detail";
    public static final String IMG_TYPE = "img_type";
    public static final String OIL_CARD_NO = "oil_card_no";
    public static final String OIL_CARD_ID = "oil_card_id";
    public static final String HAVE_ROAD_NO = "have_road_no";
    public static final String ADD_CAR_INFO = "add_car_info";
    public static final String COMPANY_NAME = "company_name";
    public static final String UPDATE_URL = "update_url";
    public static final String FORCE_UPDATE = "force_update";
    public static final String UPDATE_CONTENT = "update_content";
    public static final String PERSON_VERIFY_INFO = "person_verify_info";
    public static final String PARAMS = "params";
    public static final String COMPANY_INFO_ENTER_STATUS = "company_info_enter_status";
    public static final String CAR_USER = "car_user";
    public static final String COMPANY_ATTENTION_INFO = "company_attention_info";
    public static final String SUBMIT_TIME = "submit_time";
    public static final String DRIVER_USER = "driver_user";
    public static final String MAIN_ORDER_ID = "main_order_id";
    public static final String ORDER_DETAIL = "order_detail";
    public static final String ORDER_STATUS = "order_status";
    public static final String SCHEDULE_ID = "schedule_id";
    public static final String CAR_PALTE_NUMBER = "car_plate_number";
    public static final String DRIVER_TYPE = "driver_type";
    public static final String IMAGE_URL = "image_url";
    public static final String AVATAR_URL = "avatar_url";
    public static final String PAY_PWD = "pay_pwd";
    public static final String DISCOUNT = "discount";
    public static final String PUBLIC_ROUTE_ENTITY = "public_route_entity";
    public static final String PUBLIC_ROUTE_PARAMS = "public_route_params";
    public static final String ORDER_CHILD_NO = "order_child_no";
    public static final String ORDER_CHILD_ID = "order_child_id";
    /**
     * The key is "isc_change_bank"; both sides must use this constant for the extra to be found.
     */
    public static final String IS_CHANGE_BANK = "isc_change_bank";
    public static final String APPEAL_ENTITY = "appeal_entity";
    public static final String MONEY = "money";
    public static final String IS_DRIVER = "is_driver";
    public static final String PWD_TYPE = "pwd_type";
    public static final String VERIFY_TYPE = "verify_type";
    /**
     * Same value as VERIFY_TYPE, so both constants name one extra. Putting both on an Intent keeps
     * only the value written last, and reading either one returns it.
     */
    public static final String VERIFY_TRADE_PWD_TYPE = "verify_type";
    public static final String FIRST_APPEAL = "first_appeal";
    public static final String EMERGENCY_CONTACT = "emergency_contact";
    public static final String USER_NAME = "user_name";
    public static final String ID_CARD = "id_card";
    public static final String TRAD_PASSWORD = "trad_pwd";

    /**
     * The value is all lowercase, "public_route_id", unlike the mixed-case field name.
     */
    public static final String PUBLIC_ROUTE_Id = "public_route_id";
}

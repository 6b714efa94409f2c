package com.ralmelin.carowner.https.htttpUtils;

/**
 * 通用的Model
 */
public class BaseResult<T> {

    // 请求成功
    public static final String RESULT_OK = "0000";
    // 自动登录
    public static final String RESULT_AUTO_LOGIN = "2000";
    // 驾驶员
    public static final String RESULT_DRIVER = "4444";
    // 返回码
    public String code;
    // 返回信息
    public String msg;
    // 返回数据
    public T data;
}

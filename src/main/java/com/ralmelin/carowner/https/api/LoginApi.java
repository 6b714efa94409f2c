/*
 * Declares the login and post-login checks for car owners and drivers. These cover mobile-based
 * login with or without a code, reading user info, checking authentication and disclaimer state,
 * submitting the disclaimer, and verifying transaction passwords. All parameters travel as URL
 * query strings on POST requests.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.response.DisclaimerResult;
import com.ralmelin.carowner.https.model.response.LoginEntity;
import com.ralmelin.carowner.https.model.response.LoginResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method returns an Observable that sends its request on subscription. The login and user
 * info calls are typed with LoginEntity or LoginResult, while the two status checks return their
 * payload as a plain String.
 */
public interface LoginApi {

    /**
     * 登录
     */
    @POST("/member-service/member/restful/car/user/exclude/login")
    Observable<BaseResult<LoginEntity>> login(@Query("mobile") String mobile,
                                      @Query("userType") String userType,
                                      @Query("imei") String imei);

    /**
     * Uses the same parameters and result type as login, plus a code parameter, and posts to the
     * userLogin path instead. For example, mobile, userType, imei and code all go into the query
     * string, and a null code is left out of the URL entirely.
     */
    @POST("/member-service/member/restful/car/user/exclude/userLogin")
    Observable<BaseResult<LoginEntity>> userLogin(@Query("mobile") String mobile,
                                      @Query("userType") String userType,
                                      @Query("imei") String imei,@Query("code") String code);

    /**
     * 获取用户信息
     */
    @POST("/member-service/member/restful/car/user/userInfo")
    Observable<BaseResult<LoginResult>> getUserInfo(@Query("mobile") String mobile, @Query("userType") String userType);

    /**
     * 查询用户是否认证
     */
    @POST("/member-service/member/restful/car/user/exclude/isAuthentication")
    Observable<BaseResult<String>> checkAuthentication(@Query("mobile") String mobile);

    /**
     * 查询用户是否免责
     */
    @POST("/member-service/member/restful/car/user/exclude/exemptionLetterVerification")
    Observable<BaseResult<String>> getExemptionLetterVerification(@Query("mobile") String mobile);

    /**
     * 提交免责
     */
    @POST("/member-service/member/restful/car/user/exclude/exemptionLetter")
    Observable<BaseResult> submitExemptionLetter(@Query("mobile") String mobile,
                                         @Query("exemptionLetter") String exemptionLetter);

    /**
     * 获取免责结果
     */
    @POST("/member-service/member/restful/car/user/exclude/getExemptionLetterStatus")
    Observable<BaseResult<DisclaimerResult>> getExemptionLetterStatus(@Query("userMobile") String mobile,
                                                              @Query("userType") String userType);

    /**
     * Checks a car owner's transaction password against the mobile number. Both values travel as
     * query parameters, and the reply is a raw BaseResult with no typed payload.
     */
    @POST("/member-service/member/restful/car/user/exclude/transactionPasswordLogin")
    Observable<BaseResult> transactionPasswordLogin(@Query("mobile") String mobile,
                                         @Query("transactionPassword") String transactionPassword);

    /**
     * Driver counterpart of transactionPasswordLogin. It takes the same parameters, but its path
     * sits under the driver section of the member service instead of the car/user exclude section.
     */
    @POST("/member-service/member/restful/driver/transactionPasswordLogin")
    Observable<BaseResult> driverTransactionPasswordLogin(@Query("mobile") String mobile,
                                            @Query("transactionPassword") String transactionPassword);

}

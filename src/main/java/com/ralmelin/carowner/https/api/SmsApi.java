/*
 * Declares the SMS verification calls: sending a code to a mobile number, checking a code, and
 * checking whether a new mobile number is acceptable for an owner or a driver.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.https.htttpUtils.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * checkSms returns its payload as a String, while the other three use raw BaseResult. Both mobile
 * checks send the number under the query name newMobile, not mobile. A null argument drops its
 * parameter from the URL, since Retrofit omits null query values.
 */
public interface SmsApi {

    /**
     * 发送短信验证码接口方法
     *
     * @param mobile 手机号
     */
    @POST("/member-service/member/restful/exclude/send")
    Observable<BaseResult> sendSms(@Query("mobile") String mobile);

    /**
     * 验证验证码是否合法
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    @POST("/member-service/member/restful/exclude/checkSms")
    Observable<BaseResult<String>> checkSms(@Query("mobile") String mobile,
                                    @Query("code") String code);

    /**
     * 验证车主手机号是否合法
     */
    @POST("/member-service/member/restful/car/user/exclude/verificationMobile")
    Observable<BaseResult> verifyCarUserMobile(@Query("newMobile") String mobile);

    /**
     * 验证司机手机号是否合法
     */
    @POST("/member-service/member/restful/driver/verificationMobile")
    Observable<BaseResult> verifyDriverMobile(@Query("newMobile") String mobile);

}

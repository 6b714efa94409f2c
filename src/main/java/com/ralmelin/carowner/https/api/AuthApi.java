/*
 * Declares the Retrofit contract for account verification in the member service. It covers user
 * status, enterprise and personal certification, checks for duplicate ID cards and enterprise
 * names, setting transaction passwords for owners and drivers, and reading back stored person and
 * enterprise records. Every method is an HTTP POST whose reply arrives through an RxJava
 * Observable wrapped in BaseResult, and the request runs only when a caller subscribes. The
 * interface holds no state of its own.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.request.CompanyAttentionParams;
import com.ralmelin.carowner.https.model.request.PersonAttentionParams;
import com.ralmelin.carowner.https.model.response.CompanyInfoResult;
import com.ralmelin.carowner.https.model.response.VerifyPersonInfoResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApi {

    /**
     * 获取用户状态
     */
    @POST("/member-service/member/restful/car/user/getStatus")
    Observable<BaseResult<Integer>> getUserStatus();

    /**
     * 提交企业信息
     */
    @POST("/member-service/member/restful/car/enterprise/enterpriseCertification")
    Observable<BaseResult> submitEnterpriseCertification(@Body CompanyAttentionParams params);

    /**
     * 提交个人信息
     */
    @POST("/member-service/member/restful/car/person/personAuthenticaiton")
    Observable<BaseResult> submitPersonAuthentication(@Body PersonAttentionParams params);

    /**
     * 验证身份证是否存在
     */
    @POST("/member-service/member/restful/car/person/idCardExists")
    Observable<BaseResult> checkIdCardExists(@Query("idCard") String idCard);

    /**
     * 设置支付密码
     */
    @POST("/member-service/member/restful/car/user/exclude/insertTransactionPassword")
    Observable<BaseResult> insertTransactionPassword(@Query("mobile") String mobile,
                                             @Query("transactionPassword") String transactionPassword);

    /**
     * 获取实名认证信息
     */
    @POST("/member-service/member/restful/car/person/getPersonByUserId")
    Observable<BaseResult<VerifyPersonInfoResult>> getPersonByUserId(@Query("userId") String userId);

    /**
     * 设置司机支付密码
     */
    @POST("/member-service/member/restful/driver/insertTransactionPassword")
    Observable<BaseResult> insertDriverTransactionPassword(@Query("mobile") String mobile,
                                                   @Query("transactionPassword") String transactionPassword);

    /**
     * 根据企业名称获取企业信息才检查是否存在同一家企业
     */
    @POST("/member-service/member/restful/car/enterprise/getEnterpriseByEnterpriseName")
    Observable<BaseResult> getEnterpriseByName(@Query("enterpriseName") String enterpriseName);

    /**
     * 获取企业信息
     */
    @POST("/member-service/member/restful/car/enterprise/getEnterpriseInformationByUserId")
    Observable<BaseResult<CompanyInfoResult>> getEnterpriseInfoByUserId(@Query("userId") String userId);

    /**
     * 获取企业信息
     */
    @POST("/member-service/member/restful/car/enterprise/getEnterpriseInformationById")
    Observable<BaseResult<CompanyInfoResult>> getEnterpriseInfoById(@Query("id") String id);


}

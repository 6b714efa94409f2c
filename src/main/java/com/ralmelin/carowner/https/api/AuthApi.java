package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.request.CompanyAttentionParams;
import com.ralmelin.carowner.https.model.request.PersonAttentionParams;
import com.ralmelin.carowner.https.model.response.CompanyInfoResult;
import com.ralmelin.carowner.https.model.response.VerifyPersonInfoResult;

import io.a.ab;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for owner authentication and enterprise certification. Each path begins with a
 * slash, so it resolves from the host root and ignores any path in the base URL. Query arguments
 * go into the URL even though every call is a POST, and a null query argument is left out of the
 * request. getEnterpriseInfoByUserId and getEnterpriseInfoById return the same result type but
 * look it up by different keys.
 */
public interface AuthApi {

    /**
     * 获取用户状态
     */
    @POST("/member-service/member/restful/car/user/getStatus")
    ab<BaseResult<Integer>> getUserStatus();

    /**
     * 提交企业信息
     */
    @POST("/member-service/member/restful/car/enterprise/enterpriseCertification")
    ab<BaseResult> submitEnterpriseCertification(@Body CompanyAttentionParams params);

    /**
     * 提交个人信息
     */
    @POST("/member-service/member/restful/car/person/personAuthenticaiton")
    ab<BaseResult> submitPersonAuthentication(@Body PersonAttentionParams params);

    /**
     * 验证身份证是否存在
     */
    @POST("/member-service/member/restful/car/person/idCardExists")
    ab<BaseResult> checkIdCardExists(@Query("idCard") String idCard);

    /**
     * 设置支付密码
     */
    @POST("/member-service/member/restful/car/user/exclude/insertTransactionPassword")
    ab<BaseResult> insertTransactionPassword(@Query("mobile") String mobile,
                                             @Query("transactionPassword") String transactionPassword);

    /**
     * 获取实名认证信息
     */
    @POST("/member-service/member/restful/car/person/getPersonByUserId")
    ab<BaseResult<VerifyPersonInfoResult>> getPersonByUserId(@Query("userId") String userId);

    /**
     * 设置司机支付密码
     */
    @POST("/member-service/member/restful/driver/insertTransactionPassword")
    ab<BaseResult> insertDriverTransactionPassword(@Query("mobile") String mobile,
                                                   @Query("transactionPassword") String transactionPassword);

    /**
     * 根据企业名称获取企业信息才检查是否存在同一家企业
     */
    @POST("/member-service/member/restful/car/enterprise/getEnterpriseByEnterpriseName")
    ab<BaseResult> getEnterpriseByName(@Query("enterpriseName") String enterpriseName);

    /**
     * 获取企业信息
     */
    @POST("/member-service/member/restful/car/enterprise/getEnterpriseInformationByUserId")
    ab<BaseResult<CompanyInfoResult>> getEnterpriseInfoByUserId(@Query("userId") String userId);

    /**
     * 获取企业信息
     */
    @POST("/member-service/member/restful/car/enterprise/getEnterpriseInformationById")
    ab<BaseResult<CompanyInfoResult>> getEnterpriseInfoById(@Query("id") String id);


}

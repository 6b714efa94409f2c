/*
 * Declares the driver certification calls: submitting certification data as a request body,
 * reading one driver by id, and updating the authentication state for a user id.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.request.DriverAttentionParams;
import com.ralmelin.carowner.https.model.response.DriverInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Only getDriverById returns a typed payload, which is DriverInfoEntity. The submit and update
 * calls use raw BaseResult, so callers get no converted data object from them.
 */
public interface DriverApi {

    /**
     * 提交司机信息
     */
    @POST("/member-service/member/restful/driver/driverCertification")
    Observable<BaseResult> submitDriverCertification(@Body DriverAttentionParams params);

    /**
     * 获取司机信息
     */
    @POST("/member-service/member/restful/driver/getDriverById")
    Observable<BaseResult<DriverInfoEntity>> getDriverById(@Query("id") String id);

    /**
     * 修改司机认证状态
     */
    @POST("/member-service/member/restful/driver/updateDriverAuthentication")
    Observable<BaseResult> updateDriverAuthentication(@Query("userId") String userId);

}

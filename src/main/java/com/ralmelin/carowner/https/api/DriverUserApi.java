/*
 * Retrofit service for driver and vehicle-owner profile calls: a driver lookup by id, plus name
 * and head-portrait updates split between a car-user path and a driver path. Each method POSTs
 * with its arguments as URL query parameters and no body, and returns an Observable that sends
 * nothing until subscribed. The update calls return a raw BaseResult whose data stays untyped.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.DriverUser;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverUserApi {

    //根据id获取司机用户信息
    @POST("/member-service/member/restful/driver/getDriverById")
    Observable<BaseResult<DriverUser>> getDriverById(@Query("id") String id);

    //修改名称（车辆人）
    @POST("/member-service/member/restful/car/user/updateUserName")
    Observable<BaseResult> updateCarUserName(@Query("userId") String userId, @Query("userName") String userName);
    //修改名称（驾驶员）
    @POST("/member-service/member/restful/driver/updateUserName")
    Observable<BaseResult> updateDriverUserName(@Query("userId") String userId, @Query("userName") String userName);
    //修改头像（车辆人）
    @POST("/member-service/member/restful/car/user/updateHeadPortrait")
    Observable<BaseResult> updateCarUserHeadPortrait(@Query("userId") String userId, @Query("userHeadPortrait") String userHeadPortrait);
    //修改头像（驾驶员）
    @POST("/member-service/member/restful/driver/updateHeadPortrait")
    Observable<BaseResult> updateDriverHeadPortrait(@Query("userId") String userId, @Query("userHeadPortrait") String userHeadPortrait);
}

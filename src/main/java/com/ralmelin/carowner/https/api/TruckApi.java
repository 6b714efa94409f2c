/*
 * Retrofit service for a member's vehicles: listing them (all, new, dispatch, by status, by driver
 * mobile), reading one by id or plate number, adding, updating, deleting, checking and appealing a
 * vehicle, and binding or unbinding a driver. Bodies are serialized entities or QueryCarParams,
 * and scalar arguments go as query parameters, except in the two form-encoded calls. getTruckById
 * and getTruckDetailById post to the same path with the same id parameter, as do
 * getTruckListByStatus and getTruckListByStatusAgain with the same body.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.AppealTruckEntity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.request.QueryCarParams;
import com.ralmelin.carowner.https.model.response.TruckInfoVo;
import com.ralmelin.carowner.https.model.response.TruckListResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TruckApi {

    //获取车辆列表
    @POST("/member-service/memberCarVehicle/getCarList")
    Observable<BaseResult<List<TruckInfoEntity>>> getCarList();

    //申诉
    @POST("/member-service/memberCarVehicle/appeal")
    Observable<BaseResult> appeal(@Body AppealTruckEntity appealTruckEntity);

    /**
     * Sends the whole TruckInfoEntity as the JSON body; the reply's data is read as a String.
     */
    @POST("/member-service/memberCarVehicle/addMemberCarVehicle")
    Observable<BaseResult<String>> addMemberCarVehicle(@Body TruckInfoEntity truckInfoEntity);

    /**
     * Combines a JSON body with a type query parameter in one request.
     */
    @POST("/member-service/memberCarVehicle/updateMemberCarVehicle")
    Observable<BaseResult> updateMemberCarVehicle(@Body TruckInfoEntity truckInfoEntity,@Query("type") String type);

    @POST("/member-service/memberCarVehicle/selectMemberCarVehicleByStatus")
    Observable<BaseResult<TruckListResult>> getTruckListByStatus(@Body QueryCarParams queryCarParams);


    /**
     * Same path, body and reply type as getTruckListByStatus; only the method name differs.
     */
    @POST("/member-service/memberCarVehicle/selectMemberCarVehicleByStatus")
    Observable<BaseResult<TruckListResult>> getTruckListByStatusAgain(@Body QueryCarParams queryCarParams);

    @FormUrlEncoded
    @POST("/member-service/memberCarVehicle/checkMemberCarVehicle")
    Observable<BaseResult<String>> checkMemberCarVehicle(@Field("vehicleNo") String vehicleNo);


    /**
     * The Java parameter vehicleNo is sent under the query key id.
     */
    @POST("/member-service/memberCarVehicle/addDriverUser")
    Observable<BaseResult> addDriverUser(@Query("id") String vehicleNo,@Query("bindDriverUserMobile") String bindDriverUserMobile,@Query("driverLicenseImage") String driverLicenseImage);


    @POST("/member-service/memberCarVehicle/getNewCarList ")
    Observable<BaseResult<List<TruckInfoEntity>>> getNewCarList();


    //获取车辆详情
    @POST("/member-service/vehicle/getVehicleByVehicleNumber")
    Observable<BaseResult<TruckInfoVo>> getVehicleByVehicleNumber(@Query("vehicleNumber") String vehicleNumber);

    @POST("/member-service/memberCarVehicle/dispatchList")
    Observable<BaseResult<List<TruckInfoEntity>>> getDispatchList();

    //根据驾驶员手机号查看车辆
    @POST("/member-service/memberCarVehicle/getVehicleByDriverUserMobile")
    Observable<BaseResult> getVehicleByDriverUserMobile(@Query("userMobile") String userMobile);

    //驾驶员管理的车辆
    @POST("/member-service/memberCarVehicle/driverManageCar")
    Observable<BaseResult<TruckInfoEntity>> getDriverManageCar();
    //解绑驾驶员
    @POST("/member-service/memberCarVehicle/untyingDriver")
    Observable<BaseResult> untyingDriver(@Query("id") String id);

    /**
     * Reads the car user into AppealTruckEntity, the same type that appeal sends as its body.
     */
    @POST("/member-service/memberCarVehicle/selectCarUser")
    Observable<BaseResult<AppealTruckEntity>> getCarUser();

    //获取车辆详情
    @POST("/member-service/memberCarVehicle/selectMemberCarVehicleById")
    Observable<BaseResult<TruckInfoEntity>> getTruckById(@Query("id") String id);

    //删除车辆
    @FormUrlEncoded
    @POST("/member-service/memberCarVehicle/deleteMemberCarVehicle")
    Observable<BaseResult> deleteMemberCarVehicle(@Field("id") String id);

    //获取车辆详情
    @POST("/member-service/memberCarVehicle/selectMemberCarVehicleById")
    Observable<BaseResult<TruckInfoEntity>> getTruckDetailById(@Query("id") String id);



}

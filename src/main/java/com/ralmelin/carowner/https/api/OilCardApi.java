/*
 * Declares the fuel card calls: listing vehicles with no card, paging card bindings, binding and
 * unbinding cards, and recording a recharge.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.request.ChargeOilCardParams;
import com.ralmelin.carowner.https.model.request.OilCardRequest;
import com.ralmelin.carowner.https.model.response.OilCardResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * selectCarNoOil takes no parameters, and it returns a bare List of TruckInfoEntity inside
 * BaseResult. listOilCardBind sends pageNum as a primitive int, so a page number is always
 * present, for example pageNum=2. The binding and recharge calls send OilCardRequest and
 * ChargeOilCardParams as converter-serialized bodies.
 */
public interface OilCardApi {

    /**
     * 获取没有绑卡的车辆
     */
    @POST("/member-service/memberCarVehicle/selectCarNoOil")
    Observable<BaseResult<List<TruckInfoEntity>>> selectCarNoOil();

    /**
     * 获取油卡列表
     */
    @POST("/member-service/member/oilCardBind/listOilCardBind")
    Observable<BaseResult<OilCardResult>> listOilCardBind(@Query("pageNum") int pageNum);

    /**
     * 绑定油卡
     */
    @POST("/member-service/member/oilCardBind/saveOilCardBind")
    Observable<BaseResult> saveOilCardBind(@Body OilCardRequest params);

    /**
     * 删除绑卡
     */
    @POST("/member-service/member/oilCardBind/deleteOilCardBind")
    Observable<BaseResult> deleteOilCardBind(@Query("id") String id);

    /**
     * 添加充值
     */
    @POST("/member-service/member/oilCardRecharge/saveOilCardRecharge")
    Observable<BaseResult> saveOilCardRecharge(@Body ChargeOilCardParams params);
}

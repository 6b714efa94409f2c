/*
 * Declares the route and vehicle-dispatch calls, split across the vehicle and trade services.
 * Route calls list, publish, read and stop routes, compute stopping points and distance, and read
 * vehicle ratings and reviews. Dispatch-order calls list, read and update dispatch orders, cancel
 * or confirm cancellation, pay a deposit, read remaining time and check ownership. Every method is
 * a POST returning an Observable of BaseResult, sent when subscribed. Query-only calls pass ids
 * and codes in the URL, and richer requests pass a params object as the body.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.CarEvaluate;
import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.model.request.CancelUseCarParams;
import com.ralmelin.carowner.https.model.request.ChangeRouteParams;
import com.ralmelin.carowner.https.model.request.PayDepositParams;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.https.model.request.RouteListParams;
import com.ralmelin.carowner.https.model.request.StoppingPointParama;
import com.ralmelin.carowner.https.model.request.UseCarParams;
import com.ralmelin.carowner.https.model.response.CarGradeEntity;
import com.ralmelin.carowner.https.model.response.RouteEntity;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.https.model.response.StoppingPointResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paged list replies use BaseResult around ResposeResult, while single reads return the entity
 * directly. Primitive int query values are always sent: getListByCarNo with page 1 and pageSize 10
 * adds page=1&pageSize=10, and cancelConfirm always carries a type. String query values such as
 * carNo or status are left out of the URL when null. stopRecoveryOrders returns an Integer payload
 * and insertRoute returns a String.
 */
public interface RouteApi {

    /**
     * 获取路线列表
     */
    @POST("/vehicle-service/car/route/getCarRouteList")
    Observable<BaseResult<ResposeResult<RouteEntity>>> getCarRouteList(@Body RouteListParams params);

    /**
     * Same path, body type and result type as getCarRouteList, so it sends an identical request.
     */
    @POST("/vehicle-service/car/route/getCarRouteList")
    Observable<BaseResult<ResposeResult<RouteEntity>>> getCarRouteList2(@Body RouteListParams params);

    /**
     * Identical in path, body and result to getCarRouteList.
     */
    @POST("/vehicle-service/car/route/getCarRouteList")
    Observable<BaseResult<ResposeResult<RouteEntity>>> getCarRouteList3(@Body RouteListParams params);

    /**
     * Identical in path, body and result to getCarRouteList.
     */
    @POST("/vehicle-service/car/route/getCarRouteList")
    Observable<BaseResult<ResposeResult<RouteEntity>>> getCarRouteList4(@Body RouteListParams params);

    /**
     * 发布路线
     */
    @POST("/vehicle-service/car/route/insert")
    Observable<BaseResult<String>> insertRoute(@Body PublicRouteParams params);

    /**
     * 中间停靠点
     */
    @POST("/vehicle-service/car/route/getStoppingPoint")
    Observable<BaseResult<StoppingPointResponse>> getStoppingPoint(@Body StoppingPointParama params);

    /**
     * 获取调车单
     */
    @POST("/trade-service/tradeUseCar/selectUseCarList")
    Observable<BaseResult<ResposeResult<RouteOrderEntity>>> selectUseCarList(@Body UseCarParams params);

    /**
     * Same path, UseCarParams body and result type as selectUseCarList, so it sends an identical
     * request.
     */
    @POST("/trade-service/tradeUseCar/selectUseCarList")
    Observable<BaseResult<ResposeResult<RouteOrderEntity>>> selectUseCarList2(@Body UseCarParams params);

    /**
     * Identical in path, body and result to selectUseCarList.
     */
    @POST("/trade-service/tradeUseCar/selectUseCarList")
    Observable<BaseResult<ResposeResult<RouteOrderEntity>>> selectUseCarList3(@Body UseCarParams params);

    /**
     * Identical in path, body and result to selectUseCarList.
     */
    @POST("/trade-service/tradeUseCar/selectUseCarList")
    Observable<BaseResult<ResposeResult<RouteOrderEntity>>> selectUseCarList4(@Body UseCarParams params);

    /**
     * Identical in path, body and result to selectUseCarList.
     */
    @POST("/trade-service/tradeUseCar/selectUseCarList")
    Observable<BaseResult<ResposeResult<RouteOrderEntity>>> selectUseCarList5(@Body UseCarParams params);

    /**
     * 获取详情
     */
    @POST("/vehicle-service/car/route/selectCarRouteById")
    Observable<BaseResult<RouteEntity>> selectCarRouteById(@Query("id") String id);

    /**
     * 取消订单
     */
    @POST("/trade-service/tradeUseCar/cancelUseCar")
    Observable<BaseResult> cancelUseCar(@Body CancelUseCarParams params);

    /**
     * 取消订单确认
     */
    @POST("/trade-service/tradeUseCar/cancelConfirm")
    Observable<BaseResult> cancelConfirm(@Query("id") String id,
                                 @Query("type") int type);

    /**
     * 订单支付保证金
     */
    @POST("/trade-service/tradeUseCar/useCarPayDeposit")
    Observable<BaseResult> payUseCarDeposit(@Body PayDepositParams params);

    /**
     * 查看车源评价
     */
    @POST("/vehicle-service/getListByCarNo")
    Observable<BaseResult<ResposeResult<CarEvaluate>>> getListByCarNo(@Query("carNo") String carNo,
                                                              @Query("page") int page,
                                                              @Query("pageSize") int pageSize);

    /**
     * 更新调车单状态
     */
    @POST("/trade-service/tradeUseCar/updateUseCar")
    Observable<BaseResult> updateUseCar(@Query("id") String id,
                                @Query("status") String status);

    /**
     * 获取距离
     */
    @POST("/vehicle-service/car/route/getDistance")
    Observable<BaseResult<CityParams>> getDistance(@Query("addressCode") String addressCode,
                                           @Query("addressName") String addressName,
                                           @Query("loadLocation") String loadLocation);

    /**
     * 获取调车单详情
     */
    @POST("/trade-service/tradeUseCar/getUseCarById")
    Observable<BaseResult<RouteOrderEntity>> getUseCarById(@Query("id") String id);

    /**
     * 获取调车合同
     */
    @POST("/trade-service/tradeUseCar/getUseCarByTradeNo")
    Observable<BaseResult<RouteOrderEntity>> getUseCarByTradeNo(@Query("tradeNo") String tradeNo,
                                                        @Query("tradeType") int tradeType);

    /**
     * 获取车辆评分
     */
    @POST("/vehicle-service/getEvaluationByCarNo")
    Observable<BaseResult<CarGradeEntity>> getEvaluationByCarNo(@Query("carNo") String carNo,
                                                        @Query("userType") String userType);

    /**
     * 获取剩余时间
     */
    @POST("/trade-service/tradeUseCar/getLostTimeById")
    Observable<BaseResult<String>> getLostTimeById(@Query("id") String id);


    /**
     * 停止配货
     */
    @POST("/vehicle-service/car/route/stopRecoveryOrders")
    Observable<BaseResult<Integer>> stopRecoveryOrders(@Body ChangeRouteParams params);

    /**
     * 验证是否是订单所有
     */
    @POST("/trade-service/tradeUseCar/checkUserId")
    Observable<BaseResult> checkUserId(@Query("orderId") String id);
}

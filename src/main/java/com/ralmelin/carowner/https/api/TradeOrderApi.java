/*
 * Declares the write-side order calls. They upload track points, ship, add and dispatch orders,
 * grab and read goods offers, cancel and delete orders, read a vehicle's last point, and check
 * order and vehicle ownership.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.CarLocationEntity;
import com.ralmelin.carowner.entity.TrackDotEntity;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.request.DeliverOrderParams;
import com.ralmelin.carowner.https.model.request.PickGoodsRequest;
import com.ralmelin.carowner.https.model.request.SendCarParams;
import com.ralmelin.carowner.https.model.response.GetOrderResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Calls that change an order take one id as a query parameter, while shipping, adding and
 * dispatching send a params object as the body. grabSheet and getGoodsResourceInfo both return
 * GetOrderResult. checkUserCar takes no parameters and returns a Boolean payload, so its answer
 * depends only on what the request itself carries. uploadTrackPoint sends one TrackDotEntity per
 * request.
 */
public interface TradeOrderApi {

    /**
     * 上传坐标日志(定时上传)
     */
    @POST("/base-service/base/restful/vt/exclude/uploadVtPoint")
    Observable<BaseResult> uploadTrackPoint(@Body TrackDotEntity params);

    /**
     * 更新订单(发货接口)
     */
    @POST("/trade-service/tradeOrder/updateTradeOrder")
    Observable<BaseResult> updateTradeOrder(@Body DeliverOrderParams params);

    /**
     * 添加订单(公共订单领取)
     */
    @POST("/trade-service/tradeOrder/addTradeOrder")
    Observable<BaseResult> addTradeOrder(@Body PickGoodsRequest params);

    /**
     * 车主配货
     */
    @POST("/trade-service/tradeOrder/dispatch")
    Observable<BaseResult> dispatchOrder(@Body SendCarParams params);

    /**
     * 领取订单
     */
    @POST("/member-service/goodsResourceInfo/grabSheet")
    Observable<BaseResult<GetOrderResult>> grabSheet(@Query("id") String orderId);

    /**
     * 获取货源详细
     */
    @POST("/member-service/goodsResourceInfo/selectGoodsResourceInfoById")
    Observable<BaseResult<GetOrderResult>> getGoodsResourceInfo(@Query("id") String goodsResourceInfo,
                                                        @Query("type") String type);

    /**
     * 取消订单
     */
    @POST("/trade-service/tradeOrder/cancelOrder")
    Observable<BaseResult> cancelOrder(@Query("id") String orderId);

    /**
     * 取消调车
     */
    @POST("/trade-service/tradeOrder/cancelLoadOrder")
    Observable<BaseResult> cancelLoadOrder(@Query("id") String orderId);

    /**
     * 删除订单
     */
    @POST("/trade-service/tradeOrder/deleteOrder")
    Observable<BaseResult> deleteOrder(@Query("id") String orderId);

    /**
     * 获取车辆最后一次上传点
     */
    @POST("/base-service/base/restful/vt/exclude/getVehicleLastPoint")
    Observable<BaseResult<CarLocationEntity>> getVehicleLastPoint(@Query("vehicleId") String vehicleId);

    /**
     * 验证是否是订单所有
     */
    @POST("/trade-service/tradeOrder/checkUserId")
    Observable<BaseResult> checkOrderUserId(@Query("orderId") String id);

    /**
     * 是否车已经绑定
     */
    @POST("/member-service/memberCarVehicle/checkUserCar")
    Observable<BaseResult<Boolean>> checkUserCar();
}

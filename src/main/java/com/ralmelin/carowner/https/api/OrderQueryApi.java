/*
 * Declares the read-side order calls. They find nearby pickup points and public goods offers, page
 * through current, driver and general orders, and fetch one order's detail or its trajectory
 * points.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.GoodsDotEntity;
import com.ralmelin.carowner.entity.OrderDetail;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.entity.PublicOrderEntity;
import com.ralmelin.carowner.entity.TrackEntity;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.model.request.NearParams;
import com.ralmelin.carowner.https.model.request.OrderParams;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Filters and paging for the list calls travel in a NearParams or OrderParams body, and the list
 * replies share the BaseResult-around-ResposeResult shape. The detail and trajectory reads instead
 * pass a single id as a query parameter.
 */
public interface OrderQueryApi {

    /**
     * Sends the coordinates as query strings built from primitive doubles, for example
     * lat=31.23&lng=121.47. Both are always present, since a double cannot be null.
     */
    @POST("/base-service/base/restful/rit/exclude/listNearPointXcx")
    Observable<BaseResult<List<GoodsDotEntity>>> listNearPoints(@Query("lat") double lat,
                                                        @Query("lng") double lng);

    /**
     * 获取附近的公共订单
     */
    @POST("/member-service/goodsResourceInfo/exclude/nearGoodsResourceInfo")
    Observable<BaseResult<ResposeResult<PublicOrderEntity>>> nearGoodsResourceInfo(@Body NearParams params);

    /**
     * 获取当前订单
     */
    @POST("/trade-service/tradeOrder/getNowOrder")
    Observable<BaseResult<ResposeResult<OrderEntity>>> getNowOrder(@Body OrderParams params);

    /**
     * 获取订单详情
     */
    @POST("/trade-service/tradeOrder/getOrderDetail")
    Observable<BaseResult<OrderDetail>> getOrderDetail(@Query("id") String id);

    /**
     * 获取当前车主订单
     */
    @POST("/trade-service/tradeOrder/getOrderDriver")
    Observable<BaseResult<ResposeResult<OrderEntity>>> getOrderDriver(@Body OrderParams params);

    /**
     * 获取轨迹
     */
    @POST("/base-service/base/restful/vt/exclude/listTrajectoryPoint")
    Observable<BaseResult<TrackEntity>> listTrajectoryPoint(@Query("orderId") String orderId);

    /**
     * 获取订单
     */
    @POST("/trade-service/tradeOrder/getOrder")
    Observable<BaseResult<ResposeResult<OrderEntity>>> getOrder(@Body OrderParams params);

    /**
     * Posts the same OrderParams body to the same getOrder path with the same result type as
     * getOrder, so both methods send identical requests.
     */
    @POST("/trade-service/tradeOrder/getOrder")
    Observable<BaseResult<ResposeResult<OrderEntity>>> getOrder2(@Body OrderParams params);
}

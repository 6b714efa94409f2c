/*
 * Retrofit service for wallet and trade data: bill lists, account and per-order withdrawal
 * requests, recharge, service-fee and balance queries, and lookups of bills, withdrawals and
 * orders by trade number. Paths are split between trade-service and member-service prefixes, and
 * both are resolved against the one Retrofit base URL. Several calls identify the account by
 * userId and userType query strings. getUserBalance reads its data as a Double, while
 * insertWithdraw and recharge read theirs as a String.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.BillEntity;
import com.ralmelin.carowner.entity.OrderCarryEntity;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.model.request.BillListParams;
import com.ralmelin.carowner.https.model.request.CarryCashParams;
import com.ralmelin.carowner.https.model.request.OrderCarryCashParams;
import com.ralmelin.carowner.https.model.request.OrderCarryParams;
import com.ralmelin.carowner.https.model.request.RechargeCompanyParams;
import com.ralmelin.carowner.https.model.response.CalculateMoneyResult;
import com.ralmelin.carowner.https.model.response.OrderCarryItem;
import com.ralmelin.carowner.https.model.response.OrderNoResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getBillList nests ResposeResult inside BaseResult, so RxHelper.handleResult strips only the
 * outer layer and hands on a ResposeResult<BillEntity>. getOrderWithdrawByTradeNo yields a
 * List<OrderCarryItem> in the same way.
 */
public interface WalletApi {

    //获取账单列表
    @POST("/trade-service/businessDealDetail/selectDetailByVehicleAndTradeType")
    Observable<BaseResult<ResposeResult<BillEntity>>> getBillList(@Body BillListParams params);

    //车主端提现申请
    @POST("/member-service/member/restful/insertWithdraw")
    Observable<BaseResult<String>> insertWithdraw(@Body CarryCashParams params);

    //运单提现申请
    @POST("/member-service/member/restful/orderInsertWithdraw")
    Observable<BaseResult> insertOrderWithdraw(@Body OrderCarryCashParams params);

    //获取运单提现
    @POST("/trade-service/tradeUseCar/getOrderWithDrawList")
    Observable<BaseResult<OrderCarryEntity>> getOrderWithdrawList(@Body OrderCarryParams orderCarryParams);

    //充值
    @POST("/member-service/member/restful/Recharge")
    Observable<BaseResult<String>> recharge(@Body RechargeCompanyParams params);

    //根据交易号获取交易流水
    @POST("/trade-service/businessDealDetail/selectTradeDetailByTradeNo")
    Observable<BaseResult<BillEntity>> getTradeDetailByTradeNo(@Query("tradeNo") String tradeNo);

    //服务费计算
    @POST("/member-service/member/restful/serviceFeeCalculation")
    Observable<BaseResult<CalculateMoneyResult>> getServiceFee(@Query("userId") String userId,@Query("userType") String userType);


    //根据交易号获取提现流水
    @POST("/member-service/member/restful/getOrderWithdrawByTradeNo")
    Observable<BaseResult<List<OrderCarryItem>>> getOrderWithdrawByTradeNo(@Query("tradeNo") String tradeNo);

    //查询用户账户余额
    @POST("/member-service/member/restful/getUserBalance")
    Observable<BaseResult<Double>> getUserBalance(@Query("userId") String userId, @Query("userType") String userType);

    //根据交易号获取订单
    @POST("/trade-service/tradeOrder/getOrderByTradeNo")
    Observable<BaseResult<OrderNoResult>> getOrderByTradeNo(@Query("tradeNo") String tradeNo, @Query("userType") String userType);

}

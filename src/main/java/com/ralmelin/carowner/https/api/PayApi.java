/*
 * Declares the payment calls that start a WeChat app payment or an Alipay recharge, both sending
 * the same PayParamas body.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.WxpayInfoVo;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.request.PayParamas;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayApi {

    /**
     * 微信支付接口
     */
    @POST("/member-service/weChat/paymentAPP")
    Observable<BaseResult<WxpayInfoVo>> payWechatApp(@Body PayParamas params);

    /**
     * Returns its payload as a String inside BaseResult, whereas the WeChat call returns a
     * structured WxpayInfoVo.
     */
    @POST("/member-service/alipay/recharge")
    Observable<BaseResult<String>> payAlipayRecharge(@Body PayParamas params);
}

/*
 * Declares the bank card calls: adding cards for owners and drivers, validating card details,
 * deleting and listing cards, and reading a company account and a driver record by licence number.
 * BankCardEntity is both the body sent when a card is added and the element type of the list read
 * back.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.BankCardEntity;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.request.BankInfoParams;
import com.ralmelin.carowner.https.model.response.BankNoResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Only getBankCardList and getCompanyById have typed payloads; the others return raw BaseResult.
 * getCompanyById takes no argument, so the request carries no parameters of its own. Driver card
 * insertion uses the same body type as the owner call but posts under the driver section of the
 * member service.
 */
public interface BankCardApi {

    /**
     * 添加银行卡
     */
    @POST("/member-service/member/restful/insertBankCard")
    Observable<BaseResult> insertBankCard(@Body BankCardEntity entity);

    /**
     * 校验银行卡
     */
    @POST("/member-service/member/restful/checkBankCard")
    Observable<BaseResult> checkBankCard(@Body BankInfoParams params);

    /**
     * 删除银行卡
     */
    @POST("/member-service/member/restful/deleteFlagBankCard")
    Observable<BaseResult> deleteBankCard(@Query("id") String id);

    /**
     * 获取所有银行卡
     */
    @POST("/member-service/member/restful/getBankCardList")
    Observable<BaseResult<List<BankCardEntity>>> getBankCardList(@Query("userId") String userId);

    /**
     * 获取用户所绑定的公司账户
     */
    @POST("/base-service/base/restful/company/selectCompanyById")
    Observable<BaseResult<BankNoResult>> getCompanyById();

    /**
     * 添加司机银行卡
     */
    @POST("/member-service/member/restful/driver/insertBankCard")
    Observable<BaseResult> insertDriverBankCard(@Body BankCardEntity entity);

    /**
     * 获取司机信息
     */
    @POST("/member-service/member/restful/driver/getByDriverLicenseNumberTrue")
    Observable<BaseResult> getDriverByLicenseNumber(@Query("driverLicenseNumber") String driverLicenseNumber);


}

/*
 * Retrofit service for member-account calls: emergency contacts (list, save, delete, SMS), the
 * latest app version, real-name verification for car users and drivers, mobile-number changes,
 * feedback and vehicle-position reports. Methods that take a request object send it as a JSON body
 * through the configured converter; the rest send strings as URL query parameters. The
 * parameterless calls, such as getEmergencyContacts and checkFeedback, carry no user id of their
 * own, so the user they concern rests on the request headers. When the proxy comes from
 * RxService.createApi, those headers include user_id and token on every request.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.EmergencyContactEntity;
import com.ralmelin.carowner.entity.UpdateEntity;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.request.SaveEmergencyParams;
import com.ralmelin.carowner.https.model.request.UpdateParams;
import com.ralmelin.carowner.https.model.request.VerifyBankParams;
import com.ralmelin.carowner.https.model.request.VerifyCompanyParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most calls here return a raw BaseResult. Passed through RxHelper.handleResult, a 0000 reply
 * whose data is null still becomes an ApiException, so for replies without data the caller can use
 * handleResult2 and read code itself.
 */
public interface MemberApi {
    //获取紧急联系人
    @POST("/member-service/member/emergencyContact/queryEmergencyContact")
    Observable<BaseResult<EmergencyContactEntity>> getEmergencyContacts();

    //保存紧急联系人
    @POST("/member-service/member/emergencyContact/saveEmergencyContact")
    Observable<BaseResult> saveEmergencyContact(@Body SaveEmergencyParams saveEmergencyContactParams);

    //获取版本
    @POST("/base-service/base/restful/AppUpgrade/exclude/lastVersion")
    Observable<BaseResult<UpdateEntity>> getLastVersion(@Body UpdateParams updateParams);

    //实名认证（个人信息）
    @POST("/member-service/member/restful/car/user/exclude/personalInformationVerification")
    Observable<BaseResult> verifyPersonalInformation(@Body VerifyBankParams params);
    //实名认证（企业信息）
    @POST("/member-service/member/restful/car/user/exclude/enterpriseInformationVerification")
    Observable<BaseResult> verifyEnterpriseInformation(@Body VerifyCompanyParams params);

    //删除联系人
    @POST("/member-service/member/emergencyContact/deleteEmergencyContact")
    Observable<BaseResult> deleteEmergencyContact(@Query("emergencyContactId") String emergencyContactId);

    //修改手机号
    @POST("/member-service/member/restful/car/user/exclude/updateMobile")
    Observable<BaseResult> updateMobile(@Query("mobile") String mobile, @Query("newMobile") String newMobile);

    //用户反馈校验
    @POST("/member-service/memberFeedbackController/checkFeedback")
    Observable<BaseResult> checkFeedback();

    //驾驶员实名认证（个人信息）
    @POST("/member-service/member/restful/driver/personalInformationVerification")
    Observable<BaseResult> verifyDriverPersonalInformation(@Body VerifyBankParams params);


    //发送短信
    @POST("/member-service/member/emergencyContact/sendMessage")
    Observable<BaseResult> sendEmergencyMessage(@Query("emergencyContactId") String emergencyContactId);

    //驾驶员修改手机号
    @POST("/member-service/member/restful/driver/updateMobile")
    Observable<BaseResult> updateDriverMobile(@Query("mobile") String mobile, @Query("newMobile")String newMobile);



    //添加用户反馈
    @POST("/member-service/memberFeedbackController/addFeedback")
    Observable<BaseResult> addFeedback(@Query("feedbackText") String feedbackText,@Query("feedbackImg") String feedbackImg);

    //上报车辆位置
    @POST("/member-service/vehicle/redis/insertVehiclePosition")
    Observable<BaseResult> insertVehiclePosition(@Query("userId") String userId,@Query("callType") String callType);
}

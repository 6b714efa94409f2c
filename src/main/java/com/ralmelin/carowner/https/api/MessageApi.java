/*
 * Declares the base service's system message calls: the unread count, marking all messages of a
 * type as read, paged listing, and marking a single message read.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.model.response.MessageCount;
import com.ralmelin.carowner.https.model.response.MessageEntity;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * listSysMessage takes pageNum as a primitive int, so it is always sent, for example pageNum=1.
 * Its payload is wrapped twice: BaseResult around a ResposeResult page of MessageEntity.
 * getAllStatusByType uses the userId and type pair to say which user's messages of which type it
 * applies to.
 */
public interface MessageApi {
    /**
     * 消息总条数
     */
    @POST("/base-service/base/rpc/sysMessage/sysMessageUnReadCount")
    Observable<BaseResult<MessageCount>> getUnreadMessageCount(@Query("userId") String userId);

    /**
     * 全部已读
     */
    @POST("/base-service/base/rpc/sysMessage/allstatusByType")
    Observable<BaseResult> getAllStatusByType(@Query("userId") String userId, @Query("type") String type);

    /**
     * 获取消息列表
     */
    @POST("/base-service/base/rpc/sysMessage/listSysMessage")
    Observable<BaseResult<ResposeResult<MessageEntity>>> listSysMessage(@Query("userId") String userId,
                                                                @Query("messageType") String messageType,
                                                                @Query("pageNum") int pageNum);

    /**
     * 标记消息已读
     */
    @POST("/base-service/base/rpc/sysMessage/readSysMessage")
    Observable<BaseResult> readSysMessage(@Query("messageId") String messageId);
}

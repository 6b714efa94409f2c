/*
 * Declares the base-service calls that fetch upload policies and list banner images.
 */
package com.ralmelin.carowner.https.api;

import com.ralmelin.carowner.entity.ImageEntity;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.model.response.ImageResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Unlike the other interfaces here, these paths have no leading slash. Retrofit therefore resolves
 * them against the base URL's own path instead of replacing it. The policy calls return
 * ImageResult directly rather than inside BaseResult, so the whole reply is converted as that
 * type.
 */
public interface OssApi {

    /**
     * OSS上传凭证
     */
    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy(@Query("p") String p);

    /**
     * OSS上传凭证
     */
    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy2(@Query("p") String p);

    /**
     * OSS上传凭证
     */
    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy3(@Query("p") String p);

    /**
     * OSS上传凭证
     */
    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy4(@Query("p") String p);

    /**
     * OSS上传凭证
     */
    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy5(@Query("p") String p);

    /**
     * getOssPolicy through getOssPolicy12 share one path, one p query parameter and one return
     * type. Calling any of them with the same p sends the same request.
     */
    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy6(@Query("p") String p);

    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy7(@Query("p") String p);

    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy8(@Query("p") String p);

    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy9(@Query("p") String p);

    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy10(@Query("p") String p);

    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy11(@Query("p") String p);

    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy12(@Query("p") String p);

    /**
     * type is a primitive int, so it is always sent. The reply is a list of ImageEntity inside
     * BaseResult.
     */
    @POST("base-service/base/restful/banner/exclude/listBanner")
    Observable<BaseResult<List<ImageEntity>>> listBanner(@Query("type") int type);

}

/*
 * Sets up the app's HTTP stack: one static OkHttpClient with a header interceptor, body logging
 * and a disk cache, and a Retrofit built lazily over it with the package's Gson converter factory
 * and the RxJava2 call adapter. A static headers map is shared by all requests: addHeader,
 * reMoverHeaders and checkHeader write it, and the interceptor copies it onto each outgoing
 * request. Each of these methods locks the map itself while it reads or writes. createApi is the
 * entry point: it fills empty headers from stored preferences, shows a toast when offline, stamps
 * a fresh request_id, builds Retrofit if needed and returns the interface proxy.
 */
package com.ralmelin.carowner.https.htttpUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxService {

    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_USER_ID = "user_id";
    public static final String HEADER_USER_MOBILE = "user_mobile";
    public static final String HEADER_DEVICE_TYPE = "device_type";
    public static final String HEADER_BUSINESS = "app_business";
    public static final String HEADER_REQUEST = "request_id";
    public static final String HEADER_VERSION = "version";

    //配置header
    public static HashMap<String, String> headers = new HashMap<>();
    //设置缓存
    private static final String cachedirectory = "/data/data/com.ralmelin.carowner/caches";
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes of cache.
     */
    private static final long cacheSize = 20 * 1024 * 1024;

    // 网络状态
    private static ConnectivityManager mConnectivityManager;
    private static NetworkInfo mNetworkInfo;


    //设置超时时间
    private static final int DEFAULT_TIMEOUT = 10 * 1000;

    private static Retrofit retrofit;


    /**
     * Only the connect timeout is set (10,000 ms); read and write keep OkHttp's defaults. The
     * header interceptor is added before the logger, so logged requests include the added headers,
     * which HttpLogger filters by prefix.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(getAddHeaderInterceptor()) //添加Header拦截器，统一添加Header
            .addInterceptor(new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
            .cache(new Cache(new File(cachedirectory), cacheSize))
            .build();

    //请求同一个网址的Retrofit是单例的
    public static void initRetrofit() {

        // Calling this again replaces the instance; proxies made earlier keep the Retrofit they
        // came from.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //注意这个是rxjava2
                .client(okHttpClient)
                .build();
    }

    //统一为所有请求添加header
    private static Interceptor getAddHeaderInterceptor() {

        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Headers are read when each request runs, not when its proxy was created, so a
                // request carries the request_id of the latest createApi call. addHeader appends,
                // so a name already on the request gets a second value.
                Request.Builder builder = chain.request().newBuilder();
                // headers is public and not final, so it is null-checked before being locked.
                if (headers != null) {
                    synchronized (headers) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            builder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                }
                Request build = builder.build();
                return chain.proceed(build);
            }
        };
    }

    //添加header对应的value
    public static void addHeader(String key, String value) {
        synchronized (headers) {
            // Values must not be null: the interceptor passes them to OkHttp's addHeader, which
            // rejects null.
            headers.put(key, value);
        }
    }

    //移除所有的header
    public static void reMoverHeaders() {
        // Clears every entry, including device_type and version; the next createApi refills them
        // through checkHeader.
        synchronized (headers) {
            headers.clear();
        }
    }


    //获取header对应的value
    public static String getHeader(String key) {
        synchronized (headers) {
            return headers.get(key);
        }
    }

    //创建接口实例
    public static <T> T createApi(Class<T> tClass) {
        checkHeader();
        // Being offline only shows a toast; the proxy is still returned and the request fails
        // later.
        if (!isNetworkConnected()) {
            ToastUtil.showShortCenter2(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.network_unvaliable));
        }
        addHeader(HEADER_REQUEST, CommonUtils.getMyUUID());
        if (retrofit == null) {
            initRetrofit();
        }
        return retrofit.create(tClass);
    }

    /**
     * Only empty entries are filled, so a value set through addHeader is never overwritten here,
     * except user_mobile: its check reads key_phone, which is never a header, so it follows the
     * stored key_phone on every call (a changed number or a logout only rewrites key_phone).
     */
    private static void checkHeader() {
        if (TextUtils.isEmpty(getHeader("user_id"))) {
            addHeader(HEADER_USER_ID, (String) SPUtils.get(BaseApplication.getInstance(), "user_id", ""));
        }
        if (TextUtils.isEmpty(getHeader("key_phone"))) {
            addHeader(HEADER_USER_MOBILE, (String) SPUtils.get(BaseApplication.getInstance(), "key_phone", ""));
        }
        if (TextUtils.isEmpty(getHeader(HEADER_DEVICE_TYPE))) {
            addHeader(HEADER_DEVICE_TYPE, "Android");
        }
        // A token emptied by the 0004 branch of GsonResponseBodyConverter is refilled here from
        // the stored token.
        if (TextUtils.isEmpty(getHeader(HEADER_TOKEN))) {
            addHeader(HEADER_TOKEN, (String) SPUtils.get(BaseApplication.getInstance(), "token", ""));
        }
        if (TextUtils.isEmpty(getHeader(HEADER_BUSINESS))) {
            addHeader(HEADER_BUSINESS, (String) SPUtils.get(BaseApplication.getInstance(), "app_business", ""));
        }
        if (TextUtils.isEmpty(getHeader(HEADER_VERSION))) {
            addHeader(HEADER_VERSION, CommonUtils.getVersionName(BaseApplication.getInstance()));
        }
    }


    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Null until initRetrofit or the first createApi runs.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected() {
        // The ConnectivityManager is looked up once and cached, but the active network info is
        // read fresh on each call. No manager, no active network or a network that is not
        // available gives false.
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            }
        } else {
            mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}

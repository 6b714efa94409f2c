/*
 * Sets up process-wide services once, in onCreate, in a fixed order: config, Retrofit with common
 * request headers, AutoSize, push and share, crash handler, then the ObjectBox store. It keeps
 * itself in a static instance and holds the login result in a static field shared by every caller.
 */
package com.ralmelin.carowner.base;

import android.app.Application;
import android.content.Context;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;

import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.ObjectBoxModels;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.LoginResult;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CrashHandler;

import io.objectbox.BoxStore;

import me.jessyan.autosize.AutoSizeConfig;

public class BaseApplication extends Application{

    private static BaseApplication instance;


    public static BaseApplication getInstance(){

        if(instance == null){
            instance = new BaseApplication();
        }
        return instance;

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so code run by the following init calls can already reach this object
        // through getInstance.
        instance = this;
        //加载配置
        AppConfig.loadConfig(this);
        //初始化网络配置
        initHttp();
        //初始化AutoSize
        initAutoSize();
        //极光推送和分享
        initShare();
        //错误日志捕捉
        CrashHandler.getInstance(this).init();
        //数据库
        initBoxStore();
    }

    private BoxStore boxStore;
    private void initBoxStore() {
        // getBoxStore returns null until this runs as the last step of onCreate.
        boxStore = ObjectBoxModels.buildModel().androidContext(this).build();
    }


    public BoxStore getBoxStore() {
        return boxStore;
    }
    private void initShare() {
        // 极光推送
        JPushInterface.init(this);
        //极光分享
        JShareInterface.init(this);
        PlatformConfig platformConfig = new PlatformConfig();
        platformConfig.setWechat("YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET");
        // This second init, after the plain one above, passes a PlatformConfig carrying WeChat app
        // credentials.
        JShareInterface.init(this, platformConfig);
    }

    /**
     * 初始化AutoSize
     */
    private void initAutoSize() {
        // Makes AutoSize compute against the full device screen size rather than the app's usable
        // area.
        AutoSizeConfig.getInstance().setUseDeviceSize(true);
    }

    /**
     * 网络请求配置
     */
    private void initHttp() {

        // 初始化Rxjava的Retrofit组件
        RxService.initRetrofit();
        //添加公共请求头
        RxService.addHeader("device_type","Android");
        // Added after initRetrofit; the value is the raw version name string, such as "1.2.3".
        RxService.addHeader("version",CommonUtils.getVersionName(this));
    }

    public static LoginResult loginResult;

    public LoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * Writes the static field, so the value is seen through every instance and through
     * BaseApplication.loginResult directly.
     */
    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

}

/*
 * Stand-in for the JShare Android SDK (cn.jiguang.share.android), which no registry serves: the
 * per-platform keys handed to JShareInterface.init. Only WeChat is configured by the app.
 */
package cn.jiguang.share.android.api;

public class PlatformConfig {

    String wechatAppId;
    String wechatAppSecret;

    public PlatformConfig setWechat(String appId, String appSecret) {
        this.wechatAppId = appId;
        this.wechatAppSecret = appSecret;
        return this;
    }
}

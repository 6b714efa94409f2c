/*
 * Stand-in for the JShare Android SDK (cn.jiguang.share.android), which no registry serves.
 * Written from the app's calls only. A share to WeChat goes through the real WeChat OpenSDK
 * (a web-page message to a chat), with the app id given in PlatformConfig.setWechat; the outcome
 * is reported to the PlatformActionListener on the main thread.
 */
package cn.jiguang.share.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jiguang.share.wechat.Wechat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class JShareInterface {

    /** Error codes passed to PlatformActionListener.onError by this stand-in. */
    static final int ERROR_NOT_INITIALISED = 1;
    static final int ERROR_UNSUPPORTED = 2;
    static final int ERROR_CLIENT_NOT_INSTALLED = 3;
    static final int ERROR_REQUEST_REFUSED = 4;

    private static final String TAG = "JShareInterface";
    private static final int THUMB_SIZE = 150;

    private static Context appContext;
    private static PlatformConfig platformConfig;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void init(Context context, PlatformConfig config) {
        appContext = context.getApplicationContext();
        platformConfig = config;
    }

    /**
     * Shares {@code params} to the platform named {@code platformName} (only {@link Wechat#Name},
     * share type 3 = web page). May be called from any thread; the listener is called on the main
     * thread: onComplete once WeChat has taken the request, otherwise onError with
     * 1 (not initialised / no WeChat app id), 2 (unsupported platform or share type),
     * 3 (WeChat is not installed) or 4 (WeChat refused the request).
     */
    public static void share(String platformName, ShareParams params, PlatformActionListener listener) {
        Platform platform = new Platform(platformName);
        Log.i(TAG, "share to " + platformName + ": type " + params.getShareType() + ", " + params.getUrl());
        if (appContext == null || platformConfig == null || platformConfig.wechatAppId == null) {
            reportError(listener, platform, ERROR_NOT_INITIALISED, new IllegalStateException("JShareInterface is not initialised with a WeChat app id"));
            return;
        }
        if (!Wechat.Name.equals(platformName) || params.getShareType() != 3) {
            reportError(listener, platform, ERROR_UNSUPPORTED, new UnsupportedOperationException("unsupported share: " + platformName + ", type " + params.getShareType()));
            return;
        }
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(appContext, platformConfig.wechatAppId, true);
            if (!api.isWXAppInstalled()) {
                reportError(listener, platform, ERROR_CLIENT_NOT_INSTALLED, new IllegalStateException("WeChat is not installed"));
                return;
            }
            api.registerApp(platformConfig.wechatAppId);
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = params.getUrl();
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = params.getTitle();
            message.description = params.getText();
            Bitmap image = params.getImageData();
            if (image != null) {
                message.setThumbImage(Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true));
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            if (api.sendReq(req)) {
                reportComplete(listener, platform);
            } else {
                reportError(listener, platform, ERROR_REQUEST_REFUSED, new IllegalStateException("WeChat refused the share request"));
            }
        } catch (RuntimeException e) {
            reportError(listener, platform, ERROR_REQUEST_REFUSED, e);
        }
    }

    private static void reportComplete(final PlatformActionListener listener, final Platform platform) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    private static void reportError(final PlatformActionListener listener, final Platform platform,
                                    final int errorCode, final Throwable error) {
        Log.w(TAG, "share failed (" + errorCode + "): " + error.getMessage());
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, Platform.ACTION_SHARE, errorCode, error);
            }
        });
    }
}

/*
 * Sends the given share parameters to the WeChat platform through JShareInterface; completion,
 * error and cancel are only written to the log, so callers learn nothing of the outcome.
 */
package com.ralmelin.carowner.utils;

import android.util.Log;

import java.util.HashMap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.PlatformActionListener;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

/**
 * 通过极光分享把内容分享到微信好友。结果只记日志。
 */
public class WechatShareUtil {

    private static final String TAG = "WechatShareUtil";

    public static void shareWechat(ShareParams params) {
        // The listener is the only place the result arrives; an error logs its code together with
        // the throwable, while complete and cancel log a fixed message.
        JShareInterface.share(Wechat.Name, params, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                Log.i(TAG, "share complete");
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                Log.e(TAG, "share error " + errorCode, error);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.i(TAG, "share cancel");
            }
        });
    }
}

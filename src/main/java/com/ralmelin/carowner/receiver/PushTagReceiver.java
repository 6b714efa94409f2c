/*
 * Re-sends the push alias when the push service reports that setting it failed. On a non-zero
 * error code, a pool thread waits 15 seconds and then sets the alias again to the stored user id,
 * using sequence 0.
 */
package com.ralmelin.carowner.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ThreadPoolProxyFactory;

public class PushTagReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(final Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        if (jPushMessage.getErrorCode() != 0) {
            retrySetAlias(context);
        }
    }

    public void retrySetAlias(final Context context) {
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs on a pool thread, not on the receiver's thread. If it is
                    // interrupted, the alias is not set and only the stack trace is printed. With
                    // no user id stored, an empty alias is sent.
                    Thread.sleep(15 * 1000);
                    JPushInterface.setAlias(context, 0, (String) SPUtils.get(context, "user_id", ""));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

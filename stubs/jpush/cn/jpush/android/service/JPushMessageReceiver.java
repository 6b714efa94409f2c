/*
 * Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves: the receiver
 * the app extends for operation results. It turns the "cn.jpush.android.intent.RECEIVE_MESSAGE"
 * broadcast sent by JPushInterface into onAliasOperatorResult calls. The app sets no tags, so
 * onTagOperatorResult is only there to be overridden.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"cn.jpush.android.intent.RECEIVE_MESSAGE".equals(intent.getAction())) {
            return;
        }
        JPushMessage message = new JPushMessage(intent.getStringExtra("alias"), intent.getIntExtra("errorCode", 0));
        if ("alias".equals(intent.getStringExtra("operation"))) {
            onAliasOperatorResult(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}

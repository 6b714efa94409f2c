package com.ralmelin.carowner.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ralmelin.carowner.base.BaseApplication;

public class SetAliasReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // When a tag operation fails, the alias from the message is deleted and set again. Both
        // calls use sequence 1 and the application context.
        if (jPushMessage.getErrorCode() != 0) {
            JPushInterface.deleteAlias(BaseApplication.getInstance().getApplicationContext(), 1);
            JPushInterface.setAlias(BaseApplication.getInstance().getApplicationContext(), 1,jPushMessage.getAlias());
        }
    }
}

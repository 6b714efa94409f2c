package com.ralmelin.carowner.receiver;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ralmelin.carowner.base.BaseApplication;

public class SetAliasReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // When a tag operation fails and the message carries an alias, that alias is deleted and
        // set again. Both calls use sequence 1 and the application context.
        if (jPushMessage.getErrorCode() != 0 && !TextUtils.isEmpty(jPushMessage.getAlias())) {
            JPushInterface.deleteAlias(BaseApplication.getInstance().getApplicationContext(), 1);
            JPushInterface.setAlias(BaseApplication.getInstance().getApplicationContext(), 1,jPushMessage.getAlias());
        }
    }
}

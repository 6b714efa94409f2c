/*
 * Opens the system dialer prefilled with a number and produces a device identifier. Both call
 * overloads share startDial. getIMEI falls back from the telephony ID to ANDROID_ID when the first
 * is missing or empty.
 */
package com.ralmelin.carowner.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ralmelin.carowner.R;

/**
 * 电话相关：拨号、设备标识
 */
public class PhoneUtil {

    /**
     * 拨打客服电话（R.string.intent_phone_no，"tel:" 开头）
     */
    public static void call(Context context) {
        // The resource text must already carry the tel: scheme, unlike the other overload.
        startDial(context, Uri.parse(context.getString(R.string.intent_phone_no)));
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void call(Context context, String phone) {
        // The number is appended as given, without validation.
        startDial(context, Uri.parse("tel:" + phone));
    }

    private static void startDial(Context context, Uri uri) {
        // ACTION_DIAL only fills in the dialer and places no call, so it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        if (!(context instanceof Activity)) {
            // A non-activity context needs a new task to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 设备标识。取不到 IMEI（没有权限或系统不再提供）时用 ANDROID_ID 代替。
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            // getDeviceId can throw SecurityException without the phone-state permission; that
            // case is caught and falls through to the fallback.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                imei = manager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both null and empty results switch to ANDROID_ID.
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }
}

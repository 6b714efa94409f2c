/*
 * Narrows the requested runtime permissions to those not yet granted and asks for them in one
 * system request.
 */
package com.ralmelin.carowner.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtil {

    private static final int REQUEST_CODE = 100;

    /**
     * 申请还没有授予的权限；已全部授予时什么也不做。结果不回调，调用方在用到时系统会再检查。
     */
    public static void initPermission(Activity activity, String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        if (!needRequest.isEmpty()) {
            // Results go to the activity's onRequestPermissionsResult with request code 100.
            ActivityCompat.requestPermissions(activity, needRequest.toArray(new String[0]), REQUEST_CODE);
        }
    }
}

/*
 * Builds one ACTION_VIEW intent whose URI scheme and target package depend on the chosen map app,
 * then starts it from the given context. Latitude and longitude go into the URI as plain double
 * text. An unknown type returns before anything is launched.
 */
package com.ralmelin.carowner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起第三方地图 App 导航到目的地。坐标为高德使用的 GCJ-02 坐标。
 */
public class NavigationUtil {

    public static final int TYPE_AMAP = 1;
    public static final int TYPE_BAIDU = 2;
    public static final int TYPE_TENCENT = 3;

    /**
     * @param type 1 高德地图，2 百度地图，3 腾讯地图；其他值不做任何事
     */
    public static void navigation(Context context, int type, double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        switch (type) {
            case TYPE_AMAP:
                // The app's label is the sourceApplication value, URI-encoded so that spaces and
                // non-ASCII text survive.
                String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                intent.setData(Uri.parse("androidamap://navi?sourceApplication=" + Uri.encode(appName)
                        + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
                // setPackage limits the intent to that one app; if it is not installed,
                // startActivity throws ActivityNotFoundException.
                intent.setPackage("com.autonavi.minimap");
                break;
            case TYPE_BAIDU:
                intent.setData(Uri.parse("baidumap://map/navi?location=" + latitude + "," + longitude
                        + "&coord_type=gcj02&src=" + context.getPackageName()));
                intent.setPackage("com.baidu.BaiduMap");
                break;
            case TYPE_TENCENT:
                intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord="
                        + latitude + "," + longitude + "&referer=" + context.getPackageName()));
                intent.setPackage("com.tencent.map");
                break;
            default:
                return;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Shared number formatting plus a few small helpers. Every formatter goes through one private
 * DecimalFormat builder that uses fixed US symbols and half-up rounding. The String overloads
 * parse first with StringUtils.convertToDouble. The class also reads the app's version name,
 * creates random UUID strings and computes the great-circle distance between two
 * longitude/latitude pairs.
 */
package com.ralmelin.carowner.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;

/**
 * 通用格式化工具。每个 format 方法都有 String 和 double 两种参数，String 为空或不是数字时按 0 处理。
 */
public class CommonUtils {

    /**
     * This is the equatorial radius in metres, so pointDistance returns metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    private static String format(String pattern, double value) {
        // US symbols keep '.' as the decimal point and ',' as the grouping mark whatever the
        // device locale.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat rounds half-even by default; with half-up, 2.125 formats as 2.13 instead
        // of 2.12.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 金额显示，千分位，两位小数，如 1,050.00
     */
    public static String formatMoney(double money) {
        return format("#,##0.00", money);
    }

    public static String formatMoney(String money) {
        return formatMoney(StringUtils.convertToDouble(money, 0));
    }

    /**
     * 金额，两位小数，不带分隔符，如 1050.00；也用作提交给服务器的金额
     */
    public static String formatMoney2(double money) {
        return format("0.00", money);
    }

    public static String formatMoney2(String money) {
        return formatMoney2(StringUtils.convertToDouble(money, 0));
    }

    /**
     * 取整显示（整吨、公里数、百分比数值），如 12.5 显示 13
     */
    public static String formatPercent(double value) {
        return format("0", value);
    }

    public static String formatPercent(String value) {
        return formatPercent(StringUtils.convertToDouble(value, 0));
    }

    /**
     * 重量、体积、距离，两位小数，如 12.50
     */
    public static String formatWeight(double value) {
        return format("0.00", value);
    }

    public static String formatWeight(String value) {
        return formatWeight(StringUtils.convertToDouble(value, 0));
    }

    /**
     * 星级，一位小数，如 4.5
     */
    public static String formatGrade(double grade) {
        return format("0.0", grade);
    }

    /**
     * 当前版本名，如 1.2.3；取不到时返回空字符串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 每次调用生成一个新的请求 id
     */
    public static String getMyUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 两点间的球面距离，单位米。注意参数顺序是经度在前。
     */
    public static double pointDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula for the central angle. Two points one degree of latitude apart on the
        // same meridian give s = 0.017453 rad, which is about 111319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}

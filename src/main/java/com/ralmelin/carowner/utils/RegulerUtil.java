/*
 * Validates mainland mobile numbers against a precompiled pattern; null returns false instead of
 * throwing.
 */
package com.ralmelin.carowner.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegulerUtil {

    /**
     * 手机号：11 位，1 开头，第二位 3 到 9
     */
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkCellphone(String phone) {
        return phone != null && CELLPHONE.matcher(phone).matches();
    }
}

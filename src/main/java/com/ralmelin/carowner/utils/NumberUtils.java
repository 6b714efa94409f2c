/*
 * Format checks for two user inputs: a six-digit trade password screened for trivial sequences,
 * and a licence plate matched against a precompiled regex. Both return false for null rather than
 * throwing.
 */
package com.ralmelin.carowner.utils;

import java.util.regex.Pattern;

/**
 * 数字、号码格式校验
 */
public class NumberUtils {

    /**
     * 车牌号：省份简称 + 字母 + 5 位（普通车牌，末位可为挂/学/警/港/澳），或 6 位（新能源车牌，D/F 在第三位或末位）。
     */
    private static final Pattern CAR_PLATE_NO = Pattern.compile(
            "^[京津沪渝冀豫云滇辽黑湘皖鲁新苏浙赣鄂桂甘陇晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z]"
                    + "(([A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳])"
                    + "|([DF][A-HJ-NP-Z0-9]\\d{4})"
                    + "|(\\d{5}[DF]))$");

    /**
     * 交易密码：6 位数字，不能全部相同，也不能是连续递增或递减（如 123456、654321）。
     *
     * @return 格式正确时为 true
     */
    public static boolean checkTradePSW(String psw) {
        if (psw == null || !psw.matches("\\d{6}")) {
            return false;
        }
        boolean same = true;
        boolean ascending = true;
        boolean descending = true;
        for (int i = 1; i < psw.length(); i++) {
            // Adjacent digit chars differ by the digit difference. 123456 gives all 1s and is
            // rejected, while 112233 gives 0,1,0,1,0 and passes.
            int diff = psw.charAt(i) - psw.charAt(i - 1);
            if (diff != 0) {
                same = false;
            }
            if (diff != 1) {
                ascending = false;
            }
            if (diff != -1) {
                descending = false;
            }
        }
        // One mismatch in each of the three runs is enough to clear all three flags.
        return !same && !ascending && !descending;
    }

    /**
     * 车牌号格式校验
     */
    public static boolean verifyCarPalteNo(String carNo) {
        return carNo != null && CAR_PLATE_NO.matcher(carNo).matches();
    }
}

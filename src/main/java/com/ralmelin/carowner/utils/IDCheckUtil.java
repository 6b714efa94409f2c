/*
 * Validates a resident ID number in stages. It normalises the input and checks the digit pattern
 * for its length, then the province prefix, then the embedded birth date, and for the 18-character
 * form finally the weighted checksum. Each stage returns false on the first failure. So null,
 * wrong lengths, unknown prefixes, impossible or future dates and wrong check characters all give
 * false rather than an exception.
 */
package com.ralmelin.carowner.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验：18 位（地区码、出生日期、校验码）或 15 位旧号码（地区码、出生日期）。
 */
public class IDCheckUtil {

    /**
     * These are the ISO 7064 MOD 11-2 weights for the first 17 digits.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11; a remainder of 2 requires the check character 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * 省级地区码的前两位
     */
    private static final String[] PROVINCE_CODES = {"11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51",
            "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91"};

    /**
     * @return 号码有效时为 true
     */
    public static boolean IDCheck(String idCardNo) {
        if (idCardNo == null) {
            return false;
        }
        // Upper-casing lets a lower-case x check character pass.
        String id = idCardNo.trim().toUpperCase(Locale.US);
        String birthday;
        if (id.length() == 18) {
            if (!id.matches("\\d{17}[0-9X]")) {
                return false;
            }
            birthday = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return false;
            }
            // The 15-digit form stores a two-digit year, which is read as 19xx; 710101 becomes
            // 19710101.
            birthday = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        if (!checkProvince(id.substring(0, 2)) || !checkBirthday(birthday)) {
            return false;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The regex has already ensured the first 17 characters are digits, so char - '0'
                // is always 0 to 9.
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            return CHECK_CODES[sum % 11] == id.charAt(17);
        }
        return true;
    }

    private static boolean checkProvince(String code) {
        for (String province : PROVINCE_CODES) {
            if (province.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * yyyyMMdd 是真实存在的日期，且不晚于今天
     */
    private static boolean checkBirthday(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // A real date later than now is rejected.
            return date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}

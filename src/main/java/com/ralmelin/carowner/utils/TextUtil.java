/*
 * Helpers that insert spaces into digit strings such as card, phone, company code and ID numbers,
 * and that mask parts of phones, names, ID numbers and company names for display. Every method
 * returns "" for null or empty input via TextUtils.isEmpty. Several then cut the text at fixed
 * positions without checking its length, so shorter input throws StringIndexOutOfBoundsException.
 */
package com.ralmelin.carowner.utils;

import android.text.TextUtils;

/**
 * Desc:文字处理工具类
 */
public class TextUtil {

    /**
     * 每四个字符后插入一个空格，剩余不超过8个字符时只再分隔一次，其余原样追加
     *
     * @param input
     */
    public static String addSpace(String input) {
        // "12345678901" gives "1234 " with 7 left. Since 7 is not more than 8, it appends "5678 "
        // plus "901", giving "1234 5678 901". Fewer than four characters come back as they are.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        if (input.length() < 4) {
            return input;
        }
        StringBuilder springBuilder = new StringBuilder();
        int length = input.length();
        int index2 = 0;
        while (index2 < length) {
            // The else branch always starts with at least four characters left: the length check
            // above ensures this, and chunks of four are only taken while more than eight remain.
            // So the four-character substring never overruns. An input of exactly four characters
            // gives "1234 ", with a trailing space.
            if (length - index2 > 8) {
                String temp = input.substring(index2, index2 + 4);
                springBuilder.append(temp);
                springBuilder.append(" ");
                index2 += 4;
            } else {

                String temp1 = input.substring(index2, index2 + 4);
                springBuilder.append(temp1);
                springBuilder.append(" ");
                String t3 = input.substring(index2 + 4);
                springBuilder.append(t3);

                break;
            }
        }

        return springBuilder.toString();
    }

    /**
     * 电话号码中间四位和空格隔开
     *
     * @param inputPhone
     */
    public static String addPhoneSpace(String inputPhone) {
        if (TextUtils.isEmpty(inputPhone)) {
            return "";
        }
        if (inputPhone.length() > 7) {
            // An 11-digit number such as "13812345678" becomes "138 1234 5678". Input of four to
            // seven characters is split only after the third character.
            return inputPhone.substring(0, 3) + " " + inputPhone.substring(3, 7) + " " + inputPhone.substring(7, inputPhone.length());
        } else if (inputPhone.length() > 3) {
            return inputPhone.substring(0, 3) + " " + inputPhone.substring(3, inputPhone.length());
        }
        return inputPhone;
    }

    /**
     * 公司代码添加空格分割
     *
     * @param inputCode
     */
    public static String addCompangyNospace(String inputCode) {
        if (TextUtils.isEmpty(inputCode)) {
            return "";
        }

        // Splits into groups of 5, 5, 5 and the rest, so it needs at least 15 characters; an
        // 18-character code gives 5-5-5-3.
        return inputCode.substring(0, 5) + " " + inputCode.substring(5, 10) + " " + inputCode.substring(10, 15) + " " + inputCode.substring(15);
    }

    /**
     * 格式化身份证
     *
     * @param inputIdCard
     */
    public static String addPersonIdNospace(String inputIdCard) {
        if (TextUtils.isEmpty(inputIdCard)) {
            return "";
        }
        // Splits into groups of 6, 8 and the rest, so it needs at least 14 characters; 18
        // characters give 6-8-4.
        return inputIdCard.substring(0, 6) + " " + inputIdCard.substring(6, 14) + " " + inputIdCard.substring(14);
    }

    /**
     * 手机号码中间四位替换为带空格的****
     */
    public static String encryptPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Keeps the first three characters and everything from index 7, so it needs at least seven
        // characters; an 11-digit number shows 3 digits, the stars and 4 digits.
        return phone.substring(0, 3) + " **** " + phone.substring(7);
    }

    /**
     * 字符串手机号码绑定加*的格式
     *
     * @param phone
     */
    public static String encryptPhone2(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Same slicing as encryptPhone, but the stars have no surrounding spaces.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 个人姓名的加密
     *
     * @param name
     */
    public static String encryptName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Only two- and three-character names are masked; any other length returns "", so a
        // four-character name shows nothing.
        if (name.length() == 2) {
            return "*" + name.substring(1);
        }
        if (name.length() == 3) {
            return "**" + name.substring(2);
        }
        return "";
    }

    /**
     * 身份证的加密
     *
     * @param idCard
     */
    public static String encryptIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        // Keeps the first four and the last two characters around a fixed star pattern, whatever
        // the length; input shorter than four characters throws.
        return idCard.substring(0, 4) + "*** **** **** **" + idCard.substring(idCard.length() - 2);
    }

    /**
     * 公司名称的加密
     *
     * @param companyName
     */
    public static String encryptCompanyName(String companyName) {
        if (TextUtils.isEmpty(companyName)) {
            return "";
        }
        // Names of six characters or fewer keep only their first character.
        if (companyName.length() <= 6) {
            return companyName.substring(0, 1) + "****";
        }
        return companyName.substring(0, 4) + "****" + companyName.substring(companyName.length() - 2);
    }

}

/*
 * Static text helpers used across the app: emptiness and equality checks, formatting of numbers,
 * file sizes, distances, money and dates, regex checks for names and phone numbers, lenient
 * string-to-number conversions that fall back to 0 or null, bank card masking, and list-to-JSON
 * output. The methods are independent. isEquals and isMobile build on isEmpty, the Chinese-name
 * checks go through check, and userNameValidate delegates to the private first-character tests.
 * The only shared state is the GsonBuilder reused by toJson and the flag field that check
 * overwrites on every call.
 */
package com.ralmelin.carowner.utils;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理类
 */
public class StringUtils {

    /**
     * utf-8编码名称
     */
    public static final String UTF_8 = "utf-8";
    /**
     * Shared builder; toJson creates a new Gson from it on each call.
     */
    private static GsonBuilder gsonBuilder = new GsonBuilder();

    /**
     * Treats null, whitespace-only text and the word "null" in any letter case as empty, so " NULL
     * " returns true.
     */
    public static boolean isEmpty(String input) {
        if (null == input || "".equalsIgnoreCase(input.trim()) || "null".equalsIgnoreCase(input.trim()))
            return true;
        return false;
    }

    /**
     * Returns true only when every argument is non-empty by isEmpty and each one equals the one
     * before it, ignoring case. With no arguments the loop is skipped and the result is true.
     * Example: ("ab", "AB") gives true, while ("ab", "") gives false.
     */
    public static boolean isEquals(String... args) {
        String last = null;
        for (int i = 0, len = args.length; i < len; i++) {
            String now = args[i];
            if (StringUtils.isEmpty(now)) {
                return false;
            }
            if (last != null && !now.equalsIgnoreCase(last)) {
                return false;
            }
            last = now;
        }
        return true;

    }

    /**
     * 保留两位小数
     */
    public static String getdecimal(String strDou) {
        // Nothing here catches the exception parseDouble throws for null or non-numeric text. The
        // "0.00" pattern always shows two decimals, so "3" becomes "3.00".
        double d = Double.parseDouble(strDou);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String ds = decimalFormat.format(d);
        return ds;
    }

    /**
     * Picks a unit by range and shows fewer decimals as sizes grow: plain bytes under 1024, KB
     * with two decimals under 10 KiB, one decimal under 100 KiB, whole KB under 1 MiB, the same
     * three steps for MB, then GB with two decimals. Integer division truncates before the float
     * division. For example, 1536 gives 1536*100/1024 = 150, then 150/100.0 = "1.5KB". The point
     * flag only affects MB, where DecimalFormat pads, so 1.5 MB becomes "1.50MB" instead of
     * "1.5MB".
     */
    public static String formatFileSize(long fileS, boolean point) {
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormat df1 = new DecimalFormat("#.0");
        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = String.valueOf(fileS + "B");
        } else if (fileS < 10240) {
            fileSizeString = String.valueOf(fileS * 100 / 1024 / 100.0F) + "KB";
        } else if (fileS < 102400) {
            fileSizeString = String.valueOf(fileS * 10 / 1024 / 10.0F) + "KB";
        } else if (fileS < 1048576) {
            fileSizeString = String.valueOf(fileS / 1024) + "KB";
        } else if (fileS < 10485760) {
            if (point) {
                fileSizeString = df.format(fileS * 100 / 1024 / 1024 / 100.0F) + "MB";
            } else {
                fileSizeString = String.valueOf(fileS * 100 / 1024 / 1024 / 100.0F) + "MB";
            }
        } else if (fileS < 104857600) {
            if (point) {
                fileSizeString = df1.format(fileS * 10 / 1024 / 1024 / 10.0F) + "MB";
            } else {
                fileSizeString = String.valueOf(fileS * 10 / 1024 / 1024 / 10.0F) + "MB";
            }
        } else if (fileS < 1073741824) {
            fileSizeString = String.valueOf(fileS / 1024 / 1024) + "MB";
        } else {
            fileSizeString = String.valueOf(fileS * 100 / 1024 / 1024 / 1024 / 100.0F) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Written by check with the result of its most recent call.
     */
    static boolean flag = false;

    /**
     * 距离格式化
     *
     * @param dis
     * @return String
     */
    public static String formatDistance(double dis) {
        // Always prints two decimals, so 3.1 becomes "3.10".
        DecimalFormat fnum = new DecimalFormat("0.00");

        String dd = fnum.format(dis);
        return dd;
    }

    /**
     * 金额格式化
     *
     * @param m
     * @return String
     */
    public static String formatMoney(double m) {
        // Truncates toward zero before comparing. Amounts of 10000 or more are shown as whole
        // units of ten thousand with the 万 suffix and the remainder is dropped, so 25999.9 gives
        // "2万".
        int num = (int) m;
        if (num < 10000) {
            return String.valueOf(num);
        } else {
            return (num / 10000) + "万";
        }
    }

    /**
     * 是否是移动电话
     *
     * @param str
     * @return boolean
     */
    public static boolean isMobile(String str) {
        if (StringUtils.isEmpty(str)) return false;

        // Needs exactly 11 digits: a 1, then one of 3, 5, 7 or 8, then nine digits. "13812345678"
        // matches; "12812345678" does not.
        return (str.matches("[1][3578]\\d{9}"));
    }

    /**
     * Description:截取字符串的后几位<br>
     *
     * @param str
     * @param len
     */
    public static String substring(String str, int len) {
        // Returns the last len characters; a len larger than the string length throws
        // StringIndexOutOfBoundsException.
        return str.substring(str.length() - len, str.length());
    }

    /**
     * 根据日期获取一定长度的日期集合
     */
    public static List<String> getDatePeriod(Date startTime, int len) {
        List<String> dates = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(startTime);
        int day = cal.get(Calendar.DAY_OF_YEAR);

        for (int i = 0; i < len; i++) {
            // The Calendar is lenient, so a DAY_OF_YEAR past the year's end rolls into the next
            // year. Starting on a year's last day with len 3 therefore continues into the first
            // two days of the next year.
            cal.set(Calendar.DAY_OF_YEAR, day + i);
            dates.add(sdf.format(cal.getTime()));
        }

        return dates;
    }

    /**
     * 获取日期 "yyyy-MM-dd"
     *
     * @param date
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    public static String formatDate(long startTime, long endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(startTime) + "~" + sdf.format(endTime);
    }

    public static String formatDate(long createTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(createTime);
    }

    public static String formatDate2(long currentTimeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        return sdf.format(currentTimeMillis);
    }

    public static String formatDate3(long currentTimeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        return sdf.format(currentTimeMillis);
    }

    public static String formatDateString(String date) {
        String str = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing and then reformatting pads a one-digit month or day to two digits. Text that
            // fails to parse gives the dash placeholder instead.
            str = sdf.format(sdf.parse(date));
        } catch (ParseException e) {
            str = "—";
            e.printStackTrace();
        }
        return str;
    }

    public static String getDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * 解析日期 "yyyy-MM-dd HH:mm:ss"，失败返回null
     *
     * @param dateStr
     */
    public static Date strToDate(String dateStr) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
        }
        return date;
    }

    public static String getDistance(long distance) {
        // Divides by 100, rounds, divides by 10, then keeps only the integer part. For example,
        // 12345 gives 123.45, which rounds to 123, then 12.3, and finally "12".
        return (Math.round(distance / 100.0d) / 10.0d + "").split("\\.")[0];

    }

    public static String getDistanceCM(long distance) {
        // Same rounding as getDistance without the last division by 10, so 12345 gives 123.45,
        // then 123, then "123.0", and finally "123".
        return ((double) Math.round(distance / 100.0d) + "").split("\\.")[0];

    }

    public static String getDistanceKG(Long distance) {
        try {
            double dis = 0;
            if (distance != null) {
                // A null value counts as 0 and gives "0". Otherwise the value is scaled by 0.001,
                // and "#.##" drops trailing zeros: 1500 gives "1.5" and 1234 gives "1.23".
                dis = 0.001 * distance.longValue();
            }

            DecimalFormat formatter = new DecimalFormat("#.##"); // 最多两位小数

            String strKeep3 = formatter.format(dis).toString();
            return strKeep3;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 验证姓名
     *
     * @param input
     */
    public static boolean checkName(String input) {

        // "{0,}" lets the empty string pass; otherwise every character must be in the
        // U+4E00–U+9FA5 range. A null input makes the matcher throw, and check turns that into
        // false.
        return check(input, "^[\u4e00-\u9fa5]{0,}$");
    }

    /**
     * 验证只含中文和英文字母
     *
     * @param input
     */
    public static boolean checkchineseandenglish(String input) {

        return check(input, "^[\u4e00-\u9fa5a-zA-Z]{0,}$");
    }

    /**
     * 正则表达式验证
     *
     * @param input 验证的数据
     * @param type  验证的条件
     * @return flag
     */
    public static boolean check(String input, String type) {
        boolean result;
        try {
            // Any exception, including a bad pattern or a null input, gives false instead of
            // propagating.
            Pattern regex = Pattern.compile(type);
            Matcher matcher = regex.matcher(input);
            result = matcher.matches();

        } catch (Exception e) {
            result = false;
        }
        flag = result;
        return result;

    }

    /**
     * Parses two "HH:mm" times and an interval in minutes. It then lists times from the start,
     * stepping by the interval, up to the last step not past the end. Example: "08:00", "09:00",
     * "20" gives 08:00, 08:20, 08:40 and 09:00. An interval of "0" divides by zero, and
     * non-numeric input fails to parse; both are caught and return null.
     */
    public static List<Date> getDateList(String startTime, String endTime, String intervalTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String count = intervalTime;
        try {
            Date big = sdf.parse(startTime);
            Date small = sdf.parse(endTime);
            long longTime = Long.parseLong(count);
            long tt = 60 * 1000 * longTime;
            List<Date> list = new ArrayList<>();
            // Integer division drops a partial last step, so a 50-minute span at 20 minutes gives
            // sum 2 and three entries. An end before the start makes sum negative and the list
            // empty.
            int sum = (int) ((small.getTime() - big.getTime()) / (tt));
            for (int i = 0; i <= sum; i++) {
                long token = big.getTime() + tt * i;
                list.add(new Date(token));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * 把String 转成 double
     * 如果执行错误 返回默认数值
     *
     * @param str
     * @param defVal
     */
    public static double convertToDouble(String str, double defVal) {
        // Blank text passes TextUtils.isEmpty and reaches parseDouble, which trims it and fails,
        // so defVal comes back. " 3 " parses as 3.0.
        if (TextUtils.isEmpty(str))
            return defVal;
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
        }
        return defVal;
    }

    /**
     * 类型转变 String转Int
     */
    public static int StringToInt(String value) {
        try {
            // Null or non-numeric text gives 0, which looks the same as a parsed "0".
            return Integer.valueOf(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 类型转变 String转Long
     */
    public static long StringToLong(Object value) {
        try {
            // A value that is not a String fails the cast and also gives 0L; for example, a boxed
            // Long 5 returns 0.
            return Long.valueOf((String) value);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 类型转变 String转Integer
     */
    public static Integer StringToInteger(String value) {
        // Unlike StringToInt, failure gives null rather than 0.
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 类型转变 Object转String
     */
    public static String ObjectToString(Object value) {
        try {
            return value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 类型转变 Object转long
     */
    public static Long ObjectToLong(Object value) {
        try {
            // Goes through toString, so a Double such as 12.0 becomes "12.0", fails to parse and
            // returns null.
            return Long.valueOf(value.toString());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 类型转变 Object转int
     */
    public static Integer ObjectToInteger(Object value) {
        try {
            return Integer.valueOf(value.toString());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 类型转变 Object转boolean
     */
    public static Boolean ObjectToBoolean(Object value) {
        try {
            // Only "true" in any letter case gives true; any other text gives false. Null comes
            // back only when value itself is null.
            return Boolean.parseBoolean(value.toString());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 类型转变 double转String
     */
    public static String DoubleToString(double value) {
        try {
            // Removes the decimal point entirely: 12.5 gives "125" and 3.0 gives "30".
            return String.valueOf(value).replace(".", "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 字符串null转换为""
     */
    public static String nullToEmpty(String value) {
        // Only the exact lowercase "null" is mapped here, unlike isEmpty, which also catches other
        // cases and whitespace.
        if (value == null || value.equals("null"))
            return "";
        return value;
    }

    /**
     * 银行卡做加*处理
     */
    public static String bankCardReplaceWithStar(String cardid) {
        if (cardid == null || cardid.isEmpty()) {
            return null;
        }
        // The lookahead replaces each digit that is followed by at least four more digits, so all
        // but the last four digits become stars: "1234567890" gives "******7890". The \d{0}
        // lookbehind always matches.
        String xing = cardid.replaceAll("(?<=\\d{0})\\d(?=\\d{4})", "*");
        return xing;
    }

    /**
     * 根据string 和 分隔符 分割字符串
     */
    public static String[] splitString(String str, String char1) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        // char1 is used as a regular expression, so separators such as "." or "|" need escaping.
        return str.split(char1);
    }

    /**
     * 将list集合数据转换为json数据
     */
    public static String toJson(List<?> list) {
        String json = null;
        try {
            // A serialization failure is printed and the method returns null.
            json = gsonBuilder.create().toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 首字符必须为英文字母或中文
     */
    public static Boolean userNameValidate(String username) {
        return execUserNameValidate(username);
    }

    /**
     * Only the first character is tested. An empty name makes substring throw.
     */
    private static Boolean execUserNameValidate(String name) {
        //首字符
        String firstSing = name.substring(0, 1);
        //判断首字母是否为英文
        if (isEnglish(firstSing)) return true;
        if (ischinese(firstSing)) return true;
        return false;
    }


    //只能包含中文、英文字母、"_"或数字
    public static boolean isName(String str) {

        // Needs at least one character. Underscores and digits may appear anywhere, including
        // first. A null str throws from the matcher and is not caught.
        Pattern pattern = Pattern.compile("^[\u4E00-\u9FA5_a-zA-Z0-9]+$");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    private static Boolean ischinese(String key) {

        // The pattern has no quantifier, so matches() succeeds only for input that is a single
        // character.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");

        Matcher matcher = pattern.matcher(key);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    public static Boolean isEnglish(String key) {
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(key);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 获取字符串长度
     *
     * @param str
     */
    public static int String_length(String str) {

        return str.length();

    }
}

/*
 * Static string helpers for grouping characters with spaces, trimming decimal values to at most
 * two places, checking for digit-only or letter-and-digit strings, converting between null and
 * empty, and locating the nth occurrence of a substring. No state is shared; emptiness checks use
 * TextUtils.isEmpty, which is true for both null and the empty string.
 */
package com.dorvizo.donco.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtils {

    public static String insertSpaces(String s, int step) {
        StringBuilder withSpaces = new StringBuilder(s);
        if (withSpaces.length() > step) {
            // Each inserted space shifts the later text right by one, so the next slot is step + 1
            // further on. "1234567890" with step 4 gets spaces at 4 and then 9, giving "1234 5678
            // 90"; a length that is a multiple of step gets no trailing space. step must be
            // positive.
            for (int i = step; i < withSpaces.length(); i += (step + 1)) {
                withSpaces.insert(i, ' ');
            }
        }
        return withSpaces.toString();
    }

    /**
     * 格式化小数字符串
     * 如： 1.10 格式化后变成 1.1
     *
     * @param decimal 小数字符串
     * @return 返回两位小数内的格式化后的结果，无法解析时返回原字符串
     */
    public static String formatDecimalString(String decimal) {
        String formatDecimal = decimal;
        try {
            // A string that is not a number keeps its original text; a null string throws
            // NullPointerException, which this catch does not cover.
            double value = Double.parseDouble(decimal);
            // 如果是整数，则取整，否则取两位小数
            int intPart = (int) value;
            // Compares thousandths. For "1.10", 1 * 1000 = 1000 differs from (int) 1100.0…, so the
            // value rounds to "1.10" and re-parses to 1.1. For "2.0004", 2000 equals (int) 2000.4,
            // so it prints "2".
            if (intPart * 1000 == (int) (value * 1000)) {   //小数点后三位都为0则取整，否则保留两位
                formatDecimal = String.valueOf(intPart);
            } else {
                formatDecimal = String.valueOf(Double.parseDouble(new DecimalFormat("######0.00").format(value)));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return formatDecimal;
    }

    /*************************************
     * 功能描述 判断是否全部为数字
     ************************************/
    public static boolean isDigits(String s) {
        if (!TextUtils.isEmpty(s)) {
            // matches requires the whole string to fit, so "12a" fails; only ASCII digits count.
            if (s.matches("[0-9]+"))
                return true;
        }
        return false;
    }

    /**
     * 是否是字母和数字
     */
    public static boolean isAlphanumeric(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        return s.matches("^[0-9a-zA-Z]+$");
    }

    public static String nullIfEmpty(String str) {
        return TextUtils.isEmpty(str) ? null : str;
    }

    public static String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 在字符串中 从第1个字符开始，找出某个子字符串第N次出现的位置
     *
     * @param n   n 为第n次出现
     */
    public static int indexOfNth(String str, String s, int n) {
        // For n of 1 or less this returns the first index. For example, "a,b,c" with "," and n = 2
        // finds 1, then searches from 2 and returns 3.
        int index = str.indexOf(s);
        // Each pass searches from one past the last hit, so overlapping matches count; once a
        // search gives -1 the result stays -1.
        for (int i = 0; i < (n - 1); i++) {
            if (index < 0) {
                break;
            }
            index = index + 1;
            index = str.indexOf(s, index);
        }
        return index;
    }

    /**
     * 格式化小数，保留两位小数，
     * 0.10-->0.1; 1.00-->1
     */
    public static String formatDecimal(double decimal) {
        String formatDecimal;

        //如果是整数，则取整，否则取两位小数
        int intPart = (int) decimal;
        // Same thousandths test as formatDecimalString: 0.10 gives 0 against 100, so it becomes
        // "0.10" and then 0.1; 1.00 gives 1000 on both sides and prints "1".
        if (intPart * 1000 == (int) (decimal * 1000)) {   //小数点后三位都为0则取整，否则保留两位
            formatDecimal = String.valueOf(intPart);
        } else {
            formatDecimal = String.valueOf(Double.parseDouble(new DecimalFormat("######0.00").format(decimal)));
        }

        return formatDecimal;
    }


}

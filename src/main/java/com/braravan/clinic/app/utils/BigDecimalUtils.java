/*
 * Formats, multiplies and adds decimal amounts given as doubles or strings, rounding each result
 * HALF_UP to the requested number of decimal places. Null or empty string inputs count as zero,
 * except in formatString, which returns fixed text. Non-numeric strings throw
 * NumberFormatException from the BigDecimal constructor.
 */
package com.braravan.clinic.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {

    /**
     * double类型的格式化
     *
     * @param i      保留的小数点的位数
     */
    public static String formatDouble(int i, double value) {
        // valueOf goes through Double.toString, so 2.675 stays 2.675 and rounds to 2.68 at scale
        // 2, where new BigDecimal(2.675) would give 2.67.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(i, RoundingMode.HALF_UP);
        return bigDecimal.toString();
    }

    /**
     * String类型的格式化
     *
     * @param i      保留的小数点的位数
     */
    public static String formatString(int i, String value) {
        if(TextUtils.isEmpty(value)){
            // This fixed text is returned whatever i is.
            return "0.00";
        }
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(i, RoundingMode.HALF_UP);
        return bigDecimal.toString();
    }

    /**
     * 两个BigDecimal相乘
     *
     * @param decimal 保留小数点的位数
     */
    public static String multiply(String val1, String val2, int decimal) {
        String s1 = "0";
        if (!TextUtils.isEmpty(val1)) {
            s1 = val1;
        }
        String s2 = "0";
        if (!TextUtils.isEmpty(val2)) {
            s2 = val2;
        }
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        // Rounding is applied once, to the product: "1.25" times "3" is 3.75, which becomes 3.8 at
        // decimal 1.
        return b1.multiply(b2).setScale(decimal, RoundingMode.HALF_UP).toString();
    }

    /**
     * 两个BigDecimal相乘
     *
     * @param decimal 保留小数点的位数
     */
    public static BigDecimal multiplyByInt(int val1, String val2, int decimal) {
        String s2 = "0";
        if (!TextUtils.isEmpty(val2)) {
            s2 = val2;
        }
        // new BigDecimal(int) is exact, so only val2 and the final rounding shape the result.
        // Unlike the other methods, this one returns the BigDecimal itself rather than text.
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(s2);
        return b1.multiply(b2).setScale(decimal, RoundingMode.HALF_UP);
    }

    /**
     * 两个BigDecimal相加
     *
     * @param decimal 保留小数点的位数
     */
    public static String add(String val1, String val2, int decimal) {
        String s1 = "0";
        if (!TextUtils.isEmpty(val1)) {
            s1 = val1;
        }
        String s2 = "0";
        if (!TextUtils.isEmpty(val2)) {
            s2 = val2;
        }
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        // For example, "0.125" plus "" is 0.125 plus 0, which gives 0.13 at decimal 2.
        return b1.add(b2).setScale(decimal, RoundingMode.HALF_UP).toString();
    }
}

package com.braravan.clinic.app.utils;

/**
 * 文本拼接前的格式化：null gives "", see {@link StringUtils#nullToEmpty(String)}.
 */
public class StringFormatUtils {

    public static String format(String str) {
        return StringUtils.nullToEmpty(str);
    }
}

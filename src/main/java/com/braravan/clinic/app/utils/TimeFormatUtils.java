/*
 * Holds a full date-time pattern and an hour-minute pattern for check-in times, and forwards
 * formatting to DateUtils.formatDate with whichever patterns the caller passes.
 */
package com.braravan.clinic.app.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 签到时间格式化：the server's date-time becomes HH:mm.
 */
public class TimeFormatUtils {

    /**
     * Locale.CHINA is fixed on both patterns, so parsing and output do not follow the device
     * locale.
     */
    public static final SimpleDateFormat INPUT_PATTERN = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat OUTPUT_PATTERN = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * See {@link DateUtils#formatDate(String, SimpleDateFormat, SimpleDateFormat)}.
     */
    public static String formatDate(String value, SimpleDateFormat input, SimpleDateFormat output) {
        return DateUtils.formatDate(value, input, output);
    }
}

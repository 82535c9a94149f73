package com.braravan.clinic.app.utils;

import android.util.Log;

import com.braravan.clinic.app.session.AppUrls;

/**
 * 日志工具。
 * <p>
 * Every name writes through {@link #println(int, String, Object)}, which logs only while
 * {@link AppUrls#logEnabled} is true. The one-argument forms use {@link #TAG}. A message object is
 * written with String.valueOf, so null prints as "null".
 */
public class LogUtils {

    public static final String TAG = "WanJiaClinic";

    private static void println(int priority, String tag, Object msg) {
        if (!AppUrls.logEnabled) {
            return;
        }
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    // ---- debug ----

    public static void debug(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void debug(Object msg) {
        println(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void logDebug(Object msg) {
        println(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void log(Object msg) {
        println(Log.DEBUG, TAG, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void print(Object msg) {
        println(Log.DEBUG, TAG, msg);
    }

    /**
     * The throwable's stack trace is appended to the message.
     */
    public static void debugWithException(String tag, Object msg, Throwable tr) {
        println(Log.DEBUG, tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    // ---- info ----

    public static void info(String tag, Object msg) {
        println(Log.INFO, tag, msg);
    }

    public static void logInfo(Object msg) {
        println(Log.INFO, TAG, msg);
    }

    // ---- warn / error ----

    public static void warn(String tag, Object msg) {
        println(Log.WARN, tag, msg);
    }

    public static void error(String tag, Object msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void error(Object msg) {
        println(Log.ERROR, TAG, msg);
    }
}

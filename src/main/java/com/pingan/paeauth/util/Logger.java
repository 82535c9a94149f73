/*
 * Static wrappers that pass a tag and message to android.util.Log at debug or info level.
 */
package com.pingan.paeauth.util;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String message) {
        {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        {
            Log.i(tag, message);
        }
    }
}

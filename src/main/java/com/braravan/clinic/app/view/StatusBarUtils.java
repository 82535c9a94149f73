/*
 * Static helpers that tint the status bar and darken its icons. Each does nothing for a null
 * window or below the API level its calls need, and each swallows any failure. Before tinting on
 * Lollipop and above, a system property check can trigger a reflective call that sets an extra
 * window flag.
 */
package com.braravan.clinic.app.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * Runs the getprop shell command and returns only the first line of its output, or null if the
     * process can't be started or read; the reader is closed on every path.
     */
    private static String runGetprop(String property) {
        BufferedReader buf = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + property);
            buf = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            return buf.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    public static void setLightStatusBarIcons(Window window) {
        if (window == null) {
            return;
        }
        // The light status bar flag exists only from Marshmallow on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isMiui()) {
                setMiuiDarkMode(window);
            }
            // Drawing system bar backgrounds must be on and translucent status off, or
            // setStatusBarColor has no visible effect.
            try {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    private static boolean isMiui() {
        if (!TextUtils.isEmpty(runGetprop(""))) {
            return true;
        }
        return false;
    }

    /**
     * Reads a static int field from a class looked up by name and passes it as both value and mask
     * to setExtraFlags on the window's runtime class, so only that bit is set. If the class, field
     * or method is absent it prints the trace and returns false.
     */
    private static boolean setMiuiDarkMode(Window window) {
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

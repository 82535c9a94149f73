package com.braravan.clinic.app.utils;

import android.widget.Toast;

import com.braravan.clinic.app.WanjiaApplication;

/**
 * Toast 提示工具。
 * <p>
 * Every name ends in {@link #show(CharSequence, int)}, which shows the text through the
 * application context. Call it on the main thread.
 */
public class ToastUtils {

    public static void show(CharSequence text, int duration) {
        Toast.makeText(WanjiaApplication.getAppContext(), text, duration).show();
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(WanjiaApplication.getAppContext().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showShort(int resId) {
        show(resId);
    }
}

package com.braravan.clinic.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import com.braravan.clinic.app.session.UserSession;

/**
 * 页面辅助方法，each a short form of the shared implementation it names.
 */
public class AppUtils {

    /**
     * null gives "", see {@link StringUtils#nullToEmpty(String)}.
     */
    public static String nonNull(String str) {
        return StringUtils.nullToEmpty(str);
    }

    /**
     * The text of an HTML fragment without its tags; entities are decoded.
     */
    public static String stripHtml(String html) {
        return Html.fromHtml(StringUtils.nullToEmpty(html)).toString();
    }

    /**
     * Only an Activity context has a window to hide the keyboard from.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            KeyboardUtils.hideKeyboard((Activity) context);
        }
    }

    public static boolean isGuestMode() {
        return UserSession.getInstance().isVisitor();
    }

    /**
     * See {@link UserSession#logout()}.
     */
    public static void clearUserInfo() {
        UserSession.getInstance().logout();
    }
}

package com.braravan.clinic.app.utils;

import com.braravan.clinic.app.session.UserSession;

/**
 * 用户状态。
 */
public class UserStatusUtils {

    public static boolean isVisitor() {
        return UserSession.getInstance().isVisitor();
    }

    /**
     * The review state as text ("1", "4", ...); null gives "".
     */
    public static String formatViewState(Object state) {
        return StringUtils2.valueOf(state);
    }
}

/*
 * Turns ContextCompat.checkSelfPermission into a boolean for one permission, and the private
 * constructor leaves only the static call.
 */
package com.ixrovo.support.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查单个权限当前是否已授予
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /**
     * @return true-权限已授予
     */
    public static boolean isGranted(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED yields false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

/*
 * Persists one boolean per permission group in the private "default_settings" SharedPreferences
 * file, under "perm-group-" plus the group code. Read and write errors are logged and swallowed.
 */
package com.ixrovo.support.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PermissionStore {
    private static final String DEFAULT_SP_NAME = "default_settings";

    public static void setGroupGranted(Context ctx, int group, boolean flag) {
        putFlag(ctx, DEFAULT_SP_NAME, "perm-group-" + group, flag);
    }

    private static void putFlag(Context ctx, String sp, String key, boolean flag) {
        try {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(sp)) {
                return;
            }
            SharedPreferences pref = ctx.getSharedPreferences(sp, Context.MODE_PRIVATE);
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so a following isGroupGranted already sees the new value.
            pref.edit().putBoolean(key, flag).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGroupGranted(Context ctx, int group) {
        return getFlag(ctx, DEFAULT_SP_NAME, "perm-group-" + group, false);
    }

    /**
     * Returns def when an exception occurs or when the key was never written.
     */
    private static boolean getFlag(Context ctx, String sp, String tag, boolean def) {
        try {
            SharedPreferences pref = ctx.getSharedPreferences(sp, Context.MODE_PRIVATE);
            if (pref == null) {
                return false;
            }
            return pref.getBoolean(tag, def);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return def;
    }
}

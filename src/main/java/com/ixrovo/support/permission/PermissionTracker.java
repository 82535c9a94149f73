package com.ixrovo.support.permission;

import android.content.Context;

/**
 * 权限数据跟踪
 */
public interface PermissionTracker {
    /**
     * 设置追踪
     */
    void trackEvent(Context context, String key, String value);
}

package com.ixrovo.support.permission;

/**
 * 权限请求的结果回调接口
 */
public interface PermissionResultListener {
    /**
     * 通过了所有的权限
     */
    public void onGranted(String[] permissions);

    /**
     * 有权限被拒绝
     */
    public void onDenied(String[] permission);
}

/*
 * Applies one fixed set of WebView settings and toggles setSafeBrowsingEnabled; both methods
 * return the helper for chaining. configure must run first, because it stores the WebSettings that
 * the toggle uses.
 */
package com.braravan.clinic.app.utils;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebSettingsHelper {

    /**
     * Null until configure receives a non-null WebView.
     */
    private WebSettings settings = null;
    private static String TAG = "WebPajkSettings";

    public WebSettingsHelper configure(WebView webView) {
        // A null WebView is ignored and the helper is returned unchanged.
        if (webView == null) {
            return this;
        }
        settings = webView.getSettings();

        /* 屏蔽插件接口 */
        settings.setPluginState(WebSettings.PluginState.OFF);
        /* 开启js支持 */
        settings.setJavaScriptEnabled(true);
        /* 是否允许js执行窗口 */
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        /* 是否允许文件访问 */
        settings.setAllowFileAccess(true);
        /* 是否允许数据库使用 */
        settings.setDatabaseEnabled(true);
        /* 是否允许Dom存储 */
        settings.setDomStorageEnabled(true);
        /* 开启wideViewport */
        settings.setUseWideViewPort(true);
        /* 使支持html meta viewport标签的宽度自适应 */
        settings.setLoadWithOverviewMode(true);
        /* 使用缓存 */
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        /* 识别Manifest Application持久缓存 */
        settings.setAppCacheEnabled(true);
        /* 支持zoom, 默认关闭 不提供点击缩放按钮 */
        settings.setSupportZoom(false);
        /* webview拖动时显示的缩放按钮, 设置为false 则不会显示按钮 默认为false*/
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // This lets page media start without a user tap; the setter exists from API 17, hence the
        // version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        return this;
    }

    /**
     * 网络安全浏览功能设置
     */
    public WebSettingsHelper setSafeBrowsingEnabled(boolean enable) {
        // The setter exists from API 26; any Throwable it throws is swallowed, so on older
        // versions or on failure the call does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                settings.setSafeBrowsingEnabled(enable);
            } catch (Throwable e) {
            }
        }
        return this;
    }
}

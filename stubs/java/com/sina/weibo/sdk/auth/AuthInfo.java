/*
 * STAND-IN for the old Sina Weibo SDK (3.x/4.x API, com.sina.weibo.sdk), which no registry serves
 * (the served 11.x has another API). Written from the calls the app makes; only those members
 * exist. There is no Weibo app here: it reports the app as not installed, and authorising or
 * sharing ends in onCancel.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app's Weibo key, redirect URL and asked scope.
 */
public class AuthInfo {
    public final String appKey;
    public final String redirectUrl;
    public final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}

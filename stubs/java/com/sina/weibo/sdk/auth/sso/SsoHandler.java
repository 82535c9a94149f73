/*
 * STAND-IN for the old Sina Weibo SDK (3.x/4.x API, com.sina.weibo.sdk), which no registry serves
 * (the served 11.x has another API). Written from the calls the app makes; only those members
 * exist. There is no Weibo app here: it reports the app as not installed, and authorising or
 * sharing ends in onCancel.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Single sign-on through the Weibo app. With no Weibo app, authorize ends in onCancel.
 */
public class SsoHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        this.listener = listener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
    }

    /**
     * The Weibo app's activity result; there is none to take here, so a result ends in onCancel.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener != null && data != null && data.hasExtra("access_token")) {
            WeiboAuthListener l = listener;
            listener = null;
            l.onCancel();
        }
    }
}

/*
 * STAND-IN for the old Sina Weibo SDK (3.x/4.x API, com.sina.weibo.sdk), which no registry serves
 * (the served 11.x has another API). Written from the calls the app makes; only those members
 * exist. There is no Weibo app here: it reports the app as not installed, and authorising or
 * sharing ends in onCancel.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Sharing to Weibo.
 */
public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);
}

/*
 * Saves and restores a Weibo OAuth token's uid, token string and expiry time in the
 * SharedPreferences file com_weibo_sdk_android, under the keys uid, access_token and expires_in.
 */
package com.braravan.clinic.app.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * @desc 保存新浪微博用户的授权信息到SharePreference
 */

public class WeiboTokenStore {
    /**
     * 保存新浪微博的授权信息到SharePreference中。
     *
     * @param context Activity 上下文环境
     * @param token Oauth2AccessToken 微博的Token信息
     */
    public static void saveAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(
                "com_weibo_sdk_android", Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        // Stores getExpiresTime unchanged; readAccessToken passes the same number back to
        // setExpiresTime.
        editor.putLong("expires_in", token.getExpiresTime());
        // commit writes synchronously, and its success result is not checked.
        editor.commit();
    }

    /**
     * 从SharePreference中读取新浪微博的授权信息到Oauth2AccessToken中。
     *
     * @param context Activity 上下文环境
     * @return 返回微博的授权信息
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        if (context == null) {
            return null;
        }

        // A token object is returned even when nothing was saved, with an empty uid and token and
        // an expiry of 0; only a null context gives null.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences(
                "com_weibo_sdk_android", Context.MODE_APPEND);
        token.setUid(pref.getString("uid", ""));
        token.setToken(pref.getString("access_token", ""));
        token.setExpiresTime(pref.getLong("expires_in", 0));

        return token;
    }
}

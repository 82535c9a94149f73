/*
 * STAND-IN for the old Sina Weibo SDK (3.x/4.x API, com.sina.weibo.sdk), which no registry serves
 * (the served 11.x has another API). Written from the calls the app makes; only those members
 * exist. There is no Weibo app here: it reports the app as not installed, and authorising or
 * sharing ends in onCancel.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Makes the share API. It finds no Weibo app: registerApp and isWeiboAppInstalled answer false,
 * sendRequest ends in onCancel, and handleWeiboResponse hands on only an answer that an intent
 * carries (extras _weibo_resp_errcode, _weibo_resp_errstr, _weibo_transaction).
 */
public final class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                                       final WeiboAuthListener listener) {
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancel();
                        }
                    });
                }
                return false;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                if (intent == null || response == null || !intent.hasExtra("_weibo_resp_errcode")) {
                    return false;
                }
                BaseResponse answer = new BaseResponse();
                answer.errCode = intent.getIntExtra("_weibo_resp_errcode", 2);
                answer.errMsg = intent.getStringExtra("_weibo_resp_errstr");
                answer.transaction = intent.getStringExtra("_weibo_transaction");
                response.onResponse(answer);
                return true;
            }
        };
    }
}

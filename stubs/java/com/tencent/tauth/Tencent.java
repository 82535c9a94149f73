/*
 * STAND-IN for the QQ Open SDK (com.tencent.tauth), which no registry serves. Written from the
 * calls the app makes; only those members exist. There is no QQ here: sharing ends in onError
 * with "QQ not installed".
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry of the QQ SDK. No QQ app is here, so both shares answer onError(-6, not installed).
 */
public class Tencent {
    /** Error code of a missing QQ app. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    private void notInstalled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ not installed", "appId " + appId));
            }
        });
    }
}

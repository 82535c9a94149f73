/*
 * Shares to QQ or QQ Zone through the Tencent SDK. One lazily created instance holds a Tencent
 * object and a listener. Callers fill the inherited ShareParams fields and shareType, then call
 * share, which builds a Bundle for that type in buildParams and sends it to QQ for types 0 and 2
 * or to QQ Zone for type 1. The listener reports the outcome by posting a ShareResultEvent: 0 for
 * completion, -1 for an error and -2 for a cancel.
 */
package com.braravan.clinic.app.share.platform;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.ShareResultEvent;
import com.braravan.clinic.app.utils.BitmapUtils;
import com.braravan.clinic.app.utils.StorageUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QqShareClient extends ShareParams {

    /**
     * Expected to be 0, 1 or 2; any other value builds an empty Bundle, and share then sends
     * nothing.
     */
    private int shareType = 0;

    private static QqShareClient instance;
    private Tencent tencent;
    private String appName = "app";

    public QqShareListener listener;

    private QqShareClient() {
        initTencent();
    }

    /**
     * Fields persist on the single instance between shares, so each caller has to set everything
     * it needs.
     */
    public static QqShareClient getInstance() {
        if (instance == null) {
            instance = new QqShareClient();
        }
        return instance;
    }

    class QqShareListener implements IUiListener {

        /**
         * The response JSON is not inspected; any completion counts as success.
         */
        protected void handleResult(JSONObject object) {
            EventBusUtil.post(new ShareResultEvent(0));
        }

        @Override
        public void onCancel() {
            EventBusUtil.post(new ShareResultEvent(-2));
        }

        @Override
        public void onComplete(Object response) {
            JSONObject jr = (JSONObject) response;
            handleResult(jr);
        }

        @Override
        public void onError(UiError e) {
            EventBusUtil.post(new ShareResultEvent(-1));
        }

    }

    private void shareToQq(Activity activity, Bundle params) {
        // Only warns with a toast; the share is still attempted below.
        if (!isQqInstalled(WanjiaApplication.getAppContext())) {
            Toast.makeText(WanjiaApplication.getAppContext(), "检测到未安装QQ,请下载安装!", Toast.LENGTH_LONG).show();
        }
        if (!activity.isFinishing()) tencent.shareToQQ(activity, params, listener);
    }

    private boolean isQqInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package for an exact match on the QQ package name; a null or empty
        // list counts as not installed.
        List<PackageInfo> pis = pm.getInstalledPackages(0);
        if (pis != null) {
            for (int i = 0; i < pis.size(); i++) {
                String appName = pis.get(i).packageName;
                if (appName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化qq
     */
    private void initTencent() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", WanjiaApplication.getAppContext());
        listener = new QqShareListener();
    }


    private void shareToQzone(Activity activity, Bundle params) {
        tencent.shareToQzone(activity, params, listener);
    }

    private Bundle buildParams() {
        Bundle params = new Bundle();
        switch (shareType) {
            case 0:
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", description);
                params.putString("targetUrl", targetUrl);
                // Without an image URL a bundled icon is used. It is written once to
                // StorageUtils.imageDir as a PNG and later shares reuse the file; if writing
                // fails, no image key is set.
                if (!TextUtils.isEmpty(imageUrl)) {
                    params.putString("imageUrl", imageUrl);
                } else {
                    String path = StorageUtils.imageDir + "share_icon2.png";
                    if (!new File(path).exists()) {
                        try {
                            BitmapUtils.saveBitmap(BitmapFactory.decodeResource(WanjiaApplication.getAppContext().getResources(), R.drawable.share_icon2), path, Bitmap.CompressFormat.PNG);
                            params.putString("imageLocalUrl", path);
                        } catch (IOException e) {
                        }
                    } else {
                        params.putString("imageLocalUrl", path);
                    }
                }
                params.putString("appName", appName);
                params.putInt("cflag", 250);
                break;
            case 1:
                // QQ空间图文分享
                ArrayList<String> arrayList = new ArrayList<String>();
                // The list always holds one entry, imageUrl, even when that is null or empty.
                arrayList.add(imageUrl);
                params.putInt("req_type", 0);
                params.putString("title", title);
                params.putString("summary", description);
                params.putString("targetUrl", targetUrl);
                params.putStringArrayList("imageUrl", arrayList);
                break;
            case 2:
                params.putInt("req_type", 5);
                // Type 2 sends imageUrl under the local-image key, so it must be a path on the
                // device and not a web address.
                params.putString("imageLocalUrl", imageUrl);
                break;
            default:
                break;
        }
        return params;
    }


    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void share(Activity activity) {
        Bundle params = buildParams();
        // Types 0 and 2 go to QQ and type 1 to QQ Zone, using the same numbering as buildParams.
        switch (shareType) {
            case 0:
            case 2:
                shareToQq(activity, params);
                break;
            case 1:
                shareToQzone(activity, params);
                break;
            default:
                break;
        }
    }
}

/*
 * Parses push payloads and sends a push or an in-app message to the screen it names.
 * parsePushMessage turns a JSON string into a PushMsgBean. jumpFromPush and handleMessageJump work
 * out a module id from the jump type and its parameters, ask the shared ModuleRouter for that
 * module's activity class and for an access check, and fill a Bundle with web-view or id extras
 * before starting the activity. The class also starts and stops the push notification service,
 * reads the notification setting from preferences, and sends a login request on a background
 * thread.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.MessgBean;
import com.braravan.clinic.app.session.AppUrls;
import com.braravan.clinic.app.session.UserSession;
import com.pingan.push.client.ModuleRouter;
import com.pingan.push.client.PushMsgBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PushHelper {

    /**
     * Defaults to true and is refreshed from preferences by loadNotificationEnabled.
     */
    public static boolean notificationEnabled = true;

    /**
     * Returns null for empty input, invalid JSON, or a payload without both the RT array and the
     * MT string. Every RT entry is turned into a bean, but only the first is returned; MT must be
     * present but is not otherwise used.
     */
    public static PushMsgBean parsePushMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        List<PushMsgBean> list = new ArrayList<PushMsgBean>();
        JSONArray rtArray = null;
        String mt = null;
        // Parse errors are swallowed, so malformed input gives null instead of throwing.
        try {
            JSONObject jsonObject = JSON
                    .parseObject(message);
            rtArray = jsonObject.getJSONArray("RT");
            mt = jsonObject.getString("MT");

        } catch (Exception e) {
        }
        if (rtArray != null && mt != null) {
            for (int i = 0; i < rtArray.size(); i++) {
                PushMsgBean rtBean = new PushMsgBean();
                // fastjson's getString returns null for a missing key, so each absent field leaves
                // the matching bean property null.
                JSONObject rtObject = rtArray.getJSONObject(i);
                String contenty = rtObject.getString("CO");
                String createTime = rtObject.getString("CT");
                String link = rtObject.getString("LINK");
                String imgPath = rtObject.getString("IMGPATH");
                String jumpType = rtObject.getString("JUMPTYPE");
                String jumpParam = rtObject.getString("JUMPPARAM");

                String shareFlag = rtObject.getString("shareFlag");
                String shareIcon = rtObject.getString("shareIcon");
                String shareTheme = rtObject.getString("shareTheme");
                String shareContent = rtObject.getString("shareContent");
                String recommendLink = rtObject.getString("recommendLink");
                String jumpTopic = rtObject.getString("JUMPTOPIC");
                rtBean.setJUMPTYPE(jumpType);
                rtBean.setJUMPPARAM(jumpParam);
                rtBean.setIMGPATH(imgPath);
                rtBean.setLINK(link);
                rtBean.setCO(contenty);
                rtBean.setCT(createTime);
                rtBean.setShareFlag(shareFlag);
                rtBean.setShareIcon(shareIcon);
                rtBean.setShareTheme(shareTheme);
                rtBean.setShareContent(shareContent);
                rtBean.setRecommendLink(recommendLink);
                rtBean.setJUMPTOPIC(jumpTopic);

                list.add(rtBean);
            }
        }
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * The service is targeted by action, and the intent is limited to this app's package, which
     * Android requires for service intents from Lollipop onward.
     */
    public static void startPushService(Context context) {
        Intent intentService = new Intent();
        intentService.setAction("com.pingan.push.client.NotificationService");
        intentService.setPackage(context.getPackageName());
        context.startService(intentService);

    }

    /**
     * JUMP_01 selects web-view module 00, but only when the push has a link. JUMP_02 reads
     * moduleId, clinicId and goodsId from the JSON in JUMPPARAM. Any other jump type leaves the id
     * empty, and nothing opens.
     */
    public static void jumpFromPush(Context context, PushMsgBean pushBean) {

        String jumpType = pushBean.getJUMPTYPE();
        String jumpParam = pushBean.getJUMPPARAM();
        String moduleId = "";

        String clinicId = "";
        String goodsId = "";
        String warnFlag = "";
        if (jumpType != null && jumpType.equals("JUMP_01")) {
            moduleId = "00";

            if (TextUtils.isEmpty(pushBean.getLINK())) {
                moduleId = "";
            }

        } else if (jumpType != null && jumpType.equals("JUMP_02")) {

            try {
                // A null or unparsable parameter throws into the outer catch, and the method
                // returns without opening anything.
                JSONObject jumpJson = JSON.parseObject(jumpParam);
                moduleId = jumpJson.getString("moduleId");
                try {
                    clinicId = jumpJson.getString("clinicId");
                    try {
                        goodsId = jumpJson.getString("goodsId");
                    } catch (Exception e) {

                    }
                    // warnFlag is set to 1 once clinicId has been read; only module 13 passes it
                    // on.
                    warnFlag = "1";

                } catch (Exception e) {

                }

            } catch (Exception e) {
                return;
            }
        }

        if (TextUtils.isEmpty(moduleId)) {
            return;
        }
        Bundle bundle = new Bundle();

        // The router maps the module id to an activity class. An unknown id, or a failed access
        // check, ends the method without any message.
        Class modulClazz = pushClient.getModuleClass(moduleId);
        if (modulClazz == null)
            return;
        if (!pushClient.checkModuleAccess(context,
                moduleId)) {
            return;
        }
        // Module 00 builds a CommonWebViewBean. The title falls back from JUMPTOPIC to the message
        // text CO, and the share URL falls back from recommendLink to LINK; the page URL itself is
        // LINK.
        switch (moduleId) {
            case "00":
                String jtopic = pushBean.getJUMPTOPIC();
                String final_title = TextUtils.isEmpty(jtopic) == true ? pushBean
                        .getCO() : jtopic;
                String recommendLink = pushBean.getRecommendLink();
                String final_url = TextUtils.isEmpty(recommendLink) == true ? pushBean
                        .getLINK() : recommendLink;
                CommonWebViewBean webViewBean = new CommonWebViewBean();

                webViewBean.webviewTitle = final_title;
                webViewBean.webviewURL = pushBean.getLINK();
                webViewBean.webviewShareTitle = StringUtils2.nullToEmpty(
                        pushBean.getShareTheme()).trim();
                webViewBean.webviewShareContent = StringUtils2.nullToEmpty(
                        pushBean.getShareContent()).trim();
                webViewBean.webviewShareURL = final_url;
                // A null share icon gives an empty string. Otherwise the icon path is put after
                // the session's image root URL.
                String icon = pushBean.getShareIcon() == null ? "" : UserSession.getInstance().getImageRootUrl()
                        + pushBean.getShareIcon();
                webViewBean.webviewShareIcon = StringUtils2.nullToEmpty(icon)
                        .trim();

                if (pushBean.getShareFlag() != null
                        && pushBean.getShareFlag().equals("1")) {
                    webViewBean.webviewIsShare = true;// 是否需要分享，"1" 为需要
                }
                bundle.putSerializable(
                        "COMMON_WEBVIEW_BEAN",
                        webViewBean);
                break;
            case "01":
            case "02":
            case "03":
                // Modules 01 to 03 receive only the clinic id, and only when it is not empty.
                if (!TextUtils.isEmpty(clinicId)) {

                    bundle.putString("clinicId", clinicId);

                }

                break;
            case "13":
                if (!TextUtils.isEmpty(warnFlag)) {
                    bundle.putString("warnFlag", warnFlag);
                }
                if (!TextUtils.isEmpty(goodsId)) {

                    bundle.putString("goodsId", goodsId);

                }
                break;
            default:
                break;
        }

        // The Bundle may be empty, for example for a module outside the listed cases. NEW_TASK
        // lets a context that is not an activity start the activity.
        Intent intent = new Intent(context,
                modulClazz);

        intent.putExtras(bundle);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /***
     * 根据消息内容跳转到对应的页面
     *
     * @param context
     * @param msgBean
     */
    public static void handleMessageJump(Context context, MessgBean msgBean) {

        // Follows the same steps as jumpFromPush, but for a MessgBean. JUMP_01 maps to 00 even
        // without a link, no clinic id is read, so modules 01 to 03 get an empty bundle, and the
        // screen opens through ActivityNavigator instead of a direct intent.
        String jumpType = msgBean.getJumpType();
        String jumpParam = msgBean.getJumpParam();
        String moduleId = "";

        String goodsId = "";
        String warnFlag = "";
        if (jumpType != null && jumpType.equals("JUMP_01")) {
            moduleId = "00";
        } else if (jumpType != null && jumpType.equals("JUMP_02")) {

            try {
                JSONObject jsonObject = JSON.parseObject(jumpParam);
                moduleId = jsonObject.getString("moduleId");
                // warnFlag is set as soon as parsing succeeds, before goodsId is read.
                warnFlag = "1";

                try {

                    goodsId = jsonObject.getString("goodsId");
                } catch (Exception e) {
                }
            } catch (Exception e) {

            }
        }

        if (TextUtils.isEmpty(moduleId)) {
            return;
        }
        Bundle bundle = new Bundle();
        Class modulClazz = pushClient.getModuleClass(moduleId);
        if (modulClazz == null)
            return;
        if (!pushClient.checkModuleAccess(context,
                moduleId)) {
            return;
        }

        switch (moduleId) {
            case "00":
                String jtopic = msgBean.getJumpTopic();
                String final_title = TextUtils.isEmpty(jtopic) == true ? msgBean
                        .getTopic() : jtopic;
                String recommendLink = msgBean.getRecommendLink();
                String final_url = TextUtils.isEmpty(recommendLink) == true ? msgBean
                        .getLink() : recommendLink;
                CommonWebViewBean webViewBean = new CommonWebViewBean();

                webViewBean.webviewTitle = final_title;
                webViewBean.webviewURL = msgBean.getLink();
                webViewBean.webviewShareTitle = StringUtils2.nullToEmpty(
                        msgBean.getShareTheme()).trim();
                webViewBean.webviewShareContent = StringUtils2.nullToEmpty(
                        msgBean.getShareContent()).trim();
                webViewBean.webviewShareURL = final_url;
                String icon = msgBean.getShareIcon() == null ? "" : UserSession.getInstance().getImageRootUrl()
                        + msgBean.getShareIcon();
                webViewBean.webviewShareIcon = StringUtils2.nullToEmpty(icon)
                        .trim();

                if (msgBean.getShareFlag() != null
                        && msgBean.getShareFlag().equals("1")) {
                    webViewBean.webviewIsShare = true;// 是否需要分享，"1" 为需要
                }
                bundle.putSerializable(
                        "COMMON_WEBVIEW_BEAN",
                        webViewBean);
                break;
            case "13":
                if (!TextUtils.isEmpty(warnFlag)) {
                    bundle.putString("warnFlag", warnFlag);
                }
                if (!TextUtils.isEmpty(goodsId)) {

                    bundle.putString("goodsId", goodsId);

                }
                break;
            default:
                break;
        }

        ActivityNavigator.navigate(context, modulClazz, bundle);
    }

    /**
     * Reads SETTINGS_NOTIFICATION_ENABLED with a default of true, stores the value in
     * notificationEnabled and returns it.
     */
    public static boolean loadNotificationEnabled() {
        notificationEnabled = PrefsHelper
                .getBooleanDefaultTrue("SETTINGS_NOTIFICATION_ENABLED");
        return notificationEnabled;
    }

    /**
     * Shared by both jump methods. It is created when the class initialises, so it exists before
     * any static method runs.
     */
    public static ModuleRouter pushClient = new ModuleRouter();

    /**
     * Stops the same service that startPushService starts, matched by action and by this app's
     * package.
     */
    public static void stopPushService(Context context) {
        Intent intentService = new Intent();
        intentService.setAction("com.pingan.push.client.NotificationService");
        intentService.setPackage(context.getPackageName());
        context.stopService(intentService);
    }

    /**
     * Sends a GET request to the login endpoint on a new thread and only logs the outcome. Nothing
     * is returned to the caller, and failures are logged, not rethrown.
     */
    public static void sendCasLoginRequest(final Context context,
                                           final String casUserId) {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // The token is "B_" followed by the lower-cased device number, and the same value
                // is sent as both appToken and appDeviceNumber.
                String deviceWjDeviceNumber = "B_"
                        + StringUtils2.getDeviceNumber().toLowerCase();
                String url = AppUrls.apiBaseUrl
                        + "app.do?app_code=16008&deviceType=2&targetType=1&appToken="
                        + deviceWjDeviceNumber + "&appDeviceNumber="
                        + deviceWjDeviceNumber + "&password=" + "PASSWORD_PLACEHOLDER"
                        + "&casUserId=" + casUserId;
                Request request = new Request.Builder().url(url).build();
                OkHttpClient client = WanjiaApplication.getSecondHttpClient()
                        .getOkHttpClient();

                try {
                    Response response = client.newCall(request).execute();
                    // A response outside the 2xx range is closed and turned into an IOException,
                    // so it follows the same logging path as a network failure.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    Headers responseHeaders = response.headers();
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        LogUtils.log("Androidpn_XmppManager",
                                responseHeaders.name(i) + ": "
                                        + responseHeaders.value(i));
                    }

                    // Reading the body with string() consumes it and closes the response.
                    LogUtils.log("Androidpn_XmppManager", response.body()
                            .string());
                } catch (IOException e) {
                    LogUtils.log("Androidpn_XmppManager", "Unexpected code ");
                }
            }
        };

        new Thread(runnable).start();
    }
}

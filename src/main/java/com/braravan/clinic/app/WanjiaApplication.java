package com.braravan.clinic.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.net.HttpClient;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.session.AppUrls;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StorageUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.pingan.push.client.XmppConnectionManager;

/**
 * The application object named in the manifest. It keeps the application context and the two
 * HTTP clients that ClinicApiRequests.initApiServices creates: the first talks to
 * AppUrls.apiBaseUrl, the second to AppUrls.clinicApiBaseUrl.
 */
public class WanjiaApplication extends Application {

    /**
     * Java system property naming the back end, e.g. "http://127.0.0.1:8088/". When set, the
     * base URLs of AppUrls point at it.
     */
    public static final String SERVER_URL_PROPERTY = "clinic.server.url";

    /** Java system properties naming the push (XMPP) server, e.g. "127.0.0.1" and "5222". */
    public static final String PUSH_HOST_PROPERTY = "clinic.push.host";
    public static final String PUSH_PORT_PROPERTY = "clinic.push.port";

    private static WanjiaApplication instance;

    private static Context appContext;

    private static HttpClient httpClient;

    private static HttpClient secondHttpClient;

    public static WanjiaApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static HttpClient getHttpClient() {
        return httpClient;
    }

    public static void setHttpClient(HttpClient client) {
        httpClient = client;
    }

    public static HttpClient getSecondHttpClient() {
        return secondHttpClient;
    }

    public static void setSecondHttpClient(HttpClient client) {
        secondHttpClient = client;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        // The clients read the base URLs when they are built, so the setting comes first.
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY);
        if (!TextUtils.isEmpty(serverUrl)) {
            AppUrls.apiBaseUrl = serverUrl;
            AppUrls.clinicApiBaseUrl = serverUrl;
            AppUrls.openApiBaseUrl = serverUrl;
            AppUrls.cloudClinicUrl = serverUrl + "files/cloud-clinic.html";
        }
        XmppConnectionManager.pushHost = System.getProperty(PUSH_HOST_PROPERTY, XmppConnectionManager.pushHost);
        XmppConnectionManager.pushPort = Integer.getInteger(PUSH_PORT_PROPERTY, XmppConnectionManager.pushPort);

        // Screen size in pixels, read by the screens that size tabs and grid cells from it.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppConstants.PageState.pageSize = metrics.widthPixels;
        AppConstants.PageState.pageIndex = metrics.heightPixels;

        EventBusUtil.init();
        // Screens and share clients write into these folders without making them first.
        StorageUtils.createDirs();
        // 聊天客户端先拿到 context，ChatHelper 才能登录
        EMClient.getInstance().init(this, new EMOptions());
        UserSession.getInstance().restoreSession();
        ClinicApiRequests.initApiServices();
    }
}

/*
 * Shows the clinic information page in a WebView with a JavaScript bridge, loading a URL built
 * from the session's login info. onCreate binds views, reads whether the screen was opened from
 * the work platform, and sets up the bridge object, the chrome client and a WebViewClient that
 * hands download links to a browser. Results for request code 1 go back to the bridge. The back
 * key walks the web history before closing, and the time between onResume and onPause is reported
 * as a timed event.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.hybird.JsWebChromeClient;
import com.braravan.clinic.app.hybird.WebViewJsApiObject;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClinicEditActivity extends PASwipeBackActivity {

    private boolean isFromWorkPlatform = false;

    @BindView(R.id.wv_common)
    WebView webView;
    @BindView(R.id.pb_universal_webview)
    ProgressBar pbWebView;

    private WebViewJsApiObject jsApiObject;
    private long pageStartTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_webview;
    }

    /**
     * If reqCode has a first value, the screen starts for a result with that code; with none
     * given, it starts normally. Any further values are ignored.
     */
    public static void startClinicEditActivity(Activity activity, boolean isWorkPlatform, int... reqCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(WorkPlatformFragment.INTENT_FROM_WORKPLATFORM, isWorkPlatform);
        if (reqCode!=null&&reqCode.length>0) {
            ActivityNavigator.startForResult(activity, ClinicEditActivity.class, bundle, reqCode[0]);
        } else {
            ActivityNavigator.start(activity, ClinicEditActivity.class, bundle);
        }
    }

    private void readIntent() {
        // Defaults to false when the extra is absent.
        isFromWorkPlatform = getIntent().getBooleanExtra(WorkPlatformFragment.INTENT_FROM_WORKPLATFORM, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is forwarded to the bridge object; other codes stop at the
        // superclass.
        if (requestCode == 1) {
            jsApiObject.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        readIntent();
        initWebView();
    }

    private void initWebView() {
        jsApiObject = new WebViewJsApiObject(this, webView, titleBar);

        JsWebChromeClient jsWebChromeClient = new JsWebChromeClient(jsApiObject, pbWebView, titleBar, WanjiaApplication.getAppContext().getString(R.string.str_clinic_info));
        webView.setWebChromeClient(jsWebChromeClient);
        // Returns true for download links sent to a browser, so the WebView keeps loading only
        // the other URLs.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                // 下载链接交给浏览器打开
                String reg = "^(http|https|ftp)://[a-zA-Z0-9\\/:_\\-\\.]+\\.(apk|dmg|mobileconfig)$";
                Pattern pt = Pattern.compile(reg);
                try {
                    Matcher num = pt.matcher(url);
                    if (num.find()) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // Tries the stock Android browser by explicit class first. If that
                            // activity isn't installed, an implicit view intent lets the system
                            // pick a handler.
                            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                        return true;
                    }
                } catch (StackOverflowError e) {
                    // 链接过长无法匹配时交给 WebView 处理
                }
                return false;
            }
        });
        // The session's login info must be set before this activity is created, because its fields
        // are read here.
        String url = "https://clinic.app.example/mclinicApp/mclinicinfo.do?isJsbridge=1&userId=" + UserSession.getInstance().getLoginInfo().userId + "&ticket=" + UserSession.getInstance().getLoginInfo().ticket + "&appSrc=2&appType=B";
        webView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView, and closes the screen only when
        // there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppDataSync.trackPause(this);
        // Reports the milliseconds since onResume stamped pageStartTime, then resets it.
        AppDataSync.reportTimedEvent("app_clinicInfo_qualification_update", System.currentTimeMillis() - pageStartTime);
        pageStartTime = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppDataSync.trackResume(this);
        pageStartTime = System.currentTimeMillis();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent before destroy is called, because destroy
            // expects a view that is no longer in a hierarchy.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}

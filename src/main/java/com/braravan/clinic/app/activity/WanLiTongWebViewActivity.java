/*
 * Shows a web page in a WebView with the user's session, signature and device details appended as
 * query parameters. onCreate reads a CommonWebViewBean from the intent, sets the title and, when
 * the URL is non-empty, calls loadWebPage. That method installs a JS-aware chrome client and a
 * WebViewClient that keeps navigation in the view, builds the parameter string, and loads the
 * result only for http or https. Back steps through web history before finishing, and onDestroy
 * detaches and destroys the view.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.hybird.JsWebChromeClient;
import com.braravan.clinic.app.hybird.WebViewJsApiObject;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils2;

import java.io.Serializable;

public class WanLiTongWebViewActivity extends PASwipeBackActivity {

    @BindView(R.id.wv_common)
    WebView mWebView;
    @BindView(R.id.pb_universal_webview)
    ProgressBar pbWebView;
    private CommonWebViewBean webViewBean;

    private void loadWebPage(String url) {
        WebViewJsApiObject jsApiObject = new WebViewJsApiObject(this, mWebView);
        JsWebChromeClient jsChromeClient = new JsWebChromeClient(jsApiObject, pbWebView, titleBar, webViewBean.webviewTitle);
        mWebView.setWebChromeClient(jsChromeClient);
        // Returning false lets the WebView load each link itself instead of handing it to another
        // app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        if (!url.endsWith("?") && !url.contains("?")) {
            url += "?";
        }
        // roleId is "3" for clinic users and "2" otherwise.
        String role = UserSession.getInstance().isClinicUser()? "3" : "2";
        String wlt_url = url + "&userId=" + UserSession.getInstance().getLoginInfo().userId
                + "&ticket=" + UserSession.getInstance().getLoginInfo().ticket
                + "&appSrc=2&appType=B&clinicId=" + UserSession.getInstance().getClinicId()
                + "&roleId=" + role
                + "&casUuid=" + UserSession.getInstance().getLoginInfo().casUuid;
        // Only the first three entries of the returned array are used: signature, timestamp and
        // nonce, in that order.
        String[] object = ClinicApiRequests.generateSignature();
        wlt_url = wlt_url + "&signature=" + object[0] + "&timestamp=" + object[1] + "&nonce=" + object[2];
        // Turns the user type into text for the userRole placeholder.
        String brand = "" + UserSession.getInstance().getUserType();
        String param2 = "&v=%s&date=%s&deviceId=%s&marketId=%s&model=%s&brand=%s&osV=%s&userRole=%s";
        // The eight placeholders are filled in order; the deviceId and marketId slots take the
        // AppConstants.PageState values marked beside them.
        param2 = String.format(param2, new Object[] {
                StringUtils2.getAppVersion(),
                StringUtils2.getCurrentDate(),
                AppConstants.PageState.keyword/*deviceId*/,
                AppConstants.PageState.sortField/*marketId*/,
                StringUtils2.getModel(),
                StringUtils2.getBrand(),
                StringUtils2.getOsVersion(),
                brand
        });
        wlt_url += param2;
        // The scheme is checked on the finished URL; any other scheme leaves the view blank.
        if (wlt_url.startsWith("http://") || wlt_url.startsWith("https://"))
            mWebView.loadUrl(wlt_url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_webview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public Resources getResources() {//禁止APP字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onBackPressed() {
        // Goes back one page in the web history while there is one, and only then closes the
        // activity.
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Serializable serializable = getIntent().getSerializableExtra("WANLITONG_WEBVIEW_BEAN");
        // Without the bean the activity stays open with an empty view and webViewBean left null.
        if (serializable == null) return;
        webViewBean = (CommonWebViewBean) serializable;
        titleBar.setTopTitle(webViewBean.webviewTitle);
        String url = webViewBean.webviewURL;
        if (!TextUtils.isEmpty(url))
            loadWebPage(url.trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent first and only then cleared and destroyed; after
        // destroy it must not be used again.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            //清除历史
            mWebView.clearHistory();
            //清除所有内容
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}

package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.hybird.JsWebChromeClient;
import com.braravan.clinic.app.hybird.WebViewJsApiObject;
import com.braravan.clinic.app.session.UserSession;

import java.io.Serializable;

/**
 * 券码使用页面：打开 "CONSUME_COUPON" 中CommonWebViewBean的地址；accessToken 为1时带上登录用户信息
 */
public class ConsumeWebViewActivity extends PASwipeBackActivity {

    WebView mWebView;
    ProgressBar pbWebView;
    private CommonWebViewBean webViewBean;

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_webview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mWebView = (WebView) findViewById(R.id.wv_common);
        pbWebView = (ProgressBar) findViewById(R.id.pb_universal_webview);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable serializable = getIntent().getSerializableExtra("CONSUME_COUPON");
        if (serializable == null) return;
        webViewBean = (CommonWebViewBean) serializable;
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTopTitle(webViewBean.webviewTitle);
        String url = webViewBean.webviewURL;
        if (!TextUtils.isEmpty(url)) {
            loadWebPage(url.trim());
        }
    }

    private void loadWebPage(String url) {
        WebViewJsApiObject jsApiObject = new WebViewJsApiObject(this, mWebView, titleBar);
        mWebView.setWebChromeClient(new JsWebChromeClient(jsApiObject, pbWebView, titleBar, webViewBean.webviewTitle));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        if (webViewBean.accessToken == 1 && UserSession.getInstance().getLoginInfo() != null) {
            if (!url.contains("?")) {
                url += "?";
            }
            url += "&userId=" + UserSession.getInstance().getLoginInfo().userId
                    + "&ticket=" + UserSession.getInstance().getLoginInfo().ticket
                    + "&casUuid=" + UserSession.getInstance().getLoginInfo().casUuid;
        }
        if (url.startsWith("http://") || url.startsWith("https://"))
            mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}

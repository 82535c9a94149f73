/*
 * Opens a coupon-use page in a WebView. onCreate reads the CommonWebViewBean extra and shows the
 * title bar with the bean's title. For a non-empty address, loadWebPage attaches JsWebPages to the
 * WebView, progress bar and title bar, may add login parameters, and loads the page. Back steps
 * through the WebView history before closing, and onDestroy hands the WebView to
 * JsWebPages.destroy.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.hybird.JsWebPages;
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
        // Without the bean nothing is loaded and the title bar keeps its initial state.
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
        JsWebPages.attach(this, mWebView, pbWebView, titleBar, webViewBean.webviewTitle);
        // Login parameters are added only when the bean has accessToken 1 and someone is logged
        // in. Example: an address with no query, say page, becomes
        // page?&userId=…&ticket=…&casUuid=…, while page?a=1 becomes page?a=1&userId=….
        if (webViewBean.accessToken == 1 && UserSession.getInstance().getLoginInfo() != null) {
            if (!url.contains("?")) {
                url += "?";
            }
            url += "&userId=" + UserSession.getInstance().getLoginInfo().userId
                    + "&ticket=" + UserSession.getInstance().getLoginInfo().ticket
                    + "&casUuid=" + UserSession.getInstance().getLoginInfo().casUuid;
        }
        JsWebPages.loadHttp(mWebView, url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; the screen closes only when the WebView has no
        // history left or is missing.
        if (mWebView != null && mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JsWebPages.destroy(mWebView);
    }
}

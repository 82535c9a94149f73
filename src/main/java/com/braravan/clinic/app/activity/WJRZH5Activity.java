package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.hybird.JsWebChromeClient;
import com.braravan.clinic.app.hybird.WebViewJsApiObject;

import java.io.Serializable;

/**
 * 万家认证H5页面：打开Intent中CommonWebViewBean的地址
 */
public class WJRZH5Activity extends PASwipeBackActivity {

    @BindView(R.id.wv_registration_agreement)
    WebView mWebView;
    @BindView(R.id.pb_universal_webview)
    ProgressBar pbWebView;
    private CommonWebViewBean webViewBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wjrzh5;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable serializable = getIntent().getSerializableExtra("WJRZ_WEBVIEW_BEAN");
        if (serializable == null) return;
        webViewBean = (CommonWebViewBean) serializable;
        titleBar.setTopTitle(webViewBean.webviewTitle);
        String url = webViewBean.webviewURL;
        if (!TextUtils.isEmpty(url)) {
            WebViewJsApiObject jsApiObject = new WebViewJsApiObject(this, mWebView, titleBar);
            mWebView.setWebChromeClient(new JsWebChromeClient(jsApiObject, pbWebView, titleBar, webViewBean.webviewTitle));
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
            url = url.trim();
            if (url.startsWith("http://") || url.startsWith("https://"))
                mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack())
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

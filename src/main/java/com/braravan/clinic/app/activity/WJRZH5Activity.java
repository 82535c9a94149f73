/*
 * onCreate reads a CommonWebViewBean under the WJRZ_WEBVIEW_BEAN key and sets the title bar from
 * it. For a non-empty address it attaches JsWebPages and loads the trimmed address. Back walks the
 * WebView history before closing, and onDestroy passes the WebView to JsWebPages.destroy.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.hybird.JsWebPages;

import java.io.Serializable;

/**
 * 万家认证H5页面：打开Intent中CommonWebViewBean的地址
 */
public class WJRZH5Activity extends PASwipeBackActivity {

    /**
     * Both views are injected by annotation and must be bound before onCreate and onBackPressed
     * use them.
     */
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
        // The title bar's back button goes through onBackPressed, so it also steps back through
        // page history first.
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
        // JsWebPages is attached only when there is an address. With no bean or an empty address,
        // the WebView stays as inflated.
        if (!TextUtils.isEmpty(url)) {
            JsWebPages.attach(this, mWebView, pbWebView, titleBar, webViewBean.webviewTitle);
            JsWebPages.loadHttp(mWebView, url.trim());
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
        JsWebPages.destroy(mWebView);
    }
}

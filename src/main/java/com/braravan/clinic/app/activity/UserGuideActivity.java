/*
 * Shows the usage guide as a web page under the title bar, with a progress bar. onCreate binds the
 * views and then calls initWebView. initWebView attaches a JsWebChromeClient built around a
 * WebViewJsApiObject and loads the guide page. The back key walks back through the page's history
 * first. onDestroy tears down the WebView.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.hybird.JsWebChromeClient;
import com.braravan.clinic.app.hybird.WebViewJsApiObject;
import com.braravan.clinic.app.utils.ObjectUtils;

public class UserGuideActivity extends BraraVanBaseActivity{

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.pb_universal_webview)
    ProgressBar pb;


    @Override
    protected int getLayoutId() {
        return R.layout.act_user_guide;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.use_guidance_detail);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_mine_userGuidance";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initWebView();
    }

    public void initWebView() {
        WebViewJsApiObject jsApiObject = new WebViewJsApiObject(this, webView);
        JsWebChromeClient chromeClient =
                new JsWebChromeClient(jsApiObject, pb, titleBar, WanjiaApplication.getAppContext().getString(
                        R.string.use_guidance_detail));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView open every link itself instead of passing it
                // to another app.
                return false;
            }
        });
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl("https://apph5.clinic.example/static/useGuide/index.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!ObjectUtils.isNull(webView)) {
            // Any load still in progress is stopped before the view is detached and destroyed.
            webView.stopLoading();
            // 从父布局移除后再销毁WebView
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }
    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the guide, and only on the first page does
        // it close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}

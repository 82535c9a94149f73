/*
 * Lucky wheel web screen: setupWebView strips three JavaScript interfaces from the WebView and
 * turns on JavaScript, DOM storage and pinch zoom. It turns off file access, saved passwords and
 * caching, keeps link navigation inside the view, and loads the page with the logged-in user's id
 * and ticket appended. initViews sets the title bar with a back button that finishes the activity.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.session.UserSession;

/**
 * 幸运转盘
 */
public class LuckDrawWebActivity extends BraraVanBaseActivity {

    @BindView(R.id.pb_universal_webview)  ProgressBar pbWebView;
    @BindView(R.id.wv_registration_agreement) WebView mWebView;

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setupWebView(String url) {
        // These names are interfaces that older system WebViews add on their own; removing them
        // keeps page script from calling them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        // Build.VERSION.SDK is the API level as a string; the two file-URL settings exist only
        // from API 16, hence the guard.
        if (Integer.valueOf(Build.VERSION.SDK) >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持双击缩放
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDomStorageEnabled(true);
        // 不使用缓存：
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // The URL must already carry a query string, because the parameters are joined with '&',
        // not '?'; e.g. "page?id=1" becomes "page?id=1&userId=…&ticket=…&appSrc=2&appType=B".
        mWebView.loadUrl(url +
                "&userId=" + UserSession.getInstance().getLoginInfo().userId +
                "&ticket=" + UserSession.getInstance().getLoginInfo().ticket + "&appSrc=2&appType=B");
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        titleBar.setTopTitle("幸运转盘");
        titleBar.setLeftBtnDrawable(R.drawable.selector_title_back);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

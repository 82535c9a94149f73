/*
 * Web view screen for a sign-in reward page. configureWebView removes three named JavaScript
 * interfaces, turns off file access, sets zoom, layout, storage and no-cache options, keeps a
 * progress bar showing until loading completes, exposes this activity to page scripts under the
 * name "android", and loads the given URL with the logged-in user's id and ticket and fixed app
 * parameters appended. Page scripts can call applyCloudClinic to open the cloud clinic application
 * screen, and initViews titles the bar and sets its back icon.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;

/**
 * 签到有礼 WebView
 */
public class ClinicSignInActivity extends BraraVanBaseActivity {

    @BindView(R.id.wv_registration_agreement)
    WebView mWebView;


    @BindView(R.id.pb_universal_webview)
    ProgressBar pbWebView;

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @SuppressWarnings("deprecation")
    private void configureWebView(String url) {

        // Takes these interface names off the WebView before the page loads; the one bridge added
        // later in this method is this activity.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");


        WebSettings webSettings = mWebView.getSettings();

        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //不保存密码
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);

        // These two setters exist only from API 16 (JELLY_BEAN); SDK is the version as a string,
        // so it is parsed before the comparison.
        if (Build.VERSION_CODES.JELLY_BEAN <= Integer.valueOf(android.os.Build.VERSION.SDK)) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // 支持多窗口口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setUseWideViewPort(true);

        webSettings.setDisplayZoomControls(false);

        //setBuiltInZoomControls设置WebView是否支持多点触摸缩放，默认是false，不支持多点触摸；
        webSettings.setBuiltInZoomControls(true);

        webSettings.setSupportZoom(true); // 支持变焦

        // setLoadWithOverviewMode设置WebView是否支持使用屏幕概览；
        webSettings.setLoadWithOverviewMode(true);

        //LayoutAlgorithm，排版算法
        //NORMAL，正常布；
        //SINGLE_COLUMN，自适应屏幕，适应布局；
        //NARROW_COLUMNS，自适应屏幕；
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置支持自定义 HTML5 本地存储
        webSettings.setDomStorageEnabled(true);

        //LOAD_DEFAULT，默认的缓存使用模式，在不history前进或后退时调用，如果缓存可用并且没过期，则分页内容将从缓存中加载
        //LOAD_NO_CACHE，缓存模式中不使用缓存，总是从网络上获取数据
        //LOAD_CACHE_ELSE_NETWORK，只要缓存是可用的，就从缓存中加载分页内容
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // On each progress update the page stays hidden and the progress bar visible; only at 100
        // are they swapped back.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWebView.setVisibility(View.VISIBLE);
                view.setVisibility(View.INVISIBLE);
                pbWebView.setVisibility(View.VISIBLE);
                if(newProgress==100){
                    pbWebView.setVisibility(View.INVISIBLE);
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView instead of passing it to
                // another app.
                return false;
            }
        });

        // Registered before loadUrl so page scripts can call the @JavascriptInterface methods,
        // e.g. android.applyCloudClinic().
        mWebView.addJavascriptInterface(ClinicSignInActivity.this, "android");
        // The parameters are joined with '&', so the given URL must already carry a query string;
        // the user id and ticket come from the current login session.
        url = url + "&userId=" + UserSession.getInstance().getLoginInfo().userId + "&ticket=" + UserSession.getInstance().getLoginInfo().ticket + "&appSrc=2&appType=B";
        mWebView.loadUrl(url);
    }

    /**
     * WebView calls this from its own background thread, not the main thread.
     */
    @JavascriptInterface
    public void applyCloudClinic() {
        ActivityNavigator.startActivity(ClinicSignInActivity.this, ApplyCloudClinicActivity.class);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        titleBar.setTopTitle("签到有礼");
        titleBar.setLeftBtnDrawable(R.drawable.selector_title_back);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}

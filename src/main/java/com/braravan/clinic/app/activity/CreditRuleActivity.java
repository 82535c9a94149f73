/*
 * Shows the credit rules page in a WebView. onCreate reads the link from the "creditRuleLink"
 * intent extra, applies configureWebView's settings, sets GBK as the default text encoding and
 * then loads the link. The settings are applied before loadUrl so the first load already uses
 * them.
 */
package com.braravan.clinic.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.IntentUtils;

/**
 * 积分规则页面
 */

public class CreditRuleActivity extends PASwipeBackActivity {
    @BindView(R.id.wv_credit_rule)
    WebView wvCreditRule;
    @BindView(R.id.pb_universal_webview)
    ProgressBar pbWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_credit_rule;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.credit_rule);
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
        ButterKnife.bind(this);
        String creditRuleLink = IntentUtils.getStringExtra(getIntent(), "creditRuleLink");
        configureWebView(wvCreditRule);
        // GBK is used only when the page does not declare its own encoding.
        wvCreditRule.getSettings().setDefaultTextEncodingName("GBK");
        wvCreditRule.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        wvCreditRule.loadUrl(creditRuleLink);
    }

    /**
     * Removes three named JavaScript interfaces and turns off password saving and file access. On
     * API 16 and up it also blocks file URLs from reading other files or origins.
     */
    private void configureWebView(WebView wv) {
        wv.removeJavascriptInterface("searchBoxJavaBridge_");
        wv.removeJavascriptInterface("accessibility");
        wv.removeJavascriptInterface("accessibilityTraversal");
        WebSettings websettings = wv.getSettings();
        websettings.setSavePassword(false);
        websettings.setAllowFileAccess(false);
        if (Build.VERSION_CODES.JELLY_BEAN <= android.os.Build.VERSION.SDK_INT) {
            websettings.setAllowFileAccessFromFileURLs(false);
            websettings.setAllowUniversalAccessFromFileURLs(false);
        }
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport with overview mode fits the page to the screen width; built-in zoom stays
        // on while the on-screen zoom buttons are hidden, so pinch zoom still works.
        websettings.setUseWideViewPort(true);
        websettings.setDisplayZoomControls(false);
        websettings.setBuiltInZoomControls(true);
        websettings.setSupportZoom(true);
        websettings.setLoadWithOverviewMode(true);
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        websettings.setDomStorageEnabled(true);
        // With no cache, each visit fetches the rules again from the network.
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed-content settings exist from API 21; here HTTPS pages may not load HTTP resources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }
}

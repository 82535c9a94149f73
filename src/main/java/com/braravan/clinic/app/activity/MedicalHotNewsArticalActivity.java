/*
 * Displays one hot-news article in a WebView and lets the user share it. onCreate binds views and
 * calls readIntent, which takes the article id, title, picture and brief from the intent, builds
 * the article address from the id and loads it; any exception there closes the screen. The title
 * bar's right button calls shareArticle, which passes the stored address and texts to
 * ShareActivity.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.braravan.clinic.app.utils.StringUtils2;

public class MedicalHotNewsArticalActivity extends PASwipeBackActivity {


    @BindView(R.id.read_count)
    TextView mReadCount;
    @BindView(R.id.ww_content)
    WebView mWebView;
    @BindView(R.id.pb_universal_webview)
    ProgressBar pbWebView;

    private int hotNewsSource;
    String articleUrl = "";
    /**
     * Filled by readIntent and read only by shareArticle; each may be null when its extra is
     * absent.
     */
    private String title, pictureUrl, brief;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_hot_news_artical;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_activity_medical_hot_news);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnDrawable(R.drawable.icon_share);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareArticle();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        readIntent();
    }


    /**
     * Removes the three named JavaScript bridge objects before enabling JavaScript so page scripts
     * cannot reach them, turns off file access and saved passwords, and loads with caching off, so
     * each visit fetches the page again.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void loadWebPage(String articleUrl) {
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // WebView 加载 web 资源
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        // The two file-URL setters exist only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 设置是否可缩放
        webSettings.setSupportZoom(true);
        // A wide viewport with overview mode starts the page zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // Returning false keeps every link inside this WebView instead of handing it to another
        // app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        mWebView.loadUrl(articleUrl);
    }

    private void readIntent() {
        Intent intent = getIntent();
        try {
            // hotNewsSource defaults to 0 when the extra is missing.
            hotNewsSource = intent.getIntExtra("hotNewsDetailSrc",
                    0);
            String activityId = intent.getStringExtra("activity_id");
            title = intent.getStringExtra("title");
            pictureUrl = intent.getStringExtra("picture_url");
            brief = intent.getStringExtra("brief");
            // A missing activity_id makes getStringExtra return null, which string concatenation
            // turns into the text null in the path.
            articleUrl = "https://m.healthapp.example/news/detail/" + activityId + ".html";
            loadWebPage(articleUrl);
        } catch (Exception e) {
            e.printStackTrace();
            onBackPressed();
        }
    }

    /**
     * The share address is the article address with an extra query parameter appended; null texts
     * become empty strings before they reach ShareActivity.
     */
    private void shareArticle() {
        final ShareMediaObject mediaObj = new ShareMediaObject();
        mediaObj.setUrl(StringUtils2.emptyIfNull(articleUrl + "?wanjiaLogo=1"));
        mediaObj.setTitle(StringUtils2.emptyIfNull(title));
        mediaObj.setDescription(StringUtils2.emptyIfNull(brief));
        mediaObj.setImageUrl(StringUtils2.emptyIfNull(pictureUrl));
        ShareActivity.launch(this, mediaObj);
    }


}

/*
 * Loads a page in a WebView with JavaScript, zoom, storage and file access turned on, shows load
 * progress in a bar and puts the page's own title in the title bar. When the page asks to show a
 * full-screen view such as a video, CustomChromeClient hides the normal content, places the view
 * in a container on the window's decor view and forces landscape. Hiding that view restores the
 * saved orientation. The back key first leaves full screen, then goes back in the page history,
 * and only then closes the screen.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.braravan.clinic.app.R;

/**
 * Shows the page from the "web_url" extra, with the "title" extra as the first title. Full-screen
 * video is handled by CustomChromeClient.
 */
public class AppProtocalViewActivity extends LoginBaseActivity {
    /**
     * Set from the web_url extra in onCreate before initWebView loads it.
     */
    String url;
    private FrameLayout fullscreenContainer;
    private String title;
    /**
     * Fills the parent in both directions. It is used both to attach the container to the decor
     * view and to place the full-screen view inside that container.
     */
    FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // 是否全屏
    private boolean isFullscreen;
    // 上次屏幕方向
    int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    protected WebView webView;

    protected CustomChromeClient chromeClient;

    protected ProgressBar progressBar;


    private LinearLayout contentLayout;

    /**
     * Must run after url has been read in onCreate, because it loads url at once.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Progress values from onProgressChanged run from 0 to 100.
        progressBar.setMax(100);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        // Kept in a field so onBackPressed can ask it to hide the full-screen view.
        chromeClient = new CustomChromeClient();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);                  //支持放大缩小按钮
        settings.setBuiltInZoomControls(true);          //使用自带放大缩小按钮进行放大缩小
        settings.setDisplayZoomControls(false);         //隐藏放大缩小按钮
        settings.setDefaultTextEncodingName("UTF-8");   //设置网页编码为utf8
        settings.setJavaScriptCanOpenWindowsAutomatically(true);    //允许JAVA打开窗口
        settings.setJavaScriptEnabled(true);            //允许网页执行JavaScript
        settings.setAllowFileAccess(true);              //设置允许访问文件数据
        settings.setSavePassword(false);                //不保存密码
        settings.setSupportMultipleWindows(true);       //多窗口语法
        settings.setAppCacheEnabled(true);              //开启缓存
        settings.setDatabaseEnabled(true);              //开启数据库


        settings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        settings.setGeolocationEnabled(true);//开启 Geolocation（地理定位）API 功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, so the base binds the title bar views used right after it.
        setContentView(R.layout.activity_app_protocol_view);
        super.onCreate(savedInstanceState);

        // Either extra may be absent. A missing title keeps the layout's title until the page
        // reports its own through onReceivedTitle.
        url = getIntent().getStringExtra("web_url");
        title = getIntent().getStringExtra("title");

        //显示title
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }

        // The close button finishes the screen directly and skips the page history.
        findViewById(R.id.title_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();
    }

    /**
     * Called when a full-screen view appears. It hides the close button and flips the content's
     * visibility; on entry it saves the requested orientation and then forces landscape.
     */
    public void toggleFullscreen() {
        ImageView closeImageView = (ImageView) findViewById(R.id.title_close);
        closeImageView.setVisibility(View.GONE);
        // 切换显示webView
        contentLayout.setVisibility(contentLayout.isShown() ? View.GONE : View.VISIBLE);

        if (!isFullscreen) {

            isFullscreen = true;
            // 记录当前屏幕方向
            savedOrientation = getRequestedOrientation();
            // 强制更改为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            exitFullscreen();
        }
    }

    /**
     * Reverses the entry step: it shows the close button, flips the content's visibility back and,
     * if full screen was on, restores the saved orientation.
     */
    public void exitFullscreen() {
        ImageView closeImageView = (ImageView) findViewById(R.id.title_close);
        closeImageView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(contentLayout.isShown() ? View.GONE : View.VISIBLE);

        // 全屏状态
        if (isFullscreen) {
            isFullscreen = false;
            // 更改屏幕方向为原保存方向
            setRequestedOrientation(savedOrientation);
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, back goes through onHideCustomView, so the page is told the view is gone
        // before the orientation is restored.
        if (isFullscreen) {
            chromeClient.onHideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Holds the full-screen view and its callback between show and hide.
     */
    class CustomChromeClient extends WebChromeClient {
        private View customView = null;
        private CustomViewCallback customViewCallback = null;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitleText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // The bar hides only at 100; at 60, for example, it stays visible at 60%.
            progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            this.customView = view;
            this.customViewCallback = callback;
            toggleFullscreen();
            // 全屏视频的容器挂在DecorView上
            if (fullscreenContainer == null) {
                // The container is created once and kept. Later full-screen views are added to the
                // same container.
                fullscreenContainer = new FrameLayout(AppProtocalViewActivity.this);
                ((FrameLayout) getWindow().getDecorView()).addView(fullscreenContainer, fullscreenLayoutParams);
            }
            fullscreenContainer.addView(customView, fullscreenLayoutParams);
            fullscreenContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Acts only while a view is shown, so a hide with no view shown does nothing.
            if (customView != null && customViewCallback != null) {
                // The page is told the view is hidden before the view is removed and full screen
                // is left.
                customViewCallback.onCustomViewHidden();
                fullscreenContainer.removeView(customView);
                fullscreenContainer.setVisibility(View.GONE);
                customView = null;
                exitFullscreen();
            }
        }
    }
}

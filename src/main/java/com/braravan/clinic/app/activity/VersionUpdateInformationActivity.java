/*
 * onCreate binds the WebView with ButterKnife and loads the url extra when it is non-empty; a null
 * or empty url leaves the page blank.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;

/**
 * 版本更新说明：在 WebView 中打开 Intent 里 "url" 给出的页面。
 */
public class VersionUpdateInformationActivity extends PASwipeBackActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_update_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate because the views it looks up must already be in the
        // layout.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}

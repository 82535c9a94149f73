package com.braravan.clinic.app.hybird;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.braravan.clinic.app.widget.TitleBar;

/**
 * The WebView set-up the in-app web pages share: the js bridge with its chrome client, loading
 * only http(s) addresses, and taking the view down when the page closes.
 */
public final class JsWebPages {

    private JsWebPages() {
    }

    /**
     * Hands the page's js calls to a new WebViewJsApiObject and keeps links inside the WebView.
     */
    public static WebViewJsApiObject attach(Context ctx, WebView webView, ProgressBar progressBar, TitleBar titleBar, String defaultTitle) {
        WebViewJsApiObject jsApiObject = new WebViewJsApiObject(ctx, webView, titleBar);
        webView.setWebChromeClient(new JsWebChromeClient(jsApiObject, progressBar, titleBar, defaultTitle));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        return jsApiObject;
    }

    /** Loads the address only when it is an http or https one. */
    public static void loadHttp(WebView webView, String url) {
        if (url.startsWith("http://") || url.startsWith("https://"))
            webView.loadUrl(url);
    }

    /** Detaches and destroys the WebView; nothing is done for a null one. */
    public static void destroy(WebView webView) {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}

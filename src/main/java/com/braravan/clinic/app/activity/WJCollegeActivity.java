/*
 * Shows a web page described by a CommonWebViewBean passed in the launching Intent, inside a
 * WebView whose title bar, progress bar and JavaScript API object are connected in setUpWebView.
 * Before loading, buildUrl normally appends the signed-in user's identity, a signature timestamp
 * and nonce, and device data as query parameters. Results from screens opened by the page or the
 * share helpers come back through onActivityResult, keyed by request code. Depending on the code,
 * the page is reloaded, a returned address is loaded, or a callback is run in the page's
 * JavaScript. A custom chrome client hosts full-screen content in the container layout, and
 * onDestroy detaches and destroys the WebView.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.hybird.JsBridge;
import com.braravan.clinic.app.hybird.JsWebChromeClient;
import com.braravan.clinic.app.hybird.WebViewJsApiObject;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ImageUtils;
import com.braravan.clinic.app.utils.StorageUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.TitleBar;

import java.io.Serializable;

/**
 * 通用WebView界面
 *
 */

public class WJCollegeActivity extends BraraVanBaseActivity {

    public static final String[] menuLabels = new String[]{"个人中心", "我的课程", "学习时长", "我的收藏", "专属课程管理", "我的订单", "我的直播"};
    @BindView(R.id.fl_container) FrameLayout mContainerFl;
    @BindView(R.id.wv_common) WebView mWebView;
    @BindView(R.id.pb_universal_webview) ProgressBar pbWebView;

    /**
     * Set in onCreate from the Intent extra; it stays null when the Intent carried none, and then
     * no page is loaded.
     */
    private CommonWebViewBean webViewBean;

    /**
     * Created only in setUpWebView; onActivityResult uses it for request codes 1 and 3.
     */
    WebViewJsApiObject jsApiObject;


    @Override
    protected int getLayoutId() {
        return R.layout.act_common_webview;
    }


    /**
     * 分享Bitmap
     */
    public static void shareBitmap(Context context, Bitmap imgBitmap) {
        // Builds a type-2 share with empty URL, title and text. The bitmap is written to a fixed
        // file name under StorageUtils.imageDir, so each call overwrites the previous image, and
        // that path is handed to ShareActivity. context must be an Activity because of the cast,
        // and request code 4 leads to the page callback in onActivityResult.
        ShareMediaObject shareMediaObject = new ShareMediaObject();
        shareMediaObject.setShareUrl("");
        shareMediaObject.setShareTitle("");
        shareMediaObject.setShareContent("");
        shareMediaObject.setType(2);
        String filename = StorageUtils.imageDir + "WanJiaImage_Cardshare.png";
        ImageUtils.saveBitmapWithOrientation(imgBitmap, 0, filename);
        shareMediaObject.setShareImageurl(filename);
        shareMediaObject.setShareLocalUrl(filename);
        ShareActivity.launch((Activity) context, shareMediaObject, 4);
    }



    /**
     * A null bean is ignored. The extra key must match the one onCreate reads.
     */
    public static void start(Context context, CommonWebViewBean bean) {
        if (bean == null) return;
        Bundle bd = new Bundle();
        bd.putSerializable("COMMON_WEBVIEW_BEAN", bean);
        ActivityNavigator.startActivity(context, WJCollegeActivity.class, bd);
    }

    /**
     * 分享链接（参数顺序与 H5 的 collegeShare(title, content, shareUrl, imageUrl) 相同）
     */
    public static void shareLink(Context context, String title, String description, String url, String imgUrl) {
        // Uses request code 4 like shareBitmap, so a successful share also runs
        // detailShareCallback in the page.
        ShareMediaObject shareMediaObject = new ShareMediaObject();
        shareMediaObject.setShareUrl(url);
        shareMediaObject.setShareTitle(title);
        shareMediaObject.setShareContent(description);
        shareMediaObject.setShareImageurl(imgUrl);
        ShareActivity.launch((Activity) context, shareMediaObject, 4);
    }


    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setUpWebView(String url) {
        // The JS API object and the chrome client share the title bar; the chrome client also
        // receives the bean's title as its default.
        jsApiObject = new WebViewJsApiObject(this, mWebView, titleBar);
        CustomWebChromeClient webChromeClient = new CustomWebChromeClient(jsApiObject, pbWebView, titleBar, webViewBean.webviewTitle);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Returning false lets the WebView load every link itself instead of passing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // When needCancelParam is true, the address is loaded exactly as given, without user or
        // device parameters.
        if (!webViewBean.needCancelParam) {
            url = buildUrl(url);
        }
        // Only http and https addresses are loaded; any other scheme leaves the WebView empty.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            mWebView.loadUrl(url);
        }

    }

    private String buildUrl(String url) {
        if (!url.endsWith("?") && !url.contains("?")) {
            url += "?";
        }
        // Clinic users are sent as role 3; all others are sent as role 2.
        String roleId = UserSession.getInstance().isClinicUser() ? "3" : "2";
        url += ("&userId=" + UserSession.getInstance().getLoginInfo().userId +
                "&ticket=" + UserSession.getInstance().getLoginInfo().ticket +
                "&appSrc=2&appType=B" +
                "&clinicId=" + UserSession.getInstance().getClinicId() +
                "&roleId=" + roleId +
                "&casUuid=" + UserSession.getInstance().getLoginInfo().casUuid);

        // Only elements 1 and 2 of the returned array are used here, as timestamp and nonce.
        String[] s = ClinicApiRequests.generateSignature();
        url += ("&timestamp=" + s[1] + "&nonce=" + s[2]);

        // Concatenating with an empty string turns the user type into its text form.
        String userRole = "" + UserSession.getInstance().getUserType();
        url += String.format("&v=%s&date=%s&deviceId=%s&marketId=%s&model=%s&brand=%s&osV=%s&userRole=%s", StringUtils2.getVersionName(), StringUtils2.getDate(), AppConstants.PageState.keyword/*deviceId*/, AppConstants.PageState.sortField/*marketId*/, StringUtils2.getModel(), StringUtils2.getBrand(), StringUtils2.getOsVersion(), userRole);
        return url;
    }


    private boolean isOwnHost(String url) {
        Uri target = Uri.parse(url);
        Uri origin = Uri.parse(webViewBean.webviewURL.trim());
        String scheme = target.getScheme();
        return scheme != null && ("https".equalsIgnoreCase(scheme) || scheme.equalsIgnoreCase(origin.getScheme()))
                && target.getHost() != null && target.getHost().equalsIgnoreCase(origin.getHost());
    }

    private void showInstallDialog() {
        final CommonDialog installDialog = CommonDialog.newInstance();
        installDialog.setContentRes(R.string.alipay_app_not_found)
                .setConfirmButtonRes(R.string.install_right_now, new CommonDialog.ButtonClickListener() {

                    @Override
                    public void onClick(CommonDialog dialog) {
                    }
                });
        installDialog.showInActivity(this);
    }

    @Override
    protected void initViews() {
        // The base set-up runs first so titleBar is ready. The delete button is always shown, and
        // the left button goes back through the page history via onBackPressed.
        super.initViews();
        titleBar.setDeleteBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share button is shown only for a page opened with webviewIsShare; without a share
                // title or address the page's own are shared.
                shareLink(WJCollegeActivity.this,
                        TextUtils.isEmpty(webViewBean.webviewShareTitle) ? webViewBean.webviewTitle : webViewBean.webviewShareTitle,
                        webViewBean.webviewShareContent,
                        TextUtils.isEmpty(webViewBean.webviewShareURL) ? webViewBean.webviewURL : webViewBean.webviewShareURL,
                        webViewBean.webviewShareIcon);
            }
        });
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public Resources getResources() {
        // Each call resets the resource configuration to defaults, which sets the font scale back
        // to 1. The system font size setting therefore does not change text size on this screen.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is forwarded to the JS API object whatever the result; codes 3, 4 and 6 act only
        // on RESULT_OK.
        if (requestCode == 1) {
            jsApiObject.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // For code 3, mReturnUrl decides what happens. An address on the original page's host
            // is loaded with buildUrl's parameters, any other address is loaded as is, and an
            // empty one reloads the current page.
            String url = jsApiObject.mReturnUrl;
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(isOwnHost(url) ? buildUrl(url) : url);
            } else {
                mWebView.reload();
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // Tells the page a share finished by running its appCall function with
            // 'detailShareCallback'.
            mWebView.loadUrl("javascript:appCall('detailShareCallback')");
        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            mWebView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the screen only when no
        // history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    /**
     * Adds full-screen content the page asks for, such as video, to mContainerFl and removes it
     * again. The view and its callback are kept together so the hide can be reported back.
     */
    private class CustomWebChromeClient extends JsWebChromeClient {

        private View customView;
        private WebChromeClient.CustomViewCallback customViewCallback;

        public CustomWebChromeClient(JsBridge jsBridge, ProgressBar progressBar, TitleBar titleBar, String defaultTitle) {
            super(jsBridge, progressBar, titleBar, defaultTitle);
        }

        @Override
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            // A null view is ignored and nothing is recorded.
            if (paramView != null) {
                paramView.setVisibility(View.VISIBLE);
                mContainerFl.addView(paramView);
                this.customView = paramView;
                this.customViewCallback = paramCustomViewCallback;
            }
        }

        @Override
        public void onHideCustomView() {
            // A hide without a recorded show does nothing.
            if (this.customView == null || this.customViewCallback == null) {
                return;
            }
            this.customView.setVisibility(View.GONE);
            mContainerFl.removeView(this.customView);
            // Tells the WebView the content is gone, after the view has been removed from the
            // container.
            customViewCallback.onCustomViewHidden();
            this.customView = null;
            this.customViewCallback = null;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound before the bean is read, because setUpWebView uses mWebView and
        // pbWebView.
        ButterKnife.bind(this);
        Serializable bean = getIntent().getSerializableExtra("COMMON_WEBVIEW_BEAN");
        // Without the bean the screen gets no title, no share button and no page.
        if (bean == null) return;

        webViewBean = (CommonWebViewBean) bean;

        titleBar.setTopTitle(webViewBean.webviewTitle);

        // The share button appears only when the bean asks for it; its click handling is set up in
        // initViews.
        if (webViewBean.webviewIsShare) {
            titleBar.setRightBtnVisibility(View.VISIBLE);
            titleBar.setRightBtnDrawable(R.drawable.icon_share);
        }
        String url = webViewBean.webviewURL;
        // An empty address skips setUpWebView, so jsApiObject stays null.
        if (!TextUtils.isEmpty(url)) {
            setUpWebView(url.trim());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent, then its history and child views are cleared,
        // and destroy comes last because the WebView must not be used after it.
        if (mWebView != null) {
            ViewParent parent;
            if ((parent = mWebView.getParent()) != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

}

/*
 * Opens the page described by a CommonWebViewBean in a WebView. onCreate reads the bean, sets the
 * title bar buttons from its flags and loads the trimmed address. JsWebPages.attach links the page
 * to a WebViewJsApiObject, and that object's photo, payment and online requests come back through
 * onActivityResult. Unless needCancelParam is set, addresses get the login, clinic, signature and
 * device parameters from buildUrl. Back steps through the page history before closing.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.hybird.JsWebPages;
import com.braravan.clinic.app.hybird.WebViewJsApiObject;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.braravan.clinic.app.utils.StringUtils2;

import java.io.Serializable;

/**
 * 通用WebView界面：打开CommonWebViewBean中的地址，页面通过 pawjscheme:// 调用 WebViewJsApiObject
 */
public class CommonWebViewActivity extends BraraVanBaseActivity {

    public static final String KEY_WEBVIEW_BEAN = "COMMON_WEBVIEW_BEAN";

    WebView mWebView;
    ProgressBar pbWebView;
    private CommonWebViewBean webViewBean;
    private WebViewJsApiObject jsApiObject;

    /**
     * 打开网页，不关闭当前界面
     */
    public static void startActivityNotFinish(Activity activity, CommonWebViewBean bean) {
        // A null activity or bean starts nothing.
        if (activity == null || bean == null) return;
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(KEY_WEBVIEW_BEAN, bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_webview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mWebView = (WebView) findViewById(R.id.wv_common);
        pbWebView = (ProgressBar) findViewById(R.id.pb_universal_webview);
        // The title back button goes through onBackPressed, so it also steps back in the page
        // history.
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
        Serializable bean = getIntent().getSerializableExtra(KEY_WEBVIEW_BEAN);
        // With no bean, the method returns before any page is loaded, and jsApiObject stays null.
        if (bean == null) return;
        webViewBean = (CommonWebViewBean) bean;

        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTopTitle(webViewBean.webviewTitle);
        // 关闭按钮：直接关闭网页（btnDeleteCancel 时不显示）
        if (!webViewBean.btnDeleteCancel) {
            titleBar.setDeleteBtnVisibility(View.VISIBLE);
            titleBar.setDeleteBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (webViewBean.webviewIsShare) {
            titleBar.setRightBtnVisibility(View.VISIBLE);
            titleBar.setRightBtnDrawable(R.drawable.icon_share);
            titleBar.setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }
        String url = webViewBean.webviewURL;
        // An empty address loads nothing and leaves jsApiObject null, so onActivityResult ignores
        // every result.
        if (!TextUtils.isEmpty(url)) {
            loadWebPage(url.trim());
        }
    }

    private void loadWebPage(String url) {
        // The bridge is attached before loading, so it is in place when the page starts.
        jsApiObject = JsWebPages.attach(this, mWebView, pbWebView, titleBar, webViewBean.webviewTitle);
        // With needCancelParam set, the address is loaded exactly as given.
        if (!webViewBean.needCancelParam) {
            url = buildUrl(url);
        }
        JsWebPages.loadHttp(mWebView, url);
    }

    /**
     * 在地址后追加登录用户、诊所、签名和设备参数
     */
    private String buildUrl(String url) {
        // Adds "?" only when the address has none, and every parameter then starts with "&". So
        // "a/page" becomes "a/page?&userId=…", and an address with a query gets "&userId=…"
        // appended to it.
        if (!url.endsWith("?") && !url.contains("?")) {
            url += "?";
        }
        UserSession session = UserSession.getInstance();
        // Role id is "3" for clinic users and "2" for all others.
        String roleId = session.isClinicUser() ? "3" : "2";
        url += "&userId=" + session.getLoginInfo().userId
                + "&ticket=" + session.getLoginInfo().ticket
                + "&appSrc=2&appType=B"
                + "&clinicId=" + session.getClinicId()
                + "&roleId=" + roleId
                + "&casUuid=" + session.getLoginInfo().casUuid;
        // The three array slots are appended as signature, timestamp and nonce, in that order.
        String[] signature = ClinicApiRequests.generateSignature();
        url += "&signature=" + signature[0] + "&timestamp=" + signature[1] + "&nonce=" + signature[2];
        url += String.format("&v=%s&date=%s&model=%s&brand=%s&osV=%s&userRole=%s",
                StringUtils2.getVersionName(), StringUtils2.getDate(), StringUtils2.getModel(),
                StringUtils2.getBrand(), StringUtils2.getOsVersion(), "" + session.getUserType());
        return url;
    }

    /**
     * 分享当前网页
     */
    private void share() {
        ShareMediaObject shareObject = new ShareMediaObject();
        shareObject.setShareTitle(webViewBean.webviewShareTitle);
        shareObject.setShareContent(webViewBean.webviewShareContent);
        shareObject.setShareImageurl(webViewBean.webviewShareIcon);
        // When no separate share address is given, the page's own address is shared.
        shareObject.setShareUrl(TextUtils.isEmpty(webViewBean.webviewShareURL) ? webViewBean.webviewURL : webViewBean.webviewShareURL);
        ShareActivity.launch(this, shareObject, WebViewJsApiObject.REQUEST_SHARE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (jsApiObject == null) return;
        // Photo results are passed on whatever the result code is; the bridge handles them.
        if (requestCode == WebViewJsApiObject.REQUEST_TAKE_PHOTO) {
            jsApiObject.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == WebViewJsApiObject.REQUEST_WJCOLLEGE_CODE && resultCode == Activity.RESULT_OK) {
            // 支付完成后回到页面给的地址
            String url = jsApiObject.mReturnUrl;
            // mReturnUrl is the address the page gave. It is rebuilt with buildUrl unless
            // needCancelParam is set, the same rule as the first load. When it is empty, the
            // current page is reloaded instead.
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(webViewBean.needCancelParam ? url : buildUrl(url));
            } else {
                mWebView.reload();
            }
        } else if (requestCode == WebViewJsApiObject.REQUEST_ONLINE_CODE && resultCode == Activity.RESULT_OK) {
            // After a successful online flow the page is reloaded to show its new state.
            mWebView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // JsWebPages.destroy is handed the WebView after the superclass has finished its own
        // teardown.
        JsWebPages.destroy(mWebView);
    }
}

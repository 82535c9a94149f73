/*
 * Shows the cloud-clinic application web page and lets the page's script call back into this
 * activity through the "android" bridge. When the page calls giveATrial, the session's clinic info
 * picks the outcome: a dialog asking for qualification, a notice that the cloud clinic is already
 * open, a role notice, or a first-apply check on ClinicProducePresenter. The presenter answers
 * through the ProduceView callbacks. These either show a product-choice dialog or open
 * QualificationSuccessActivity with the server message. Each ClinicProduceAdapter built here is
 * given this activity as its ProduceClickCallback, and clickProduce keeps selectChooseList current
 * so the dialog's confirm button can submit it.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.ClinicProduceAdapter;
import com.braravan.clinic.app.bean.ClinicProduceBean;
import com.braravan.clinic.app.presenter.ClinicProducePresenter;
import com.braravan.clinic.app.session.AppUrls;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.ProduceClickCallback;
import com.braravan.clinic.app.view2.ProduceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名 : ApplyCloudClinicActivity <br>
 * 描述 : 申请成为云诊所Activity<br>
 */

public class ApplyCloudClinicActivity extends BraraVanBaseActivity implements ProduceClickCallback, ProduceView {

    @BindView(R.id.wv_registration_agreement)
    WebView mWebView;
    @BindView(R.id.pb_universal_webview)
    ProgressBar pbWebView;
    @BindString(R.string.had_apply_cloud_clnic)
    String had_apply_cloud_clnic;

    /**
     * Built during field initialisation, before onCreate, so the share object already exists
     * whenever the page calls shareToPlatform.
     */
    ShareMediaObject shareMediaObject = createShareMediaObject();

    //可选的商品列表
    public List<ClinicProduceBean> chooseList = new ArrayList<>();
    //选择的商品列表
    public List<ClinicProduceBean> selectChooseList = new ArrayList<>();
    /**
     * Created in onCreate before the page is loaded, so the script callbacks and dialog buttons
     * that use it find it set.
     */
    private ClinicProducePresenter presenter;


    /**
     * The lint suppressions cover enabling JavaScript and the API-level calls; the runtime check
     * below guards the level-16 setters.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void loadWebPage(String url) {
        // Removes these three interface names from the WebView before any page loads, so page
        // script cannot reach objects under them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings webSettings = mWebView.getSettings();
        //1.支持javaScript脚本
        webSettings.setJavaScriptEnabled(true);
        // Turns off saved form passwords and access to file: URLs.
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        // Build.VERSION.SDK is the API level as a string, so it is parsed before the comparison;
        // for example "15" skips the block and "16" enters it, matching the level where the two
        // file-URL setters first exist.
        if (16 <= Integer.valueOf(Build.VERSION.SDK).intValue()) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        //2.js弹出窗口自动打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //3.将图片调整到适合view的大小
        webSettings.setUseWideViewPort(true);
        // 4.设置可以显示放大和缩小按钮
        webSettings.setDisplayZoomControls(false);
        // Pinch zoom stays on, while setDisplayZoomControls(false) above hides the on-screen zoom
        // buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        //设置webview的宽度不大于webview控件宽度
        webSettings.setLoadWithOverviewMode(true);
        //缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // DOM storage lets the page use localStorage.
        webSettings.setDomStorageEnabled(true);

        // LOAD_NO_CACHE makes each load fetch from the network rather than the local cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at 100; any lower value shows it again, so a later navigation
                // brings it back.
                if (newProgress == 100) {
                    pbWebView.setVisibility(View.GONE);
                } else {
                    //加载中
                    pbWebView.setVisibility(View.VISIBLE);
                    pbWebView.setProgress(newProgress);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links of the cloud-clinic page's own scheme and host load in this WebView, where
                // the "android" bridge is; any other link opens in the browser.
                Uri target = Uri.parse(url);
                // Links are compared with the configured cloud-clinic URL, not with the current
                // page. The scheme must match exactly and the host ignoring case. For example, an
                // http link to the same host as an https origin opens outside the app.
                Uri origin = Uri.parse(AppUrls.cloudClinicUrl);
                if (TextUtils.equals(target.getScheme(), origin.getScheme())
                        && target.getHost() != null && target.getHost().equalsIgnoreCase(origin.getHost())) {
                    // Returning false lets the WebView load the link itself.
                    return false;
                }
                // ACTION_VIEW hands the link to whichever app handles it, and returning true stops
                // the WebView from loading it.
                startActivity(new Intent(Intent.ACTION_VIEW, target));
                return true;
            }
        });

        // Exposes this activity to page script as the "android" object. Only its
        // @JavascriptInterface methods, giveATrial and shareToPlatform, can be called from script.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.loadUrl(url);
    }

    /**
     * JS 调用Android的方法
     */
    @JavascriptInterface
    public void giveATrial() {
        // The page calls in on the WebView's bridge thread; dialogs and the presenter run on
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a clinic user whose clinic info is loaded passes; anyone else gets the role
                // notice in the else branch.
                if (UserSession.getInstance().isClinicUser()
                        && UserSession.getInstance().getClinicInfo() != null) {

                    String checkStatusText = StringUtils2.formatCheckStatus(UserSession.getInstance().getClinicInfo().getCheckStatus());

                    // Without a passed qualification, the dialog's confirm button leads to
                    // ClinicEditActivity.
                    if (!UserSession.getInstance().getClinicInfo().canEnterWorkPlatform()) {   //没有资质认证

                        CommonDialog dialog = CommonDialog.newInstance()
                                .setContentRes(R.string.apply_need_to_certificate)
                                .setConfirmButtonRes(R.string.clinic_qualification, new CommonDialog.ButtonClickListener() {
                                    @Override
                                    public void onClick(CommonDialog dialog) {
                                        //未审核||未通过 需要重新审核
                                        if (UserSession.getInstance().getClinicInfo() != null) {
                                            // Clinic info is read again at click time, since the
                                            // session may have changed after the dialog opened;
                                            // check status -1 is set before the edit screen
                                            // starts.
                                            UserSession.getInstance().getClinicInfo().setCheckStatus(-1);
                                        }
                                        startActivity(new Intent(ApplyCloudClinicActivity.this,ClinicEditActivity.class));
                                        dialog.safeDismiss();
                                    }
                                });
                        dialog.showInActivity(ApplyCloudClinicActivity.this);

                    } else {
                        //已开通云诊所 | 没有开通云诊所
                        if (UserSession.getInstance().getClinicInfo().isOpenCloudClinic()) {

                            // Declared final so the delayed runnable below can dismiss this same
                            // dialog.
                            final CommonDialog dialog = CommonDialog.newInstance()
                                    .setCanceledOnTouchOutside(true)
                                    .setContentRes(R.string.had_open_cloud_clinic)
                                    .setHideOperate(true);
                            dialog.showInActivity(ApplyCloudClinicActivity.this);

                            // After 3000 ms the notice is dismissed and the activity finishes.
                            // Posting on the WebView runs this on the main thread.
                            mWebView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.safeDismiss();
                                    finish();
                                }
                            },3000);
                        }else {
                            // The answer comes back through isFirstApplyClinicResult.
                            presenter.checkFirstApply();
                        }
                    }

                } else {

                    CommonDialog dialog = CommonDialog.newInstance()
                            .setCanceledOnTouchOutside(true)
                            .setContentRes(R.string.clinic_manager_role_request)
                            .setHideOperate(true);
                    dialog.showInActivity(ApplyCloudClinicActivity.this);
                }
            }
        });
    }

    /**
     * JS 调用Android的方法
     */
    @JavascriptInterface
    public void shareToPlatform() {
        // Opens ShareActivity with the fixed share object built when the activity was created.
        ShareActivity.launch(ApplyCloudClinicActivity.this, shareMediaObject);
    }

    /**
     * The message goes under "content" and the status under "status". Every caller in this class
     * passes 1000, which is also the request code.
     */
    private void openResultPage(String message, int status) {
        Intent intent = new Intent(this, QualificationSuccessActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("content", message);
        startActivityForResult(intent, 1000);
    }

    private ShareMediaObject createShareMediaObject() {
        ShareMediaObject shareObj = new ShareMediaObject();

        // Title, summary and link are fixed values, not read from the page.
        shareObj.setTitle("极速分享的标题");
        shareObj.setSummary("极速分享的文字描述");
        shareObj.setLinkUrl("https://www.baidu.com/");
        return shareObj;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_cloud_clinic;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initViews() {

        titleBar.setTopTitle(R.string.wanjia_cloud_clinic);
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
        // Binding must come before loadWebPage, which uses mWebView and pbWebView.
        ButterKnife.bind(this);
        // The presenter gets this activity twice: in its constructor and as its view through
        // setMcClinicView.
        presenter = new ClinicProducePresenter(this);
        presenter.setMcClinicView(this);
        loadWebPage(AppUrls.cloudClinicUrl);
    }

    @Override
    public void getClinicProduceResult(int status, List<ClinicProduceBean> produceList, String msg) {
        // Status 1 copies the products into chooseList and offers them in a dialog. Status 2 goes
        // straight to the result page, and any other status does nothing.
        if (status == 1) {//可以弹框选择
            chooseList.clear();
            chooseList.addAll(produceList);
            ClinicProduceAdapter adapter = new ClinicProduceAdapter(ApplyCloudClinicActivity.this, this);
            adapter.replaceData(chooseList);

            // setDismissOnConfirm(false) keeps the dialog open when confirm is pressed with
            // nothing chosen, so the toast appears over it. The dialog closes only after
            // submitProduce is called.
            CommonDialog dialog = CommonDialog.newInstance()
                    .setContentRes(R.string.clinic_produce_title)
                    .setListAdapter(adapter)
                    .setHideCancel(true)
                    .setCanceledOnTouchOutside(true)
                    .setDismissOnConfirm(false)
                    .setConfirmButtonRes(R.string.title_bar_commit, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            if (selectChooseList.size() == 0) {
                                showToast("请选择推广商品！");
                            } else {
                                presenter.submitProduce(selectChooseList);
                                dialog.safeDismiss();
                            }
                        }
                    });
            dialog.showInActivity(ApplyCloudClinicActivity.this);

        } else if (status == 2) {//不可选择 直接展示结果
            openResultPage(msg, 1000);
        }
    }

    @Override
    public void clickProduce(List<ClinicProduceBean> list) {
        // The list is replaced, not appended to, so selectChooseList always holds the adapter's
        // latest selection.
        selectChooseList.clear();
        selectChooseList.addAll(list);
    }

    @Override
    public void submitProduceResult(int status, String msg, String code) {
        // On success the session's clinic check status becomes 1. Both branches show the server
        // message on the result page.
        if (status == 1) {
            UserSession.getInstance().getClinicInfo().setCheckStatus(1);
            openResultPage(msg, 1000);
        }else {
            openResultPage(msg, 1000);
        }
    }

    @Override
    public void isFirstApplyClinicResult(int status, boolean isListed, String msg) {
        if (status == 1) {
            // When isListed is true, the dialog offers a single new, empty ClinicProduceBean as
            // its only entry. Otherwise the product list is requested, and it arrives in
            // getClinicProduceResult.
            if(isListed){
                chooseList.clear();
                chooseList.add(0, new ClinicProduceBean());
                ClinicProduceAdapter adapter = new ClinicProduceAdapter(ApplyCloudClinicActivity.this, this);
                adapter.replaceData(chooseList);

                CommonDialog dialog = CommonDialog.newInstance()
                        .setContentRes(R.string.clinic_produce_title)
                        .setListAdapter(adapter)
                        .setHideCancel(true)
                        .setCanceledOnTouchOutside(true)
                        .setDismissOnConfirm(false)
                        .setConfirmButtonRes(R.string.title_bar_commit, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                if (selectChooseList.size() == 0) {
                                    showToast("请选择推广商品！");
                                } else {
                                    presenter.submitProduce(selectChooseList);
                                    dialog.safeDismiss();
                                }
                            }
                        });
                dialog.showInActivity(ApplyCloudClinicActivity.this);
            }else {
                presenter.loadClinicProduces();
            }
        }else {
            // Any status other than 1 only shows the server message.
            showToast(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history and leaves the activity only from the first
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

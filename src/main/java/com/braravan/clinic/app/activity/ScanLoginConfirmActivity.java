/*
 * Confirms a login that was started by scanning a QR code. start stores the scanned login URL as
 * an extra, and onCreate reads it back under the same key and sends it when confirm is tapped.
 * requestLogin posts the URL with the current user's casUuid. On success it finishes and
 * broadcasts ScanFinishEvent; on error it shows a dialog whose text depends on the error code.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.ScanFinishEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

//二维码登录确认
public class ScanLoginConfirmActivity extends BraraVanFragmentActivity {

    String loginUrl = "";
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.act_scanlogin_confirm;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle("确认登录");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extra is read with the same key that start writes.
        loginUrl = IntentUtils.getStringExtra(this, "loginUrl");
        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLogin(loginUrl);
            }
        });
    }

    public static void start(Context context, String loginUrl){
        Bundle bundle = new Bundle();
        bundle.putString("loginUrl", loginUrl);
        ActivityNavigator.open(context, ScanLoginConfirmActivity.class, bundle);
    }

    private void requestLogin(String url) {
        ResponseCallback<BaseResponse<Object>> login = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> t) {
                hideProgress();
                // Progress is hidden and the event tracked first. ScanFinishEvent is posted after
                // finish() is called, so any subscriber can react to the completed login.
                AppDataSync.trackEvent(ScanLoginConfirmActivity.this, "app_WP_loginByQrCode_success");
                finish();
                EventBusUtil.post(new ScanFinishEvent());
            }
            @Override
            protected void onError(String code, String message, boolean isCache) {
                showLoginError(code);
            }
        };
        // This needs a logged-in session, because casUuid is read from the current login info at
        // call time.
        ClinicApiRequests.qrScanLogin(url, UserSession.getInstance().getLoginInfo().casUuid).enqueue(login);
    }

    private void showLoginError(String errCode){
        // Starts from the generic failure text. The known codes E26, E29, E001 and -1 swap in a
        // specific message, while -2 and any other code keep the generic one.
        int strRes = R.string.toast_scan_login_fail;

        if ("E26".equals(errCode)) {
            strRes = R.string.toast_scan_login_ticket_error_tip;
        } else if ("E29".equals(errCode)) {
            strRes = R.string.toast_scan_login_ip_tip;
        } else if ("E001".equals(errCode)){
            strRes = R.string.toast_param_not_legal_tip;
        } else if("-1".equals(errCode)){
            strRes = R.string.toast_system_error_tip;
        } else if("-2".equals(errCode)){

        }
        CommonDialog dialog = CommonDialog.newInstance();
        // A one-button tip dialog whose dismiss and confirm listeners do nothing, so closing it
        // leaves the user on this screen to try again.
        dialog.setTitleRes(R.string.common_dialog_tip).setContentRes(strRes).setHideCancel(true).setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismiss(CommonDialog dialog) {
            }
        }).setConfirmListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
            }
        });
        dialog.showInActivity(this);
    }
}

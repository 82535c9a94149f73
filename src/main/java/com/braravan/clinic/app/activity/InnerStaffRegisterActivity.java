/*
 * Shows a staff registration screen with two actions: copy the cloud clinic host string to the
 * clipboard, or call the service number after a confirmation dialog. ButterKnife binding in
 * onCreate attaches both click handlers. Each handler records a tracking event through AppDataSync
 * before it acts. initViews sets the title, a white title bar background and a hidden bottom line.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.PhoneUtils;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

public class InnerStaffRegisterActivity extends PASwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inner_staff_register;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.inner_staff_register);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setBottomLineVisibility(View.GONE);

    }

    /**
     * Returns the same string that onCopyClick uses as its tracking event name.
     */
    @Override
    protected String getTitleText() {
        return "app_login_registerNow";
    }

    /**
     * The dialog text is the comfirm_call format filled with the number; confirming dials the
     * number with spaces stripped by replaceAll and then dismisses the dialog.
     */
    public void showCloudClinicDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContent(WanjiaApplication.getAppContext().getString(R.string.comfirm_call, "400-555-0199"))
                .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        PhoneUtils.call(InnerStaffRegisterActivity.this, "400-555-0199".replaceAll(" ", ""));
                        dialog.dismiss();
                    }
                });
        dialog.showInActivity(this);
    }

    @OnClick({R.id.tv_copy_cloud_clinic_link})
    public void onCopyClick() {
        // Tracks first, then copies the host string from resources, then shows the copied toast,
        // so the event is recorded even if copying fails.
        AppDataSync.trackEvent(this, "app_login_registerNow");
        PhoneUtils.copyToClipboard(WanjiaApplication.getAppContext().getString(R.string.cloud_clinic_host));
        ToastUtils.show(R.string.context_copied);
    }

    @OnClick({R.id.tv_cloud_clinic_phone})
    public void onCloudClinicPhoneClick() {
        // The event is logged before the dialog opens, so it counts taps whether or not the call
        // is confirmed.
        AppDataSync.trackEvent(this, "app_mine_callCustomerService_Num");
        showCloudClinicDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

/*
 * Shows the signed-in doctor's online status: name, photo, a status label and, when the doctor was
 * taken offline, the reason. Data comes from the UserSession singleton through loadDoctorInfo,
 * which runs in onCreate and again in every onResume, so the first start loads twice and returning
 * from the edit screen shows fresh data. refreshView copies fields into views and into
 * onlineStatus and offlineReason, and updateOnlineStatus maps the status code to a label. The
 * reason dialog reads the same offlineReason.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.view.dialog.CommonDialog;

public class OnlineAuthenticationResultActivity extends PASwipeBackActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_doctor_pic)
    ImageView ivDoctorPic;
    @BindView(R.id.tv_sx_status)
    TextView tvSxStatus;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    /**
     * Both start as empty strings so updateOnlineStatus can call equals before any doctor data
     * exists.
     */
    String onlineStatus = "";//在线状态
    String offlineReason = "";//下线原因

    DoctorBaseInfoBean doctorInfo;

    private void loadDoctorInfo() {
        doctorInfo = UserSession.getInstance().getDoctorInfo();
        refreshView();
    }

    private void refreshView() {
        // With no doctor in the session, the views and the two status strings keep their previous
        // values, yet the status label is still refreshed.
        if (null != doctorInfo) {
            tvName.setText(StringUtils2.nullToEmpty(doctorInfo.getDoctorName()));
            onlineStatus = StringUtils2.nullToEmpty(doctorInfo.getIsView());
            // The reason is trimmed so that one made only of spaces counts as empty and shows the
            // none text.
            offlineReason = StringUtils2.nullToEmpty(doctorInfo.getOfflineReason()).trim();

            // The photo path is appended to the session's image root URL. A missing photo leaves
            // the current image untouched.
            if (null != doctorInfo.getDoctorPhoto()) {
                String url = UserSession.getInstance().getImageRootUrl() + doctorInfo.getDoctorPhoto();
                ImageLoader.displayImage(url, ivDoctorPic, R.drawable.iv_headicon);
            }
        }
        updateOnlineStatus();
    }

    private void updateOnlineStatus() {
        llReason.setVisibility(View.GONE);
        // An empty status, as when the session never had a doctor, shows as not online. A code
        // other than 0, 1 or 2 keeps whatever label was there before.
        if (onlineStatus.equals("0") || onlineStatus.isEmpty()) {
            //"未上线"
            tvSxStatus.setText(R.string.not_online);
        } else if (onlineStatus.equals("1")){
            //"已上线"
            tvSxStatus.setText(R.string.already_online);
        }else if(onlineStatus.equals("2")){
            //"已下线"
            tvSxStatus.setText(R.string.already_offline);
            // The reason row is shown only while the status is "2"; other refreshes hide it.
            llReason.setVisibility(View.VISIBLE);
            // An empty reason shows the none string instead of a blank row.
            if (TextUtils.isEmpty(offlineReason)) {
                tvReason.setText(R.string.none);
                tvReason.setOnClickListener(null);
            }else {
                tvReason.setText(offlineReason);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_auth_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before loadDoctorInfo, since refreshView writes to them.
        ButterKnife.bind(this);
        loadDoctorInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.doctor_online_status);
    }

    @OnClick({R.id.update_qualification_info, R.id.ll_reason})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.update_qualification_info:
                startActivity(new Intent(this, OnlineAuthenticationActivity.class));
                break;
            // The whole reason row opens the dialog, independent of any listener on tvReason
            // itself.
            case R.id.ll_reason:
                showReasonDialog();
                break;
        }
    }

    /**
     * Shows the full trimmed reason, left-aligned and scrollable, without action buttons. A tap
     * outside closes it.
     */
    private void showReasonDialog(){
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.reason_details)
                .setContentWithGravity(offlineReason, Gravity.LEFT)
                .setHideOperate(true)
                .setScrollable(true)
                .setCanceledOnTouchOutside(true);
        dialog.showInActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDoctorInfo();
    }
}

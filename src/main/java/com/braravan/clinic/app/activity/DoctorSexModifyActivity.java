/*
 * Edits the signed-in doctor's gender. initData reads the current gender from the session and
 * shows the matching tick. The two rows change only the local selection, and the title bar's save
 * button sends that selection through ClinicInfoPresenter. The presenter reports back through
 * showClinicStatus, which writes the gender into the session's doctor info, sets the result intent
 * and closes the screen. ButterKnife.bind must run before initData, because initData touches the
 * tick image views.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.presenter.ClinicInfoPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.ClinicBaseInfoCallback;

public class DoctorSexModifyActivity extends PASwipeBackActivity implements ClinicBaseInfoCallback {
    @BindString(R.string.sex)
    String strSex;
    @BindString(R.string.baocun)
    String strSave;
    @BindView(R.id.rl_male)
    RelativeLayout rlMale;
    @BindView(R.id.rl_female)
    RelativeLayout rlFemale;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;

    DoctorBaseInfoBean doctorInfo;
    /**
     * Boxed so that null can mean nothing has been chosen. It stays null when the session has no
     * doctor info and no row is tapped, and in that case the save button does nothing.
     */
    private Integer selectedGender;
    private ClinicInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(DoctorSexModifyActivity.this);
        initData();
    }

    private void initData() {
        presenter = new ClinicInfoPresenter(this);
        doctorInfo = UserSession.getInstance().getDoctorInfo();
        if (doctorInfo != null) {
            // The codes follow the row handlers: 1 is male and 2 is female. Any other value, such
            // as 0, shows neither tick but is still kept as the selection, so saving without a tap
            // sends that value unchanged.
            int sex = doctorInfo.getDoctorGender();
            selectedGender = sex;
            if (sex == 1) {
                ivFemale.setVisibility(View.INVISIBLE);
                ivMale.setVisibility(View.VISIBLE);
            } else if (sex == 2) {
                ivFemale.setVisibility(View.VISIBLE);
                ivMale.setVisibility(View.INVISIBLE);
            } else {
                ivFemale.setVisibility(View.INVISIBLE);
                ivMale.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.rl_male, R.id.rl_female})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_male: // 男
                // This records the chosen gender here and updates the ticks. No request is sent
                // from this handler.
                selectedGender = 1;
                ivFemale.setVisibility(View.INVISIBLE);
                ivMale.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_female: // 女
                selectedGender = 2;
                ivFemale.setVisibility(View.VISIBLE);
                ivMale.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.sex);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_saving);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedGender == null) {
                    return;
                }
                // The progress indicator is hidden again at the start of showClinicStatus.
                showProgress();
                // Only the gender is sent (no name), keyed like the name screen by the session's
                // clinic id.
                presenter.updateDoctorInfo(UserSession.getInstance().getClinicId(), null,
                        selectedGender);
            }
        });
    }

    @Override
    public void showClinicBaseInfo(boolean status, ClinicBaseInfoBean bean) {

    }

    @Override
    public void showClinicStatus(boolean status, String message, int gender) {
        // On failure the screen stays open and the session value is left as it was, so the user
        // can try again.
        hideProgress();
        if (!status) {
            showToast(R.string.toast_network_request_failed);
            return;
        } else {
            Intent intent = new Intent();
            if (doctorInfo != null) {
                // The sent value is written to the locally held info first. If that is the same
                // object as the session's doctor info, the reply's gender written below overrides
                // it. For example, sending 2 and getting 1 back leaves 1.
                doctorInfo.setDoctorGender(selectedGender);
            }
            // -1 means the reply carries no gender. In that case the session keeps the value that
            // was sent and the result intent has no "intent_doctor_gender" extra.
            if (gender != -1) {
                if (UserSession.getInstance().getDoctorInfo() != null) {
                    UserSession.getInstance().getDoctorInfo().setDoctorGender(gender);
                }
                intent.putExtra("intent_doctor_gender", gender);
            }
            // Passes the session's doctor info back to its own setter after the changes above.
            UserSession.getInstance().setDoctorInfo(UserSession.getInstance().getDoctorInfo());
            // The caller gets RESULT_OK even when no gender extra was added.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

/*
 * Edits the doctor's name and returns it to the caller. initData fills the field from the
 * session's doctor info and moves the cursor to the end. afterTextChanged enables the save button
 * only for non-blank text. Saving sends the trimmed text with the clinic id to
 * ClinicInfoPresenter.updateDoctorInfo. The presenter reports back through showClinicStatus, which
 * on success stores the name in the session and returns it as "intent_doctor_name" with RESULT_OK,
 * the extra DoctorInfoActivity reads for request code 1.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.presenter.ClinicInfoPresenter;
import com.braravan.clinic.app.view2.ClinicBaseInfoCallback;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

public class DoctorNameModifyActivity extends PASwipeBackActivity implements ClinicBaseInfoCallback {

    @BindView(R.id.et_name)
    EditText etName;

    private ClinicInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.name);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_saving);
        // Starts disabled; afterTextChanged switches it on or off as the text changes.
        titleBar.setRightBtnEnabled(false);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress shown here is hidden at the start of showClinicStatus on both
                // success and failure.
                showProgress();
                // Leading and trailing spaces are trimmed before sending; blank text cannot reach
                // here because the button is disabled for it.
                String content = etName.getText().toString().trim();
                String clinicId = UserSession.getInstance().getClinicId();
                presenter.updateDoctorInfo(clinicId, content,
                        ClinicInfoPresenter.MODIFY_CLINIC_STATUS_BY_NAME);
            }
        });
    }

    private void initData() {
        presenter = new ClinicInfoPresenter(this);
        DoctorBaseInfoBean doctorInfo = UserSession.getInstance().getDoctorInfo();
        if (doctorInfo != null) {
            etName.setText(StringUtils2.nullToEmpty(doctorInfo.getDoctorName()));
            // Places the cursor after the last character of the prefilled name.
            Selection.setSelection((etName).getText(), etName.getText().toString().length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which writes into etName.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void showClinicBaseInfo(boolean isOk, ClinicBaseInfoBean newClinicInfo) {
    }

    @Override
    public void showClinicStatus(boolean isOk, String content, int type) {
        hideProgress();
        // On failure a toast is shown and the screen stays open, so the user can save again.
        if (!isOk) {
            showToast(R.string.toast_network_request_failed);
        } else {
            Intent intent = new Intent();
            if (content != null) {
                // Updates the cached doctor bean in place, so any reader of the session sees the
                // new name.
                UserSession.getInstance().getDoctorInfo().setDoctorName(content);
                intent.putExtra("intent_doctor_name", content);
            }
            // Writes the changed bean back through setDoctorInfo.
            UserSession.getInstance().setDoctorInfo(UserSession.getInstance().getDoctorInfo());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @SuppressLint("ResourceAsColor")
    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // isBlank is used rather than isEmpty, so whitespace-only text also keeps the save button
        // disabled.
        titleBar.setRightBtnEnabled(!StringUtils.isBlank(editable.toString()));
    }
}

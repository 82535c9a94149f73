/*
 * Lets the user edit one of three texts, chosen by the "intent_type" extra and prefilled from
 * "intent_original_introduce". Typing toggles the title bar's commit button. Pressing commit sends
 * the trimmed text through a ClinicInfoPresenter and shows progress. showClinicBaseInfo handles
 * the outcome: it hides progress, updates the session only for the clinic intro, and closes the
 * screen on success.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.presenter.ClinicInfoPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.ClinicBaseInfoCallback;

public class ClinicIntroActivity extends PASwipeBackActivity implements ClinicBaseInfoCallback {
  @BindView(R.id.et_intro) EditText etIntro;

  private String introText;
  // 1 = clinic intro, 2 = doctor intro, 3 = good at
  private int introType;
  private ClinicInfoPresenter presenter;
  /**
   * Read from UserSession when the activity object is constructed; for type 1 its intro is
   * overwritten before the object is sent.
   */
  private ClinicBaseInfoBean clinicBaseInfo = UserSession.getInstance().getClinicInfo();

  /**
   * Any type other than 1 to 3 leaves the title untouched, including the -1 default for a missing
   * extra. Only the type 3 screen also replaces the input hint.
   */
  private void updateTitleBar() {
    if (introType == 1) {
      titleBar.setTopTitle(R.string.clinic_intro);
    } else if (introType == 2){
      titleBar.setTopTitle(R.string.doctor_intro);
    } else if (introType == 3){
      titleBar.setTopTitle(R.string.good_at);
      etIntro.setHint(R.string.good_at_hint);
    }
  }

  private void initData() {
    presenter = new ClinicInfoPresenter(this);
    // Defaults to -1 when the extra is absent, which matches no branch in updateTitleBar or in the
    // commit switch.
    introType = getIntent().getIntExtra("intent_type", -1);
    introText = getIntent().getStringExtra("intent_original_introduce");
    // A blank original leaves the commit button as it was. A non-blank one enables it and fills
    // the field, and setText also fires afterTextChanged through the bound watcher, which stores
    // the trimmed text back in introText.
    if (!StringUtils.isBlank(introText)) {
      titleBar.setRightBtnEnabled(true);
      etIntro.setText(introText);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_clinic_intro;
  }

  @OnTextChanged(value = R.id.et_intro, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void afterTextChanged(Editable text){
    introText= text.toString().trim();
    titleBar.setRightBtnEnabled(!StringUtils.isBlank(introText));
  }

  // ------------------- ClinicBaseInfoCallback implement -------------------
  @Override public void showClinicBaseInfo(boolean success, ClinicBaseInfoBean bean) {
    // Progress is hidden on both outcomes. On failure the screen stays open with the text intact,
    // so the user can commit again.
    hideProgress();
    if (success) {
      showToast(R.string.toast_update_introduce_success);
      // Only the clinic intro is written back into the session; doctor intro and good-at results
      // just close the screen.
      if (introType == 1) {
        UserSession.getInstance().getClinicInfo().setClinicIntroduce(introText);
      }
      UserSession.getInstance().setClinicInfo(UserSession.getInstance().getClinicInfo());
      finish();
    } else {
      showToast(R.string.toast_network_request_failed);
    }
  }

  @Override public void showClinicStatus(boolean success, String message, int clinicStatus) {

  }

  @SuppressLint("ResourceAsColor") @Override protected void initViews() {
    super.initViews();
    titleBar.setRightBtnVisibility(View.VISIBLE);
    titleBar.setTitle("");
    titleBar.setRightBtnText(R.string.title_bar_commit);
    // Commit starts disabled and is enabled only by initData or afterTextChanged once there is
    // non-blank text.
    titleBar.setRightBtnEnabled(false);

    titleBar.setRightBtnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Reads the field afresh rather than using introText, trimming it the same way.
        String text = etIntro.getText().toString().trim();
        // The doctor's texts travel in a bean of their own, so the session's clinic intro keeps
        // its value.
        ClinicBaseInfoBean doctorText = new ClinicBaseInfoBean();
        doctorText.setClinicIntroduce(text);
        switch (introType){
          // The clinic intro is sent inside the full clinic info bean taken from the session, with
          // only its intro replaced.
          case 1:
            clinicBaseInfo.setClinicIntroduce(text);
            presenter.updateClinicIntroduce(clinicBaseInfo);
            break;
          case 2:
            presenter.updateDoctorIntroduce(doctorText);
            break;
          case 3:
            presenter.updateGoodAt(doctorText);
            break;
        }
        // Shown after the request is issued and hidden again in showClinicBaseInfo.
        showProgress(ClinicIntroActivity.this.getClass().getSimpleName());
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must come before initData and updateTitleBar, because both use etIntro, which stays
    // null until bound.
    ButterKnife.bind(this);
    initData();
    updateTitleBar();
  }
}

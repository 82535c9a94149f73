/*
 * First step of changing the account phone number: it shows the current number masked, sends an
 * SMS code to it, and checks the code the user types. Tapping the code button marks a code as
 * requested, starts the countdown on that button and asks AccountPresenter for a code. Results
 * come back through the MessageView callbacks. showNotice keeps the SMS id that commit sends along
 * with the code. A non-empty showWarning string opens BindPhoneActivity, and a RESULT_OK from it
 * closes this screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.presenter.AccountPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.TextCountDownTimer;
import com.braravan.clinic.app.view2.MessageView;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class ChangePhoneNumActivity extends PASwipeBackActivity implements MessageView {

	@BindView(R.id.edt_change_phone_num1)
	TextView edtChangePhone;

    @BindView(R.id.edt_change_phone_num_dynamic_code1)
    WanJiaClearEditText codeView;

	@BindView(R.id.btn_change_phone_retrieve_verify_code1)
	Button btnGetDynamicCode;
	@BindView(R.id.btn_change_phone_num_commit)
	Button btnChangePhoneComplete;
	@BindString(R.string.wait_for)
	String strWaitFor;
	@BindString(R.string.click_to_get)
	String strClickToGet;
	@BindString(R.string.reclick_to_get)
	String strReClickToGet;

    AccountPresenter accountPresenter;

    /**
	 * 原手机号码
	 */
	String mobile = "";
	/**
	 * SMS id from showNotice. It stays empty until then, and both the verify call and
	 * BindPhoneActivity get it as it is.
	 */
	String formerlySmsId = "";

	private TextCountDownTimer countDownTimer;

    /**
     * Set on the first request and never reset, so commit stays available for a non-empty code
     * after the countdown ends.
     */
    boolean codeRequested;

    /**
     * Example: 4 typed digits before any request leave commit disabled. After a request, any
     * non-empty code enables it, and the background follows the same flag.
     */
    private void updateCommitButton(int codeLength, boolean codeRequested) {
        boolean commitEnabled = codeLength > 0 && codeRequested;
        btnChangePhoneComplete.setEnabled(commitEnabled);
        btnChangePhoneComplete.setBackgroundResource(commitEnabled ? R.drawable.selector_common_orange_bg_4dp_radius : R.drawable.selector_common_disable_bg_4dp_radius);
    }

	private void initData() {
		// Every presenter call uses this raw number. Only the label shows the masked form.
		mobile = UserSession.getInstance().getLoginInfo().mobile;
		edtChangePhone.setText(StringUtils.maskPhoneNumber(mobile));
		accountPresenter = new AccountPresenter(this);
	}

    private void initListeners() {
        // Sets the starting state, since the text listener fires only on later edits.
        updateCommitButton(codeView.getText().length(), codeRequested);
        codeView.setOnAfterTextChangedListener(new WanJiaClearEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                updateCommitButton(s.length(), codeRequested);
            }
        });
    }

	@Override
	protected int getLayoutId() {
		return R.layout.act_chgnum;
	}

    public void startCountDown(Button getCodeView) {
        // The timer is created once and reused, so each later request restarts the same timer on
        // the same button.
        if (countDownTimer == null) {
            countDownTimer = new TextCountDownTimer(60000L, 1000L, getCodeView, strWaitFor, strReClickToGet);
        }
        countDownTimer.startTimer();
    }

    @Override
    public void showNotice(String smsUuid) {
        formerlySmsId = smsUuid;
    }

    @Override
	protected void initViews() {
		super.initViews();
		titleBar.setTopTitle(R.string.validate_user);
		titleBar.setLeftBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

    @Override
    public void showWarning(String errMsg) {
        // A non-empty string goes to BindPhoneActivity as "messageUuid", together with the former
        // mobile, the trimmed code and the SMS id, under request code 1. An empty string shows a
        // network-failure toast.
        if (!TextUtils.isEmpty(errMsg)) {
            Bundle bundle = new Bundle();
            bundle.putString("messageUuid", errMsg);
            bundle.putString("formerlyMobile", mobile);
            bundle.putString("formerlySmsCode", codeView.getText().toString().trim());
            bundle.putString("formerlySmsId",formerlySmsId);
            ActivityNavigator.startActivityForResult(this, BindPhoneActivity.class, bundle, 1);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    public void onComplete() {
        finish();
    }

    /**
     * Stops the countdown early and restores the code button so the user can ask again.
     */
    @Override
    public void onDismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
            countDownTimer.restore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of RESULT_OK closes this screen, whatever the request code.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.btn_change_phone_retrieve_verify_code1, R.id.btn_change_phone_num_commit})
    public void onClicked(View btn) {
        switch (btn.getId()) {
            case R.id.btn_change_phone_retrieve_verify_code1:
                // The flag is set before the presenter call, so commit can enable right away
                // instead of waiting for a reply.
                codeRequested = true;
                updateCommitButton(codeView.getText().length(), codeRequested);
                startCountDown(btnGetDynamicCode);
                accountPresenter.requestChangePhoneCode("12010", mobile, "");
                break;
            case R.id.btn_change_phone_num_commit:
                // The code is sent untrimmed here, while showWarning forwards a trimmed copy.
                accountPresenter.verifyFormerPhoneNum(mobile, codeView.getText().toString(), formerlySmsId);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancelTimer();
			countDownTimer = null;
		}
	}
}

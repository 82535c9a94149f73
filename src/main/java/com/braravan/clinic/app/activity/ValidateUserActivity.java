/*
 * Checks the logged-in user's password before moving on to BindPhoneActivity. The user name comes
 * from UserSession, and the submit button stays off until the password field holds non-blank text.
 * Submit sends the trimmed name and password to AccountPresenter.validateUser, and the reply
 * arrives in showSimpleMessage. A successful reply opens BindPhoneActivity for a result, and a
 * RESULT_OK answer closes this page.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.presenter.AccountPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.view2.SimpleMessageCallback;

public class ValidateUserActivity extends PASwipeBackActivity implements SimpleMessageCallback {

    @BindView(R.id.edt_user_name)
    EditText edtUserName;

    @BindView(R.id.edt_passwd)
    EditText edtPasswd;

    @BindView(R.id.btn_validate_user)
    Button btnValidateUser;

    AccountPresenter validatePresenter;

    /**
     * Sets the enabled state and the background together, so the orange look always matches a
     * clickable button.
     */
    private void setSubmitEnabled(boolean enabled) {
        btnValidateUser.setEnabled(enabled);
        btnValidateUser
                .setBackgroundResource(enabled ? R.drawable.selector_common_orange_bg_4dp_radius
                                : R.drawable.selector_common_disable_bg_4dp_radius);
    }

    /**
     * 初始化用户名
     */
    private void initUserName() {
        // Expects getLoginInfo() to return a login record for the current session.
        edtUserName.setText(UserSession.getInstance().getLoginInfo().userName);
        validatePresenter = new AccountPresenter(this);
    }

    /**
     * 输入密码监听
     */
    private void initPasswordWatcher() {
        setSubmitEnabled(false);
        edtPasswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so spaces alone leave submit disabled. Example: "   "
                // trims to empty.
                setSubmitEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_validate_user;
    }

    @Override
    public void showSimpleMessage(boolean isSuccess, String message) {
        if (isSuccess) {
            // The success text is passed on as messageUuid, along with the trimmed password, under
            // request code 1. Success with empty text falls through to the network-failure toast,
            // and so does failure with no text.
            if (!TextUtils.isEmpty(message)) {
                Bundle bundle = new Bundle();
                bundle.putString("messageUuid", message);
                bundle.putString("intent_pw", edtPasswd.getText().toString().trim());
                ActivityNavigator.startForResult(this, BindPhoneActivity.class, bundle, 1);
                return;
            }
        } else if (!TextUtils.isEmpty(message)) {
            showToast(message);
            return;
        }
        showToast(R.string.toast_network_request_failed);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that ends with RESULT_OK closes this page, and other result codes leave it
        // open.
        if (resultCode == RESULT_OK) {
            this.finish();
        }
    }

    @OnClick({R.id.btn_validate_user})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_validate_user:
                // The progress indicator is shown before the request goes out.
                showProgress();
                validatePresenter.validateUser(edtUserName.getText().toString().trim(),
                        edtPasswd.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The watcher runs first so the button starts disabled. Filling in the user name does not
        // change that.
        initPasswordWatcher();
        initUserName();
    }


}

/*
 * A form for editing a person's name, ID card number and phone for one agreement, opened through
 * start for a result. initData reads the agreement id and an optional status from the intent,
 * using a new empty status when none is given, and takes the login mobile. setUpViews fills the
 * fields and prefers the status mobile over the login one. Confirm validates the input, writes it
 * into protocolStatus and sends it as JSON through ProtocolPresenter.confirmSign. The outcome
 * arrives in onToggle: success returns the updated status with RESULT_OK, and failure blanks its
 * three fields.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.model.response.ProtocolStatusResponse;
import com.braravan.clinic.app.presenter.ProtocolPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IdCardUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.view2.ToggleView;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class CertificationActivity extends PASwipeBackActivity implements ToggleView {

    /**
     * Filled from the form by validateInput and handed back to the caller after a successful
     * submit.
     */
    private ProtocolStatusResponse.ProtocolStatusResult protocolStatus;
    private ProtocolPresenter presenter;

    @BindView(R.id.edt_name)//姓名
            WanJiaClearEditText m_edtName;
    @BindView(R.id.edt_identity_num)//身份证号
            WanJiaClearEditText m_edtIdentityNum;
    @BindView(R.id.edt_phone_num)//手机号
            WanJiaClearEditText m_edtPhoneNum;

    private String mobile;
    private String agreementId;

    /**
     * 启动个人认证页面Activity
     */
    public static void start(Activity activity, String agreementId, ProtocolStatusResponse.ProtocolStatusResult protocolStatus, int requestCode) {
        Bundle args = new Bundle();
        // These keys must match the ones initData reads.
        args.putString("intent_extra_id", agreementId);
        // The status is only put when one is given. Without it, initData creates an empty status.
        if (protocolStatus != null) {
            args.putSerializable("intent_extra_data", protocolStatus);
        }

        // The result comes back to the calling activity under requestCode.
        ActivityNavigator.startActivityForResult(activity, CertificationActivity.class, args, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_certification_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_certification);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The login mobile is the default for the phone field.
        mobile = UserSession.getInstance().getLoginInfo().mobile;
        agreementId = IntentUtils.getStringExtra(this, "intent_extra_id");
        protocolStatus = (ProtocolStatusResponse.ProtocolStatusResult)
                IntentUtils.getSerializableExtra(this, "intent_extra_data");

        // 当前个人没有身份信息，则创建一个
        if (protocolStatus == null) {
            protocolStatus = new ProtocolStatusResponse.ProtocolStatusResult();
        }
        presenter = new ProtocolPresenter(this);
    }

    /**
     * 初始化界面数据
     */
    private void setUpViews() {
        m_edtPhoneNum.setText(mobile);

        // initData has already replaced a null status with a new one, so this branch always runs.
        if (null != protocolStatus) {
            m_edtName.setText(StringUtils2.safeString(protocolStatus.realName));
            // The display and the unchanged check both use the true form of getCardId and
            // getMobile, while the request body uses the false form.
            m_edtIdentityNum.setText(protocolStatus.getCardId(true));

            // The login mobile is replaced only when the status carries a non-empty one.
            if (!TextUtils.isEmpty(protocolStatus.getMobile(true))) {
                m_edtPhoneNum.setText(protocolStatus.getMobile(true));
            }
        }
    }

    /**
     * 验证用户输入信息
     */
    private boolean validateInput() {
        // 姓名
        String sName = m_edtName.getText().toString().trim();
        // 身份证号
        String sIdentityNum = m_edtIdentityNum.getText().toString().trim();
        // 手机号
        String sPhoneNum = m_edtPhoneNum.getText().toString().trim();

        if (TextUtils.isEmpty(sName)) {
            showToast("请输入姓名");
            return false;
        }

        // Checks run in the order name, ID card, phone; the first failure shows a toast and stops.
        if (!IdCardUtils.isValidIdCard(sIdentityNum)) {
            showToast("请输入合法的身份证号");
            return false;
        }

        if (TextUtils.isEmpty(sPhoneNum) || !StringUtils2.isValidMobile(sPhoneNum)) {
            ToastUtils.showShort(R.string.phone_illegal);
            return false;
        }

        // 三个字段都没有变化时直接关闭页面
        if (sName.equals(protocolStatus.realName)
                && sIdentityNum.equals(protocolStatus.getCardId(true))
                && sPhoneNum.equals(protocolStatus.getMobile(true))) {
            // With nothing changed the page closes and false is returned, so onViewClicked sends
            // no request.
            finish();
            return false;
        }

        // The status is written only after every check passes and at least one field has changed.
        protocolStatus.realName = sName;
        protocolStatus.setCardId(sIdentityNum);
        protocolStatus.setMobile(sPhoneNum);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because setUpViews writes to the bound fields. initData comes first
        // because it supplies mobile and protocolStatus.
        ButterKnife.bind(this);
        initData();
        setUpViews();
    }


    @Override
    public void onToggle(boolean isSubmit) {
        if (isSubmit) {
            showToast("成功更新个人认证信息");
            Intent intent = new Intent();
            // The updated status goes back to the caller under the same key start used to pass it
            // in.
            intent.putExtra("intent_extra_data", protocolStatus);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // After a failure the fields are blank. Since validation requires a non-empty name,
            // the next confirm can never match the blank status and always sends again.
            protocolStatus.realName = "";
            protocolStatus.setCardId("");
            protocolStatus.setMobile("");
        }
    }


    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm://确认
                if (validateInput()) {
                    JsonObject request = new JsonObject();
                    request.addProperty("agreementId", agreementId);
                    request.addProperty("realName", protocolStatus.realName);
                    // The request uses getCardId(false) and getMobile(false), unlike the form,
                    // which shows the true form.
                    request.addProperty("cardId", protocolStatus.getCardId(false));
                    request.addProperty("mobile", protocolStatus.getMobile(false));

                    presenter.confirmSign(request.toString(), false);
                }
                break;
        }
    }

}

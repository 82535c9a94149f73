/*
 * Drives the account-settings screens: verification-code requests, old-password validation,
 * password reset, and binding or changing a phone number all go through one SettingsM. Each result
 * comes back through an anonymous ResponseCallback that reports to a view. The three constructors
 * each create and bind the model but fill only one of the three view fields, so an instance can
 * serve only the methods that use that view: resetPwdView for requestDynamicCode and
 * resetPassword, validateView for validateUser, and changePhoneView for the phone methods. Phone
 * inputs are checked locally first, so an invalid number never reaches the network.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DynamicCodeBean;
import com.braravan.clinic.app.model.SettingsM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.GetDynamicCodeResponse;
import com.braravan.clinic.app.model.response.LoginResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.ActionView;
import com.braravan.clinic.app.view2.MessageView;
import com.braravan.clinic.app.view2.SimpleMessageCallback;

public class AccountPresenter extends BasePresenter {

    private SettingsM settingsModel;
    private SimpleMessageCallback validateView;
    private MessageView changePhoneView;
    private ActionView resetPwdView;

    /**
     * For the old-password check; changePhoneView and resetPwdView stay null, so only validateUser
     * may be called on this instance.
     */
    public AccountPresenter(SimpleMessageCallback validateView) {
        this.settingsModel = new SettingsM();
        bindModel(settingsModel);
        this.validateView = validateView;
    }

    /**
     * For the phone change and binding screens; only the phone methods may be called on this
     * instance.
     */
    public AccountPresenter(MessageView changePhoneView) {
        this.settingsModel = new SettingsM();
        bindModel(settingsModel);
        this.changePhoneView = changePhoneView;
    }

    /**
     * For the password reset flow; requestDynamicCode and resetPassword need this view.
     */
    public AccountPresenter(ActionView resetPwdView) {
        this.settingsModel = new SettingsM();
        bindModel(settingsModel);
        this.resetPwdView = resetPwdView;
    }

    public void requestDynamicCode(String cacheKey) {
        // Progress is shown before the request; on failure onActionStop ends it, while on success
        // the smsUid is handed to showResult instead.
        resetPwdView.showProgress();
        ResponseCallback<BaseResponse<DynamicCodeBean>> responseCallback = new ResponseCallback<BaseResponse<DynamicCodeBean>>() {

            @Override
            protected void onSuccess(BaseResponse<DynamicCodeBean> response) {
                DynamicCodeBean bean = response.getResult();
                // A null result or an empty smsUid leaves the view without a result, since
                // showResult is reached only when both are present.
                if (bean != null) {
                    String smsUid = bean.smsUid;
                    if (!TextUtils.isEmpty(smsUid)) {
                        resetPwdView.showResult(smsUid, response.getSuccessMsg());
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isDataException) {
                resetPwdView.showToast(errorMessage);
                resetPwdView.onActionStop();
            }
        };
        settingsModel.getDynamicCode(cacheKey, responseCallback);
    }

    /**
     * Both outcomes reach the same showSimpleMessage and are told apart by the boolean: true with
     * the server's result text, false with the error message. No progress is shown for this call.
     */
    public void validateUser(final String oldPwd, String newPwd) {
        ResponseCallback<BaseResponse<String>> responseCallback =
                new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        validateView.showSimpleMessage(true, response.getResult());
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,
                                           boolean hasMessage) {
                        validateView.showSimpleMessage(false, errorMessage);
                    }
                };
        settingsModel.validateUser(oldPwd, newPwd, responseCallback);
    }

    public void requestChangePhoneCode(String cacheKey, String phone, String countryId) {

        // The number is checked before any request; an invalid one toasts a string resource and
        // calls onDismiss, so no code is requested.
        if (!StringUtils2.isPhoneNumber(phone)) {
            changePhoneView.showToast(R.string.input_correct_phone_num);
            changePhoneView.onDismiss();
            return;
        }

        ResponseCallback<GetDynamicCodeResponse> responseCallback = new ResponseCallback<GetDynamicCodeResponse>() {

            @Override
            protected void onSuccess(GetDynamicCodeResponse response) {
                // The result is passed through nullToEmpty before the emptiness test; a blank
                // result is ignored, otherwise the success message is toasted and the result text
                // goes to showNotice.
                if (!StringUtils2.nullToEmpty(response.getResult()).isEmpty()) {
                    changePhoneView.showToast(response.getSuccessMsg());
                    changePhoneView.showNotice(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isDataException) {
                changePhoneView.showToast(errorMessage);
                changePhoneView.onDismiss();
            }
        };
        settingsModel.getDynamicCodeChangePhoneNum(cacheKey, phone, countryId,
                responseCallback);
    }


    /**
     * Shows progress with a string resource, then sends password, smsUid, cacheKey and code in one
     * reset request.
     */
    public void resetPassword(final String password, String smsUid, String cacheKey, final String dynamicCode) {
        resetPwdView.showProgress(R.string.common_is_doing_request);
        ResponseCallback<LoginResponse> resCallback = new ResponseCallback<LoginResponse>() {
            @Override
            protected void onSuccess(LoginResponse response) {
                // When someone is logged in, that is when the session's userId is non-empty, the
                // ticket returned with the reset replaces the stored one, and the login info is
                // handed back to setLoginInfo so the session holds the new ticket; with no
                // logged-in user the ticket is dropped. The success toast and onActionStart follow
                // whether or not a result came back.
                if (response.getResult() != null) {
                    if (!TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().userId)) {
                        UserSession.getInstance().getLoginInfo().ticket =
                                response.getResult().ticket;
                        UserSession.getInstance()
                                .setLoginInfo(UserSession.getInstance().getLoginInfo());
                    }
                }
                resetPwdView.showToast(R.string.change_pwd_successfully);
                resetPwdView.onActionStart();
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isDataException) {
                resetPwdView.showToast(errorMessage);
            }
        };
        settingsModel.resetPwd(password, smsUid, cacheKey, dynamicCode, resCallback);
    }

    public void bindNewPhoneNum(String newPhone, String dynamicCode, String smsUid, String cacheKey
            , String ticket) {
        // Checks run in order, phone format and then a non-empty code, and each failure toasts and
        // returns before progress is shown; dynamicCode must be non-null because isEmpty is called
        // on it directly.
        if (!StringUtils2.isPhoneNumber(newPhone)) {
            changePhoneView.showToast("请输入有效的手机号码!");
            return;
        }

        if (dynamicCode.isEmpty()) {
            changePhoneView.showToast("");
            return;
        }

        changePhoneView.showProgress("");

        ResponseCallback<BaseResponse<String>> responseCallback =
                new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        // Success toasts the server message and then calls onComplete; errors only
                        // toast.
                        changePhoneView.showToast(response.getSuccessMsg());
                        changePhoneView.onComplete();
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,
                                           boolean isDataException) {
                        changePhoneView.showToast(errorMessage);
                    }
                };
        settingsModel.bindNewPhoneNum(newPhone, dynamicCode, smsUid
                , cacheKey, ticket, responseCallback);

    }

    /**
     * Only newPhone and dynamicCode1 are validated; oldPhoneNum and dynamicCode2 go to the model
     * unchecked, along with smsUid, cacheKey and ticket.
     */
    public void changePhoneNum(String newPhone, String dynamicCode1, String smsUid, String cacheKey
            , String ticket, String oldPhoneNum, String dynamicCode2) {

        if (!StringUtils2.isPhoneNumber(newPhone)) {
            changePhoneView.showToast("请输入有效的手机号码!");
            return;
        }

        if (dynamicCode1.isEmpty()) {
            changePhoneView.showToast("");
            return;
        }

        changePhoneView.showProgress("");

        ResponseCallback<BaseResponse<String>> responseCallback =
                new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        changePhoneView.showToast(response.getSuccessMsg());
                        changePhoneView.onComplete();
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,
                                           boolean isDataException) {
                        changePhoneView.showToast(errorMessage);
                    }
                };
        settingsModel.changePhoneNum(newPhone, dynamicCode1, smsUid
                , cacheKey, ticket, oldPhoneNum, dynamicCode2, responseCallback);
    }

    /**
     * Same two checks as bindNewPhoneNum, applied to the old number.
     */
    public void verifyFormerPhoneNum(String oldPhone, String dynamicCode, String smsUid) {

        if (!StringUtils2.isPhoneNumber(oldPhone)) {
            changePhoneView.showToast("请输入有效的手机号码!");
            return;
        }

        if (dynamicCode.isEmpty()) {
            changePhoneView.showToast("");
            return;
        }

        changePhoneView.showProgress("");
        ResponseCallback<BaseResponse<String>> responseCallback =
                new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        // Success goes to showWarning with the result text rather than to a toast.
                        changePhoneView.showWarning(response.getResult());
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,
                                           boolean isDataException) {
                        changePhoneView.showToast(errorMessage);
                    }
                };
        settingsModel.verifyFormerPhoneNum(oldPhone, dynamicCode, smsUid, responseCallback);
    }
}

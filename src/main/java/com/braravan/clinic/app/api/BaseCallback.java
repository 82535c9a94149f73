/*
 * Turns a Retrofit callback into one success path and one error path for responses of type
 * IResponse. Subclasses supply how to read success, error code, error message and session expiry
 * from the parsed body. Both Retrofit outcomes first dismiss the loading dialog when
 * shouldShowLoading allows it. A transport failure or a bad HTTP result becomes onError with a
 * local code and message, while a parsed body is stored in data and then checked for session
 * expiry before success. An expired session logs the user out instead of calling either subclass
 * hook.
 */
package com.braravan.clinic.app.api;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.model.response.IResponse;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.widget.loadingballviews.LoadingBallDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T extends IResponse> implements Callback<T> {
    /**
     * Body of the latest usable HTTP response; it is assigned before any abstract check runs,
     * because subclasses such as ResponseCallback read it inside those checks.
     */
    protected T data;

    /**
     * 是否显示loading等圆球
     */
    public boolean shouldShowLoading () {
        return true;
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(shouldShowLoading()) {
            LoadingBallDialog.dismiss();
        }
        // A cancelled call ends quietly, with no onError, after the dialog has been dismissed.
        if(call.isCanceled())
            return;
        // Network failures use code "-2" and showToast false, so ResponseCallback's default
        // onError shows nothing for them.
        onError(-2+"", WanjiaApplication.getAppContext().getString(R.string.toast_network_request_failed), false);
    }



    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if(shouldShowLoading()) {
            LoadingBallDialog.dismiss();
        }
        // A missing response, a non-2xx status or an empty body all give code "-1" with showToast
        // true.
        if(!(response != null && response.isSuccessful() && response.body() !=null)) {
            onError(-1+"", WanjiaApplication.getAppContext().getString(R.string.toast_server_is_abnormal), true);
            return;
        }
        this.data = response.body();
        // Only the app_code query parameter is logged to tag the response; it is null when the
        // request has none.
        String url = call.request().url().queryParameter("app_code");
        LogUtils.debug("Okhttp", "response:" + url + " "+ data.toString());
        //sessionExpired 时退出
        if (isSessionExpired()) {
            String errorMessage = TextUtils.isEmpty(getErrorMessage()) ? WanjiaApplication.getAppContext().getString(R.string.toast_sid_error) :
                    getErrorMessage();
            Toast.makeText(WanjiaApplication.getAppContext(),errorMessage,Toast.LENGTH_SHORT).show();
            Intent intent=new Intent(new Intent(WanjiaApplication.getAppContext(), LoginActivity.class));
            // The context is the application, not an activity, so the new-task flag is needed to
            // start LoginActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Activities are finished and user data cleared before login is shown; neither
            // onSuccess nor onError is called on this path.
            AppManager.getInstance().finishAllActivities();
            StringUtils2.clearUserData();
            WanjiaApplication.getAppContext().startActivity(intent);
        } else {
            //返回成功时
            if(isSuccess()) {
                onSuccess(data);
            } else {
                String msg = getErrorMessage();
                // An empty server message falls back to a generic string, so the error always
                // carries text.
                if(StringUtils.isEmpty(msg))
                    msg = WanjiaApplication.getAppContext().getString(R.string.get_server_data_failed);
                onError(getErrorCode(), msg , true);
            }
        }
    }
    protected abstract boolean isSessionExpired();

    protected abstract boolean isSuccess();

    protected abstract String getErrorMessage();

    protected abstract String getErrorCode();

    protected abstract void onSuccess(final T data);
    /**
     * 用errorCode 表示错误类型
     */
    protected abstract void onError(String errorCode, String msg, boolean showToast);
}

/*
 * Asks the server, through RoleSelectM, to upgrade the current user to a doctor and reports the
 * outcome as a switch state. The switch is true on success and false on any error; the server
 * message is dropped.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.RoleSelectM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.view2.ToggleCallback;

public class RoleSelectPresenter extends BasePresenter {


    private ToggleCallback view;
    private RoleSelectM model;
    public RoleSelectPresenter(ToggleCallback c)
    {
        view=c;
        model=new RoleSelectM();
        bindModel(model);
    }

    public void upgradeToDoctor()
    {
        // The response body is never read; only whether the call succeeded matters.
        ResponseCallback<BaseResponse<String>> callback=new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> data) {
                view.showSwitch(true);
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.showSwitch(false);
            }
        };
        model.userUpgradeDoctor(callback);
    }
}

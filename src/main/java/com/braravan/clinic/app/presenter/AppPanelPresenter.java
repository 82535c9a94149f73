/*
 * Loads and updates the logged-in user's work-platform panels through ClinicApiRequests and feeds
 * the results to a WorkPlatformCallback. The load and the save remap the app id in the same way
 * before the request. The two session-based methods at the end read the user type and userId from
 * UserSession and delegate to them.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.ApplicationListResponse;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.WorkPlatformCallback;

public class AppPanelPresenter extends BasePresenter {

    WorkPlatformCallback appPanelView;

    public AppPanelPresenter(WorkPlatformCallback appPanelView) {
        this.appPanelView = appPanelView;
    }

    public void loadAppPanels(int appId, String userId) {
        // The id is remapped before sending: 3 becomes 1, 4 becomes 3, 2 stays 2, and any other
        // value passes through unchanged. For example, a session user type of 4 asks the server
        // for the panels of app 3. The same table sits in saveAppPanel, so both must change
        // together.
        if (appId == 3) {
            appId = 1;
        }else if (appId == 2) {
            appId = 2;
        } else if (appId == 4) {
            appId = 3;
        }

        appPanelView.showProgress();
        ClinicApiRequests.getPanelList(appId, userId).enqueue(new ResponseCallback<ApplicationListResponse>() {
            @Override
            protected void onSuccess(ApplicationListResponse response) {
                // A success with a null result is reported as failure with an empty message, so
                // the view sees false in that case too.
                if (response.getResult() != null) {
                    appPanelView.showWorkPlatforms(true, response.getResult().appPanels,
                            response.getSuccessMsg());
                } else {
                    appPanelView.showWorkPlatforms(false, null, "");
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isDataError) {
                appPanelView.showWorkPlatforms(false, null, errorMessage);
            }
        });
    }

    public void saveAppPanel(int appId, String userId, String configId, int status) {
        appPanelView.showProgress();
        if (appId == 3) {
            appId = 1;
        } else if (appId == 2) {
            appId = 2;
        } else if (appId == 4) {
            appId = 3;
        }
        // Success passes a null message; only errors carry text.
        ClinicApiRequests.setPanelStatus(appId, userId, configId, status).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                appPanelView.showWorkMessage(true, null);
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isDataError) {
                appPanelView.showWorkMessage(false, errorMessage);
            }
        });
    }

    /**
     * The logged-in user's own panels, for the session's user type.
     */
    public void loadWorkPlatforms() {
        loadAppPanels(UserSession.getInstance().getUserType(), UserSession.getInstance().getLoginInfo().userId);
    }

    /**
     * Sends the new state of the panel with panelId for the logged-in user: 1 enabled, 0 disabled.
     */
    public void reportPlatformConfig(int index, String platformCode, String panelId, boolean enabled) {
        saveAppPanel(UserSession.getInstance().getUserType(), UserSession.getInstance().getLoginInfo().userId, panelId, enabled ? 1 : 0);
    }
}

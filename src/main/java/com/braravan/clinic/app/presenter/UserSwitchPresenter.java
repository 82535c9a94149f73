/*
 * Switches the signed-in account between user types by calling AppDataSync loaders and then
 * rewriting UserSession. Each switch shows progress first. On success it sets the new type and
 * clears the rest of the session with clearInfoExceptType, and the outcome reaches the
 * ResultCallback view as showLoading(true) or showLoading(false). checkClinicBinding works apart
 * from this: it asks the server for the current clinic's setting and reports through onResult.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view2.ResultCallback;

public class UserSwitchPresenter
{
	ResultCallback view;
	
	public UserSwitchPresenter(ResultCallback view)
	{
		this.view = view;
	}

	public void cancelSwitch()
	{
		// Only tells the view it is done; no request is made and the session is unchanged.
		view.onComplete();
	}

	public void switchUser(final int type)
	{
		view.showProgress(R.string.switch_user_in_process);

		// Loads user info for the logged-in casUuid and the requested type before anything in the
		// session changes.
		AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, type, new AppDataSync.ResultCallback()
		{
			@Override
			public void onSuccess()
			{
				// Type 2 also loads the practice places, and type 3 switches at once; for any
				// other type, success makes no further view call.
				if (type == 2)
				{
					AppDataSync.loadPracticePlaces(UserSession.getInstance().getLoginInfo().casUuid, new AppDataSync.ToggleCallback(){

						@Override
						public void onSuccess()
						{
							// This branch keeps the current type, writes the session's own clinic
							// info and user back, and then reports false.
							UserSession.getInstance().setClinicInfoAndUser(UserSession.getInstance().getClinicInfo(), UserSession.getInstance().getClinicUser());
							view.hideProgress();
							view.showLoading(false);
						}

						@Override
						public void onResult(boolean result)
						{
							// onResult commits the switch whatever its boolean holds.
							UserSession.getInstance().setUserType(type);
							UserSession.getInstance().clearInfoExceptType();
							view.hideProgress();
							view.showLoading(true);
						}
					});
				} else if (type == 3)
				{
					UserSession.getInstance().setUserType(type);
					UserSession.getInstance().clearInfoExceptType();
					view.showLoading(true);
				}

			}

			@Override
			public void onError(String errorMsg)
			{
				view.showLoading(false);
			}

			@Override
			public void onFailure()
			{
				view.showLoading(false);
			}
		});
	}

	public void switchUserByToken(String token)
	{
		view.showProgress(R.string.switch_user_in_process);

		AppDataSync.loadInnerStaffInfo(token, "", new AppDataSync.ResultCallback()
		{
			@Override
			public void onSuccess()
			{
				// A successful token load sets type 4.
				UserSession.getInstance().setUserType(4);
				UserSession.getInstance().clearInfoExceptType();
				view.showLoading(true);

			}

			@Override
			public void onError(String errorMsg)
			{
				view.showLoading(false);
			}

			@Override
			public void onFailure()
			{
				view.showLoading(false);
			}
		});
	}

	public void switchUserByCas()
	{
		view.showProgress(R.string.switch_user_in_process);

		AppDataSync.loadChainClinicInfo(UserSession.getInstance().getLoginInfo().casUuid, new AppDataSync.ResultCallback()
		{
			@Override
			public void onSuccess()
			{
				// A successful chain clinic load sets type 5.
				UserSession.getInstance().setUserType(5);
				UserSession.getInstance().clearInfoExceptType();
				view.showLoading(true);
			}

			@Override
			public void onError(String errorMsg)
			{
				view.showLoading(false);
			}

			@Override
			public void onFailure()
			{
				view.showLoading(false);
			}
		});
	}
	
	public void checkClinicBinding()
	{
		String clinicId = UserSession.getInstance().getClinicId();
		// Without a clinic id no request is sent, and the toast is the only feedback.
		if (TextUtils.isEmpty(clinicId))
		{
			view.showToast("您还未绑定诊所");
			return;
		}

		view.showProgress();
		ClinicApiRequests.postClinicSetting(clinicId).enqueue(new ResponseCallback<BaseResponse<String>>()
		{

			@Override
			protected void onSuccess(BaseResponse<String> response)
			{
				// A non-empty result reports true with the result and the success message. A null
				// or empty result reports false with null and an empty message.
				if (!TextUtils.isEmpty(response.getResult()))
				{
					view.onResult(true, response.getResult(), response.getSuccessMsg());
				} else
				{
					view.onResult(false, null, "");
				}
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				view.onResult(false, null, errorMsg);
			}
		});
	}
}

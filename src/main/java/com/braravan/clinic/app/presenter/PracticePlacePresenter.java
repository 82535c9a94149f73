/*
 * Drives a doctor's practice-place screen. It loads all places for a clinic, sets the default
 * clinic, toggles a homepage's visibility, and cancels, accepts or refuses applications and
 * associations. Each action builds a ResponseCallback and hands it, as the first argument, to the
 * MyPracticePlaceM model bound in the constructor, together with the ids. The overloads at the end
 * take a userId and a mapId and route to the single-id actions.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.MyPracticePlaceM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.view2.PracticePlaceCallback;

/**
 * All actions send errors to showError. On success, each calls its own view method first (the
 * changes of the places make the view reload them) and then toasts the server's success message.
 */
public class PracticePlacePresenter extends BasePresenter
{
	private PracticePlaceCallback view;
	private MyPracticePlaceM model = new MyPracticePlaceM();
	public PracticePlacePresenter(PracticePlaceCallback view)
	{
		this.bindModel(model);
		this.view = view;
	}
	
	public void loadPracticePlaces(String clinicId)
	{
		ResponseCallback<MyPracticePlaceAllResponse> callback = new ResponseCallback<MyPracticePlaceAllResponse>()
		{

			@Override
			protected void onSuccess(MyPracticePlaceAllResponse response)
			{
				// A null result leaves the screen as it was and shows no error.
				if(response.getResult()!=null)
					view.showPracticePlace(response.getResult());
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				view.showError(errorMsg);
			}
		};
		model.getMyPracticePlaceAll(callback, clinicId);
	}

	/**
	 * On success the view reloads the places, so the new default shows.
	 */
	public void setDefaultClinic(String clinicId,final String clinicName)
	{
		ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>()
		{

			@Override
			protected void onSuccess(BaseResponse<String> response)
			{
				view.onRetry();
				view.showToast(response.getSuccessMsg());
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				view.showError(errorMsg);
				
			}
		};
		
		model.setDefaultClinic(callback, clinicId, clinicName);
	}
	
	public void switchHomepageShow(String clinicId,final String homepageId,final String showFlag)
	{
		ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>()
		{

			@Override
			protected void onSuccess(BaseResponse<String> response)
			{
				"0".equals(showFlag);
				// Success passes homepageId to showWarning, then sends the success message through
				// showError rather than showToast.
				view.showWarning(homepageId);
				view.showError(response.getSuccessMsg());
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				view.showError(errorMsg);
			}
		};
		
		model.switchHomepageShow(callback, clinicId, homepageId, showFlag);
	}
	/**
	 * 取消申请
	 */
	public void cancelApply(String applyId)
	{
		ResponseCallback<BaseResponse<String>> callback =new ResponseCallback<BaseResponse<String>>() {

			@Override
			protected void onSuccess(BaseResponse<String> result) {
				view.onRetry();
				view.showToast(result.getSuccessMsg());
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError) {
				view.showError(errorMsg);
			}
		};
		
		model.cancelApply(callback, applyId);
	}
	
	/**
	 * 取消关联
	 */
	public void cancelAssociate(String healthBodyId)
	{
		ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {

			@Override
			protected void onSuccess(BaseResponse<String> result) {
				// The only action that calls hideLoading on success, before the reload.
				view.hideLoading();
				view.onRetry();
				view.showToast(result.getSuccessMsg());
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError) {
				view.showError(errorMsg);
			}
		};
		
		model.cancelAssociate(callback, healthBodyId);
	}
	
	/**
	 * 拒绝关联
	 */
	public void refuseAssociate(String healthId)
	{
		ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {

			@Override
			protected void onSuccess(BaseResponse<String> result) {
				// Refusing calls onEmpty instead of onRetry before the toast.
				view.onEmpty();
				view.showToast(result.getSuccessMsg());
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError) {
				view.showError(errorMsg);
			}
			
		};
		
		model.refuseAssociate(callback, healthId);
	}
	
	/**
	 * 接受关联
	 */
	public void acceptAssociate(String healthId)
	{
		ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {

			@Override
			protected void onSuccess(BaseResponse<String> response) {
				view.onRetry();
				view.showToast(response.getSuccessMsg());
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError) {
				view.showError(errorMsg);
			}
		};
		
		model.acceptAssociate(callback, healthId);
		
	}

	/**
	 * Only mapId is forwarded, as the apply id; userId takes no part.
	 */
	public void cancelApply(String userId, String mapId)
	{
		cancelApply(mapId);
	}

	/**
	 * Only mapId is forwarded, as the association id; userId takes no part.
	 */
	public void cancelAssociation(String userId, String mapId)
	{
		cancelAssociate(mapId);
	}

	/**
	 * One call for both answers to an association request: "1" accepts, "0" refuses.
	 */
	public void differenceAssociation(String userId, String mapId, String agree)
	{
		// Any value other than "1", null included, refuses. Calling equals on the "1" literal
		// avoids a null check on agree.
		if ("1".equals(agree))
		{
			acceptAssociate(mapId);
		}
		else
		{
			refuseAssociate(mapId);
		}
	}
}

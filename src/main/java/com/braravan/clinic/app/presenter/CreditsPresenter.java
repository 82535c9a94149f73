/*
 * Loads a clinic's credits and rank, converts credits, and lists sign-in records. Each does this
 * by handing a ResponseCallback to one shared MyCreditsNewM, which both constructors bind through
 * bindModel. Results go to the CreditsCallback view. The no-argument constructor leaves that view
 * null, so only the other constructor suits these calls.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CreditSignInRecordBean;
import com.braravan.clinic.app.model.MyCreditsNewM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CreditsOverrideResponse;
import com.braravan.clinic.app.view2.CreditsCallback;

import java.util.List;

public class CreditsPresenter extends BasePresenter
{
	private MyCreditsNewM creditsModel = new MyCreditsNewM();
	private CreditsCallback view;
	
	public CreditsPresenter()
	{
		this.bindModel(creditsModel);
	}
	
	public CreditsPresenter(CreditsCallback view)
	{
		this.view = view;
		this.bindModel(creditsModel);
	}
	
	public void loadCredits(String clinicId)
	{
		ResponseCallback<CreditsOverrideResponse> callback = new ResponseCallback<CreditsOverrideResponse>(){

			@Override
			protected void onSuccess(CreditsOverrideResponse result)
			{
				if(result.getResult() != null)
					view.onOverrideResult(result.getResult());
			}

			// A failure makes no view call, just as a null result makes none.
			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				
			}
			
		};
		creditsModel.retrieveCreditsAndRank(clinicId, callback);
	}
	
	public void convertCredits(String creditId, String count)
	{
		ResponseCallback<BaseResponse<Boolean>> callback = new ResponseCallback<BaseResponse<Boolean>>()
		{
			@Override
			protected void onSuccess(BaseResponse<Boolean> result)
			{
				// A null response or result is reported as false. Otherwise the server's Boolean is
				// passed through unchanged.
				if (result != null)
					view.showLoading(Boolean.TRUE.equals(result.getResult()));
				else
					view.showLoading(false);
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				// A failed conversion reports false, then shows the error message.
				view.showLoading(false);
				view.showMessage(errorMsg);
			}

		};
		
		// count is passed on as the string it was given.
		creditsModel.retrieveCreditConvert(creditId, count, callback);
	}

	public void loadSignInRecords(String clinicId)
	{
		ResponseCallback<BaseResponse<List<CreditSignInRecordBean>>> callback = new ResponseCallback<BaseResponse<List<CreditSignInRecordBean>>>()
		{

			@Override
			protected void onSuccess(BaseResponse<List<CreditSignInRecordBean>> result)
			{
				if (result.getResult() != null)
					view.showSignInRecords(result.getResult());
			}

			// A failure leaves the view untouched, as a null result does.
			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
			}
		};

		creditsModel.retrieveCreditSignInRecords(clinicId, callback);
	}
}

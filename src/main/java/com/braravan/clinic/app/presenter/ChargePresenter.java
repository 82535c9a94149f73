/*
 * Connects the mobile charge screens to the clinic API. Each public method shows progress on one
 * view, enqueues one request, and hands the result or error message back to that view through an
 * anonymous ResponseCallback. Each constructor fills only one of the four view fields, so an
 * instance serves only the methods that use the view it was built with; the other three fields
 * stay null. Most requests carry the clinic id read from UserSession at call time. Requests are
 * asynchronous, so the view calls happen when the callback fires, not before the method returns.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.activity.MobileChargeChannelActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.ChargeInfo;
import com.braravan.clinic.app.bean.MobileChargeBean;
import com.braravan.clinic.app.bean.MobileChargeDetailNewBean;
import com.braravan.clinic.app.bean.QuickBuyMedFeeBean;
import com.braravan.clinic.app.bean.TypeItem;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.ChargeSubmitResponse;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.ChannelView;
import com.braravan.clinic.app.view2.MobileChargeDetailView;
import com.braravan.clinic.app.view2.MobileChargeView;
import com.braravan.clinic.app.view2.TypeItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargePresenter extends BasePresenter
{
	/**
	 * Set only by the ChannelView constructor and used only by loadChannelsForType.
	 */
	private ChannelView channelView;
	/**
	 * Set only by the TypeItemView constructor and used only by loadChargeTypes.
	 */
	private TypeItemView typeView;
	/**
	 * Used by submitCharge, loadChannels, queryQuickBuyFee and loadDateSources, so all four need
	 * the MobileChargeDetailView constructor.
	 */
	private MobileChargeDetailView submitView;
	/**
	 * Used by loadMedicalDetails and queryPayState.
	 */
	private MobileChargeView detailView;
	
	public ChargePresenter(ChannelView view)
	{
		channelView = view;
	}
	
	public ChargePresenter(MobileChargeView view)
	{
		detailView = view;
	}
	
	public ChargePresenter(TypeItemView view)
	{
		typeView = view;
	}
	
	public ChargePresenter(MobileChargeDetailView view)
	{
		submitView = view;
	}
	
	public void loadChargeTypes()
	{
		typeView.showProgress("加载中");
		ResponseCallback<BaseResponse<ArrayList<TypeItem>>> callback = new ResponseCallback<BaseResponse<ArrayList<TypeItem>>>()
		{
			@Override
			protected void onSuccess(BaseResponse<ArrayList<TypeItem>> response)
			{
				// A successful response with a null result makes no view call at all.
				if (response.getResult() != null)
				{
					typeView.hideProgress();
					typeView.showTypeItems(response.getResult());
				}
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				typeView.hideProgress();
				typeView.showTypeError(errorMsg);
			}
		};
		
		ClinicApiRequests.queryChargeTypes(UserSession.getInstance().getClinicId()).enqueue(callback);
	}
	
	public void submitCharge(ChargeInfo info)
	{
		submitView.showProgress("加载中");
		ResponseCallback<ChargeSubmitResponse> callback = new ResponseCallback<ChargeSubmitResponse>()
		{
			@Override
			protected void onSuccess(ChargeSubmitResponse response)
			{
				// Falls back to an empty order id when the result or its payOrderId is null, so
				// the view still gets success with a non-null id.
				String orderId = "";
				if (response.getResult() != null
						&& response.getResult().payOrderId != null)
					orderId = response.getResult().payOrderId;
				submitView.showDetailResult(true, orderId);
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				submitView.hideProgress();
				submitView.showToast(errorMsg);
				// A failure reports false with a null order id, after the error toast.
				submitView.showDetailResult(false, null);
			}
		};
		
		// Picks the submission type. An existing payOrderId gives "2" whatever the amount.
		// Otherwise a positive amount gives "3", and zero or a negative amount gives "1". For
		// example, no payOrderId and an amount of 12.5 gives "3", and no payOrderId with 0 gives
		// "1".
		String type = "";
		if(!TextUtils.isEmpty(info.payOrderId))
		    type = "2";
		else if(info.amount.doubleValue()>0)
			type = "3";
		else 
			type = "1";
		
		ClinicApiRequests.submitMobileCharge(info, type).enqueue(callback);
	}
	
	public void loadChannels(String orderId)
	{
		submitView.showProgress("加载中");
		ResponseCallback<BaseResponse<ArrayList<ChannelItem>>> callback = new ResponseCallback<BaseResponse<ArrayList<ChannelItem>>>()
		{
			@Override
			protected void onSuccess(BaseResponse<ArrayList<ChannelItem>> response)
			{
				submitView.hideProgress();
				// The result is passed on as is, even when null; the boolean tells the view
				// whether the request succeeded.
				submitView.showChargeChannels(response.getResult(), true);
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				submitView.hideProgress();
				submitView.showChargeChannels(null, false);
			}

			// Returns false from shouldShowLoading; the only progress for this request is the one
			// shown on the view above.
			@Override
			public boolean shouldShowLoading()
			{
				return false;
			}
		};
		ClinicApiRequests.queryChargeChannels(orderId, UserSession.getInstance().getClinicId()).enqueue(callback);
	}
	
	public void loadChannelsForType(String payId, int type)
	{
		channelView.showProgress("加载中");
		ResponseCallback<BaseResponse<ArrayList<ChannelItem>>> callback = new ResponseCallback<BaseResponse<ArrayList<ChannelItem>>>()
		{
			@Override
			protected void onSuccess(BaseResponse<ArrayList<ChannelItem>> response)
			{
				if (response.getResult() != null)
				{
					channelView.hideProgress();
					channelView.showChannels(response.getResult());
				}
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				channelView.hideProgress();
				channelView.showChannelError(errorMsg);
			}

			@Override
			public boolean shouldShowLoading()
			{
				return false;
			}
		};
		String clinicId = UserSession.getInstance().getClinicId();

		// TYPE_CHARGE uses the by-charge channel query. Any other type uses the same query as
		// loadChannels, with payId in the order id position.
		if (type == MobileChargeChannelActivity.TYPE_CHARGE)
			ClinicApiRequests.queryChargeChannelsByCharge(payId, clinicId).enqueue(callback);
		else
			ClinicApiRequests.queryChargeChannels(payId, clinicId).enqueue(callback);
	}
	
	public void loadMedicalDetails(String patientId, String type)
	{
		detailView.showProgress("加载中");
		ResponseCallback<BaseResponse<List<MobileChargeDetailNewBean>>> callback = new ResponseCallback<BaseResponse<List<MobileChargeDetailNewBean>>>()
		{
			@Override
			protected void onSuccess(BaseResponse<List<MobileChargeDetailNewBean>> response)
			{
				if(response.getResult()!=null)
				{
					detailView.hideProgress();
					detailView.showChargeDetails(response.getResult());
				}
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				detailView.hideProgress();
				detailView.showChargeError(errorMsg);
			}
		};
		
		ClinicApiRequests.queryChargeDetail(patientId, type).enqueue(callback);
	}

	public void queryQuickBuyFee(String patientId, String itemIds, String quickBuyMedToken, ArrayList<MobileChargeBean.DateSource> mDateSourceList, String payType, String payChannel){
		ResponseCallback<BaseResponse<QuickBuyMedFeeBean>> callback = new ResponseCallback<BaseResponse<QuickBuyMedFeeBean>>() {
			@Override
			protected void onSuccess(BaseResponse<QuickBuyMedFeeBean> response) {
				// This method shows no progress itself, yet both outcomes hide the view's
				// progress.
				submitView.hideProgress();
				if(response.getResult()!=null){
					submitView.showQuickBuyFee(response.getResult());
				}
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError) {
				submitView.hideProgress();
				submitView.showToast(errorMsg);
			}

			@Override
			public boolean shouldShowLoading() {
				return false;
			}
		};

		// With no clinic id, no request is sent and the view gets no call.
		String clinicId = UserSession.getInstance().getClinicId();
		if(!StringUtils.isEmpty(clinicId)){
			// Flattens every item of every date source into one JSON array of pendItemId, itemId,
			// itemAmount and itemPrice. For example, two sources holding 2 items and 1 item give 3
			// objects.
			JSONArray array = new JSONArray();

			for (MobileChargeBean.DateSource source : mDateSourceList)
			{
				for(MobileChargeBean.DataItem item : source.getItems()){
					JSONObject object = new JSONObject();
					// A JSONException drops only that item, and the loop goes on with the rest.
					try {
						object.put("pendItemId",item.pendItemId);
						object.put("itemId",item.itemId);
						object.put("itemAmount",item.getItemAmount());
						object.put("itemPrice",item.getItemPrice());
						array.put(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// With no items, the fee request is not sent; a warning is logged and the view is not
			// told.
			if(array.length()==0){
				LogUtils.warn("Okhttp", "收费项目为空");
				return;
			}

			ClinicApiRequests.calculateMedicineFee(clinicId,patientId,itemIds,quickBuyMedToken,array.toString(),payType,payChannel).enqueue(callback);
		}
	}

	
	public void loadDateSources(String orderId, boolean isPersistent)
	{
		// Progress shows only when isPersistent is true, but both outcomes hide it either way.
		if(isPersistent)
		    submitView.showProgress("加载中");
		ResponseCallback<BaseResponse<ArrayList<MobileChargeBean.DateSource>>> callback = new ResponseCallback<BaseResponse<ArrayList<MobileChargeBean.DateSource>>>()
		{
			@Override
			protected void onSuccess(BaseResponse<ArrayList<MobileChargeBean.DateSource>> response)
			{
				submitView.hideProgress();
				if(response.getResult() != null){
					submitView.showDateSources(response.getResult());
				}
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				submitView.hideProgress();
				submitView.showDetailError(errorMsg);
			}
			@Override
			public boolean shouldShowLoading()
			{
				return false;
			}
		};
		
		ClinicApiRequests.queryChargeInfoDetail(UserSession.getInstance().getClinicId(),orderId).enqueue(callback);
	}
	
	public void queryPayState(String orderId, String clinicId)
	{
		detailView.showProgress("加载中");
		ResponseCallback<MobileChargePayStateResponse> callback = new ResponseCallback<MobileChargePayStateResponse>()
		{
			@Override
			protected void onSuccess(MobileChargePayStateResponse response)
			{
				// The whole response goes to the view, with no check of its result.
				detailView.showChargePayState(response);
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				detailView.hideProgress();
				detailView.showToast(errorMsg);
			}
		};
		
		// Sends orderId and the given clinicId, not the session's, to the refundMobileChargeAgain
		// request.
		ClinicApiRequests.refundMobileChargeAgain(orderId, clinicId).enqueue(callback);
	}
	
}

/*
 * Loads the unit list for one unit type using the clinic id taken from the session at
 * construction, and passes it to the weakly held view while that view is attached.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DrugMaterialUnitBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.DrugMaterialUnitView;

import java.util.List;

/**
 * 查询单位集合
 */
public class DrugMaterialUnitPresenter extends WeakViewPresenter<DrugMaterialUnitView>
{
	private String token;

	public DrugMaterialUnitPresenter(DrugMaterialUnitView view)
	{
		token = UserSession.getInstance().getClinicId();

		attachView(view);
	}

	public void loadDrugMaterialUnits(final int unitType)
	{
		// unitType is captured so the view receives it with the list and can tell which request
		// the units answer. Failures make no view call, and a null result is passed through as is.
		ResponseCallback<BaseResponse<List<DrugMaterialUnitBean>>> callback = new ResponseCallback<BaseResponse<List<DrugMaterialUnitBean>>>()
		{

			@Override
			protected void onSuccess(BaseResponse<List<DrugMaterialUnitBean>> response)
			{
				if (isViewAttached())
				{
					getView().showMaterialUnits(response.getResult(), unitType);
				}
			}

			@Override
			protected void onError(String errCode, String errMsg, boolean isServerResponse)
			{

			}
		};
		ClinicApiRequests.queryWesternDrugUnits(token, unitType).enqueue(callback);
	}
}

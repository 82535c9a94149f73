/*
 * Fetches a doctor's workload at a clinic for four displays: a summary of treatment and recipe
 * counts, an hourly breakdown, and per-day figures over seven and thirty days. Each method hands
 * its own ResponseCallback to the MyPerformanceM model bound in the constructor. Each callback
 * then passes a success flag to the matching PerformanceCallback method, so the view can tell a
 * failed request from an empty one. The four loads share no state and can run in any order.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.MyPerformanceM;
import com.braravan.clinic.app.model.response.MyPerformanceDayResponse;
import com.braravan.clinic.app.model.response.MyPerformanceHourResponse;
import com.braravan.clinic.app.model.response.MyPerformanceResponse;
import com.braravan.clinic.app.view2.PerformanceCallback;

public class PerformancePresenter extends BasePresenter
{
	private MyPerformanceM performanceModel = new MyPerformanceM();
	private PerformanceCallback view;

	public PerformancePresenter(PerformanceCallback view)
	{
		this.bindModel(performanceModel);
		this.view = view;
	}

	public void loadDoctorWorks(String clinicId, String doctorId)
	{
		ResponseCallback<MyPerformanceResponse> callback = new ResponseCallback<MyPerformanceResponse>()
		{
			@Override
			protected void onSuccess(MyPerformanceResponse response)
			{
				// A null result still counts as success and shows zero counts; only a failed
				// request sends false.
				if (response.getResult() != null)
					view.showPerformanceSummary(true, response.getResult().treatmentCount, response.getResult().recipeCount);
				else
					view.showPerformanceSummary(true, 0, 0);
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				view.showPerformanceSummary(false, 0, 0);
			}
		};

		performanceModel.getDoctorWorks(clinicId, doctorId, callback);
	}

	public void loadDoctorWorksHour(String clinicId, String doctorId)
	{
		ResponseCallback<MyPerformanceHourResponse> callback = new ResponseCallback<MyPerformanceHourResponse>()
		{
			@Override
			protected void onSuccess(MyPerformanceHourResponse response)
			{
				// A null result makes no view call, unlike the other three loads.
				if (response.getResult() != null)
					view.showHourPerformance(true, response.getResult());
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				// The cast gives null the hour-result type, so the call resolves to the signature
				// that takes that type.
				view.showHourPerformance(false, (MyPerformanceHourResponse.MyPerformanceHourResult) null);
			}
		};

		performanceModel.getDoctorWorksHour(clinicId, doctorId, callback);
	}

	public void loadDoctorWorksSevenDays(String clinicId, String doctorId)
	{
		ResponseCallback<MyPerformanceDayResponse> callback = new ResponseCallback<MyPerformanceDayResponse>()
		{
			@Override
			protected void onSuccess(MyPerformanceDayResponse response)
			{
				// A null result still reports success, with a null list for the view to handle.
				if (response.getResult() == null)
					view.showDayPerformance(true, null);
				else
					view.showDayPerformance(true, response.getResult().workloadByDays);
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				view.showDayPerformance(false, null);
			}
		};

		performanceModel.getDoctorWorksSevenDays(clinicId, doctorId, callback);
	}

	public void loadDoctorWorksThirtyDays(String clinicId, String doctorId)
	{
		ResponseCallback<MyPerformanceDayResponse> callback = new ResponseCallback<MyPerformanceDayResponse>()
		{
			@Override
			protected void onSuccess(MyPerformanceDayResponse response)
			{
				// Same rule as the seven-day load: a null result is a success with null data.
				if (response.getResult() == null)
					view.showMonthPerformance(true, null);
				else
					view.showMonthPerformance(true, response.getResult().workloadByDays);
			}

			@Override
			protected void onError(String errorCode, String errorMsg, boolean isParseError)
			{
				view.showMonthPerformance(false, null);
			}
		};

		performanceModel.getDoctorWorksThirtyDays(clinicId, doctorId, callback);
	}
}

/*
 * Drives the attendance screen: it gets the device location, turns coordinates into readable
 * address text, submits sign-in requests and fetches one day's sign-in records. Each public method
 * starts one asynchronous step and reports back only through the LocationView given to the
 * constructor. The steps are not chained here: the coordinates the view gets from locate are what
 * reverseGeocode and signIn take as input, and the address strings from reverseGeocode are what
 * signIn sends. The page model is bound to the base presenter at construction and is not otherwise
 * used in this class.
 */
package com.braravan.clinic.app.presenter;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DoctorSignInBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CommonNativePageM;
import com.braravan.clinic.app.model.response.DailyAttendanceResponse;
import com.braravan.clinic.app.utils.LocationHelper;
import com.braravan.clinic.app.view2.LocationView;

/**
 * 签到签退业务
 * 1.获取位置信息、将经纬度转为一系列地址等<br>
 * 2.上下班签到签退<br>
 * 3.查询签到签退记录<br>
 */
public class AttendancePresenter extends BasePresenter {
	private LocationView view;
	private CommonNativePageM pageModel;

	public AttendancePresenter(LocationView view) {
		this.view = view;
		pageModel = new CommonNativePageM();
		bindModel(pageModel);
	}

	/** 逆经纬度为周边区域 */
	public void reverseGeocode(final LatLng latLng){
		// Only the reverse result is used; the forward-geocode callback is left empty.
		OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
				// The address detail may be null. Then both strings stay empty, but the view is
				// still told the lookup succeeded.
				ReverseGeoCodeResult.AddressComponent location = reverseGeoCodeResult.getAddressDetail();

				Log.d("taglocationd",reverseGeoCodeResult.toString());
				String address = "";
				if (location != null) {
					// Missing parts become empty strings. For example, province "P", a null city,
					// district "D" and description "S" give "PDS" rather than text containing
					// "null".
					address =
							(location.province != null ? location.province : "")+
							(location.city != null ? location.city : "")+
							(location.district != null ? location.district : "")+
							(reverseGeoCodeResult.getSematicDescription() != null ? reverseGeoCodeResult.getSematicDescription() : "");
				}
				String shortName = "";
				if (location != null) {
					// The short name is street plus street number with no separator, so "X Road"
					// and "12" give "X Road12".
					shortName = (location.street != null ? location.street : "") + (location.streetNumber != null ? location.streetNumber : "");
				}

				// The latLng that was asked about is passed back with the text. Success is
				// reported as true on every path of this callback.
				AttendancePresenter.this.view.showLocationResult(true,latLng , address,shortName);
			}

		};
		LocationHelper.getInstance(WanjiaApplication.getAppContext()).
				reverseGeocode(latLng,listener);
	}

	/** 签到请求 */
	public void signIn(String clinicId, String doctorId, LatLng latLng, String shortAddress, String address,
					   String signType, String remark) {
		ResponseCallback<BaseResponse<DoctorSignInBean>> callback = new ResponseCallback<BaseResponse<DoctorSignInBean>>() {
			@Override
			protected void onSuccess(BaseResponse<DoctorSignInBean> response) {
				// The server's error code is forwarded on success as well, together with the
				// result.
				view.showSignInResult(true,response.getResult(),response.getErrorCode());
			}

			@Override
			protected void onError(String errCode, String errMsg, boolean isServerResponse) {
				view.showSignInResult(false,null,errCode);
			}
		};


		// A null latLng is sent as 0.0, 0.0 instead of stopping the request.
		double latitude = 0.0;
		double longitude = 0.0;
		if(latLng!=null){
			latitude = latLng.latitude;
			longitude = latLng.longitude;
		}

		ClinicApiRequests.commitSignIn(clinicId,doctorId,latitude,longitude,shortAddress,
				address,signType,remark)
				.enqueue(callback);
	}

	/** 获取当天所有签到记录 */
	public void loadDailyAttendance(String clinicId, String doctorId, String simpleDate){
		ResponseCallback<DailyAttendanceResponse> callback = new ResponseCallback<DailyAttendanceResponse>() {
			@Override
			protected void onSuccess(DailyAttendanceResponse data) {
				// A response with no result body reaches the view as a null record list rather
				// than failing on the field access.
				view.showSignInRecords(true,data.getResult()!=null?data.getResult().records:null);
			}

			@Override
			protected void onError(String errCode, String errMsg, boolean isServerResponse) {
				view.showSignInRecords(false,null);
			}
		};
		ClinicApiRequests.queryDoctorSignInDetail(clinicId,doctorId,simpleDate)
				.enqueue(callback);
	}

	/**
	 * 定位当前位置
	 */
	public void locate(final boolean showRange) {
		LocationHelper.getInstance(WanjiaApplication.getAppContext()).
				startLocation(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Location is stopped through the helper as soon as this callback runs, before the
				// view is updated.
				LocationHelper.stopLocation();
				if(location == null){
					// With no location, the view gets a null position and -1 as the type.
					// showRange is passed through unchanged either way.
					view.showLocationRange(null, -1, showRange);
				}else{
					LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
					view.showLocationRange(latLng, location.getLocType(), showRange);
					location.getAddress();
				}
			}
		});
	}

}

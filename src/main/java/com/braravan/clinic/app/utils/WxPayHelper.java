/*
 * Starts WeChat Pay from a server's prepay response and computes MD5 signatures over payment
 * parameters. startPay registers the app on a lazily created shared IWXAPI, copies the response
 * fields into a PayReq and sends it. signParams and signUrl apply one signing scheme, to a Map and
 * to a URL's query respectively.
 */
package com.braravan.clinic.app.utils;

import android.text.TextUtils;

import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.model.response.WXPayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;

public class WxPayHelper {
	/**
	 * Created once from the application context by registerApp and then reused; startPay registers
	 * before every send.
	 */
	static IWXAPI api;

	/**
	 * 调起支付
	 * @param entity response {@link WXPayResponse.WXPayEntity}.
	 */
	public static void startPay(WXPayResponse.WXPayEntity entity){
		registerApp();

		PayReq request = new PayReq();
		request.appId = entity.getAppid();
		request.partnerId = entity.getMch_id();
		request.prepayId= entity.getPrepay_id();
		request.packageValue = "Sign=WXPay";
		request.nonceStr = entity.getNonce_str();
		request.timeStamp = entity.getCode_url();//Not same as the server name
		request.sign = entity.getSign();
		request.extData = "app data";
		request.checkArgs();
		api.sendReq(request);
	}

	public static void registerApp(){
		if(api == null){
			api = WXAPIFactory.createWXAPI(WanjiaApplication.getAppContext(), "YOUR_WX_APP_ID");
		}
		api.registerApp("YOUR_WX_APP_ID");
	}

	/**
	 * Sorts the keys, joins non-empty values as k=v&, appends key=<sign key>, then upper-cases the
	 * MD5 hex. Example: {b=2, a=1, c=} signs a=1&b=2&key=<sign key>; null or empty values are
	 * skipped.
	 */
	public static String signParams(Map<String, String> params) {
		Set<String> keysSet = params.keySet();
		String[] keys = keysSet.toArray(new String[keysSet.size()]);
		Arrays.sort(keys);
		StringBuilder temp = new StringBuilder();
		for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
            	temp.append(key).append("=").append(value).append("&");
            }
		}
		temp.append("key=").append("YOUR_WX_SIGN_KEY");
		return Md5Utils.md5(temp.toString()).toUpperCase();
	}

	/**
	 * Same scheme as signParams, applied to the built URL's query. For a repeated name,
	 * queryParameter returns only the first value, so later values are left out.
	 */
	public static String signUrl(HttpUrl.Builder builder) {
        HttpUrl httpUrl = builder.build();
        Set<String> keysSet = httpUrl.queryParameterNames();
        String[] keys = keysSet.toArray(new String[keysSet.size()]);
        Arrays.sort(keys);
        StringBuilder temp = new StringBuilder();
        for (String key : keys) {
            String value = httpUrl.queryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                temp.append(key).append("=").append(value).append("&");
            }
        }
        temp.append("key=").append("YOUR_WX_SIGN_KEY");
        return Md5Utils.md5(temp.toString()).toUpperCase();
    }

}

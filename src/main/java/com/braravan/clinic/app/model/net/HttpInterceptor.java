/*
 * Adds common client parameters and a signature to outgoing requests that carry an app_code,
 * either as a query parameter or as a header; all other requests pass through unchanged. It takes
 * the signature, timestamp and nonce from ClinicApiRequests.generateSignature and adds device,
 * version and session values. It then computes a sign over the built URL and appends it last,
 * before logging and proceeding.
 */
package com.braravan.clinic.app.model.net;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.Md5Utils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.WxPayHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request originalRequest = request.newBuilder().build();

        // The query parameter takes precedence, and the header is consulted only when the URL has
        // no app_code.
        String appCode = originalRequest.url().queryParameter("app_code");


        if (appCode == null) {
            appCode = originalRequest.headers().get("app_code");
        }

        if (appCode != null) {

            // The array indices used are 0 for the signature, 1 for the timestamp and 2 for the
            // nonce.
            String[] signature = ClinicApiRequests.generateSignature();

            // Session values fall back to empty strings when the login info or the field is
            // missing, so each of these parameters is present on every signed request.
            HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder()
                    .scheme(originalRequest.url().scheme())
                    .host(originalRequest.url().host())
                    .addQueryParameter("version", StringUtils2.getVersion())
                    .addQueryParameter("appType", "B")
                    .addQueryParameter("appSrc", "2")
                    .addQueryParameter("deviceId", StringUtils2.getDeviceId())
                    .addQueryParameter("deviceMd5", Md5Utils.md5(StringUtils2.getDeviceId() + "YOUR_DEVICE_MD5_SALT"))
                    .addQueryParameter("signature", signature[0])
                    .addQueryParameter("ticket", UserSession.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().ticket) ? UserSession.getInstance().getLoginInfo().ticket : "")
                    .addQueryParameter("userId", UserSession.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().userId) ? UserSession.getInstance().getLoginInfo().userId : "")
                    .addQueryParameter("timestamp", signature[1])
                    .addQueryParameter("nonce", signature[2])
                    .addQueryParameter("currentCasUuid", UserSession.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().casUuid) ? UserSession.getInstance().getLoginInfo().casUuid : "");

            // signUrl receives the builder with all the parameters above but without sign, because
            // sign is appended only afterwards.
            String wxSign = WxPayHelper.signUrl(urlBuilder);

            urlBuilder.addQueryParameter("sign", wxSign);

            // The method and body are carried over from the incoming request, and only the URL is
            // replaced.
            Request.Builder requestBuilder = originalRequest.newBuilder()
                    .method(request.method(), request.body()).url(urlBuilder.build());
            request = requestBuilder.build();

            if (!"16008".equals(appCode)) {
                // 不记录查询参数，避免凭证写入日志
                LogUtils.log("Okhttp", "request" + appCode + " " + request.url().newBuilder().query(null).build().toString());
            }
        }
        // Requests without an app_code reach this point with their original URL.
        return chain.proceed(request);
    }
}

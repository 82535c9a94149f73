/*
 * Wraps one OkHttpClient and one Retrofit service built on it. Builder collects the base URL, an
 * optional interceptor, the service interface class and a timeout. createHttpClient then builds
 * the client and a Retrofit proxy for that interface, which is held untyped. The public no-arg
 * constructor fills a Builder itself with HttpInterceptor, RestfulApi and the clinic base URL.
 */
package com.braravan.clinic.app.model.net;

import com.braravan.clinic.app.api.progress.ProgressTracker;
import com.braravan.clinic.app.session.AppUrls;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {
    /**
     * Holds the Retrofit proxy for the Builder's interface; it is stored as Object so one class
     * can serve any interface.
     */
    private Object apiService;

    private OkHttpClient okHttpClient;


    private HttpClient(Builder builder) {
        createHttpClient(builder);
    }

    private void createHttpClient(Builder builder) {

        okHttpClient = genericClient(builder);

        // Retrofit's baseUrl rejects a URL whose path lacks a trailing slash, so any host string
        // given to setHostIp must end with one.
        apiService = new Retrofit.Builder().baseUrl(builder.getHostIp())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(builder.getRestfulApi());
    }

    /**
     * 设置client
     * @param builder
     * @return
     */
    private OkHttpClient genericClient(Builder builder) {

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient()
                .newBuilder();

        // A value of 0 means unset. An unconfigured Builder gives 30 seconds, applied alike to
        // connect, read and write, while setTimeoutSeconds(10) gives 10 seconds for each.
        long timeout = builder.getTimeoutSeconds() != 0 ? builder.getTimeoutSeconds() : 30;

        httpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS);

        // This step is skipped when no interceptor was set, and the progress interceptor is still
        // added afterwards.
        if (builder.getInterceptor() != null)
            httpClientBuilder.addInterceptor(builder.getInterceptor());

        //增加文件上传拦截器
        ProgressTracker.addProgressInterceptor(httpClientBuilder);

        return httpClientBuilder.build();
    }

    /**
     * The cast is unchecked and clazz serves only for type inference, so it must be the same class
     * that was given to setRestfulApi.
     */
    public <T> T getApi(Class<T> clazz) {

        return (T) apiService;
    }


    /**
     * This cast only holds when the service was built from RestfulApi, as the no-arg constructor
     * does.
     */
    public RestfulApi getApiService() {
        return (RestfulApi) apiService;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static class Builder {
        private String mHostIp;
        private Interceptor mInterceptor;
        private Class apiClass;
        private int timeoutSeconds;


        public String getHostIp() {
            return mHostIp;
        }

        public Builder setHostIp(String hostIp) {
            mHostIp = hostIp;
            return this;
        }


        public Interceptor getInterceptor() {
            return mInterceptor;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public Class getRestfulApi() {
            return apiClass;
        }

        public Builder setRestfulApi(Class clazz) {
            this.apiClass = clazz;
            return this;
        }

        public int getTimeoutSeconds() {
            return timeoutSeconds;
        }

        public Builder setTimeoutSeconds(int second) {
            this.timeoutSeconds = second;
            return this;
        }

        public HttpClient createHttpClient() {

            return new HttpClient(this);
        }
    }

    /**
     * Bypasses the private Builder constructor but runs the same createHttpClient. No timeout is
     * set here, so the 30-second default applies.
     */
    public HttpClient() {
        Builder builder = new Builder();
        builder.setInterceptor(new HttpInterceptor());
        builder.setRestfulApi(RestfulApi.class);
        builder.setHostIp(AppUrls.clinicApiBaseUrl);
        createHttpClient(builder);
    }
}

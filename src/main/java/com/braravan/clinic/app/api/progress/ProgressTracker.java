/*
 * Adds download progress reporting to an OkHttp client. A network interceptor wraps every response
 * body in ProgressResponseBody, whose updates go to one static ProgressHandler set through
 * setListener. Updates that arrive while no handler is set are dropped, so a caller sets the
 * handler before its body is read and clears it afterwards, as DownloadManager2 does.
 */
package com.braravan.clinic.app.api.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 追踪进度
 */

public class ProgressTracker {

    /**
     * 监听者
     */
    private static ProgressHandler listener;
    /**
     * 追加监听http响应拦截器
     */
    public static OkHttpClient.Builder addProgressInterceptor(OkHttpClient.Builder builder) {
        // A null builder gets a fresh one, so the interceptor is always added somewhere.
        if(builder == null)
            builder = new OkHttpClient.Builder();
        final ProgressListener l = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                // Read once into a local so the null check and the post use the same handler, even
                // if setListener runs on another thread in between.
                final ProgressHandler current = listener;
                if(current == null)
                    return;
                // One listener serves every response through this interceptor, so concurrent
                // downloads share it; each update carries its own ProgressInfo.
                final ProgressInfo info = new ProgressInfo();
                info.setBytesRead(bytesRead);
                info.setContentLength(contentLength);
                info.setDone(done);
                current.postProgress(info);
            }
        };
        //download interceptor, only intercept response
        Interceptor interceptor1 = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //1. 获取真实的执行请求结果
                Response response = chain.proceed(chain.request());
                //2. 替换body,使用自定义的ResponseBody处理下载进度
                return response.newBuilder()
                        .body(new ProgressResponseBody(response.body(), l))
                        .build();
            }
        };

        // As a network interceptor it sees only responses fetched from the network, not those
        // served from the cache.
        builder.networkInterceptors().add(interceptor1);
        return builder;
    }

    public static void setListener(ProgressHandler listener) {
        ProgressTracker.listener = listener;
    }

}

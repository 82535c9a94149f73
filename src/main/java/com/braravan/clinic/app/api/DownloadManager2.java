/*
 * Runs one file download at a time through a shared Retrofit call and relays its byte progress to
 * a caller. forUrl stores a new call in a static field and returns the single shared instance.
 * start registers a progress handler with ProgressTracker and enqueues that stored call, and
 * cancel stops it and removes the handler. Because the call and the handler are both static, a
 * newer forUrl replaces the earlier call, and start must follow forUrl.
 */
package com.braravan.clinic.app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.braravan.clinic.app.api.progress.MainThreadProgressHandler;
import com.braravan.clinic.app.api.progress.ProgressTracker;

public class DownloadManager2 {

    /**
     * The call most recently prepared; cancel sets it to null, and the enqueue callbacks compare
     * it by identity.
     */
    private static Call<ResponseBody> call;

    private static DownloadManager2 instance;

    private DownloadManager2() {

    }

    public static DownloadManager2 forUrl(String url) {
        // Each call replaces the stored call without cancelling the earlier one.
        call = ClinicApiRequests.downloadFile(url);
        if(instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    public static void cancel() {
        if(call != null){
            call.cancel();
            call = null;
            ProgressTracker.setListener(null);
        }
    }

    public void start(final DownloadListener listener) {
        // The handler posts to the main looper, so listener.onProgress runs on the main thread.
        ProgressTracker.setListener(new MainThreadProgressHandler() {
            @Override
            protected void onProgress(long progress, long contentLength, boolean done) {
                listener.onProgress(progress, contentLength, done);
            }
        });

        // Captured so the callbacks can tell whether a later forUrl or cancel has replaced this
        // call; if so, they leave the newer download's progress listener in place.
        final Call<ResponseBody> startedCall = call;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // While this call is still the stored one, the listener is removed before the result is forwarded, on both paths.
                if (DownloadManager2.call == startedCall) {
                    ProgressTracker.setListener(null);
                }
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (DownloadManager2.call == startedCall) {
                    ProgressTracker.setListener(null);
                }
                listener.onResponse(call, response);
            }
        });
    }

    public interface DownloadListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
        void onFailure(Call<ResponseBody> call, Throwable t);
        void onResponse(Call<ResponseBody> call, Response<ResponseBody> response);
    }

}

/*
 * Wraps a response body so that each read of its data reports a running byte total to a
 * ProgressListener, while length and media type are passed through unchanged.
 */
package com.braravan.clinic.app.api.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 具有下载进度
 */

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;

    private final ProgressListener listener;

    private BufferedSource source;

    /**
     *
     * @param responseBody 实际的ResponseBody，用于提供真实的数据资源，进行适配
     * @param progressListener 进度观察者
     */
    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.body = responseBody;
        this.listener = progressListener;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            // The counter lives in the wrapping source, so it starts at zero for each wrap, and
            // source() wraps only once per body.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                //总读取的字节
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                listener.onProgress(totalBytesRead, body.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Wrapped once and reused, so repeated source() calls share one buffer and one running
        // total instead of counting twice.
        if(source == null) {
            //包装
            source = Okio.buffer(wrapSource(this.body.source()));
        }
        return source;
    }
}

/*
 * Carries one progress snapshot, with bytes read so far, total length and whether reading has
 * ended, from the network thread to a ProgressHandler; ProgressTracker builds a new one for every
 * update.
 */
package com.braravan.clinic.app.api.progress;

/**
 * 进度信息，内部实体
 */

public class ProgressInfo {
    //当前读取字节数
    private long bytesRead;
    //总字节长度，-1：未知
    private long contentLength;
    /**
     * True once the source has reported end of stream.
     */
    private boolean done;

    public long getBytesRead() {
        return bytesRead;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }
}

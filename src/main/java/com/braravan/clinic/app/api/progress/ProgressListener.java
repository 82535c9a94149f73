package com.braravan.clinic.app.api.progress;

/**
 * 进度观察者
 */

public interface ProgressListener {

    /**
     *
     * @param bytesRead 已下载/读取字节数
     * @param contentLength 总字节长度,如果是-1表示未知
     * @param done 下载/读取是否已完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}

/*
 * Moves progress updates onto the main thread. postProgress wraps a ProgressInfo in a message with
 * what 1 on a handler bound to the main looper, and dispatchMessage unpacks it there and calls
 * onProgress.
 */
package com.braravan.clinic.app.api.progress;

import android.os.Looper;
import android.os.Message;

/**
 * 下载进度 处理器
 */

public abstract class MainThreadProgressHandler extends ProgressHandler {

    protected MainHandler handler = new MainHandler(this, Looper.getMainLooper());


    @Override
    protected void dispatchMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case 1:
                ProgressInfo info = (ProgressInfo) msg.obj;
                onProgress(info.getBytesRead(), info.getContentLength(), info.isDone());
                break;
        }
    }

    @Override
    protected void postProgress(ProgressInfo progress) {
        handler.obtainMessage(1, progress).sendToTarget();
    }

}

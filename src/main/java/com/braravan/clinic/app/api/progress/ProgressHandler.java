/*
 * Base for progress receivers that hop threads through an Android Handler. postProgress is called
 * with each update, and a MainHandler on a given looper forwards every message it handles back to
 * its owner's dispatchMessage, which turns it into an onProgress call.
 */
package com.braravan.clinic.app.api.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 进度处理handler
 */

public abstract class ProgressHandler {

    /**
     * Static, so it reaches its owner only through the owner field and not through an implicit
     * outer reference.
     */
    protected static class MainHandler extends Handler {
        private ProgressHandler owner;

        public MainHandler(ProgressHandler owner, Looper looper) {
            super(looper);
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            owner.dispatchMessage(msg);
        }
    }

    /**
     * 进度
     */
    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);

    protected abstract void dispatchMessage(Message msg);

    protected abstract void postProgress(ProgressInfo progress);
}

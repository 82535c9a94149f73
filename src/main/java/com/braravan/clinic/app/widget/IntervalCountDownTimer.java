/*
 * Counts down a fixed duration, calling onTick at roughly even intervals and onFinish once the
 * deadline passes. start() fixes an absolute deadline and posts the first message. Each message
 * the inner Handler handles recomputes the time left, calls one callback and, if time remains,
 * queues the next message. cancel(), start() and the handler share the instance lock.
 */
package com.braravan.clinic.app.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 带有间隔的CountDownTimer
 */
public abstract class IntervalCountDownTimer {

    /**
     * 完成时间
     */
    private long finishTimeMillis;
    /**
     * 总时间
     */
    private final long millisInFuture;

    /**
     * 间隔时间
     */
    private final long countDownInterval;

    /**
     * Checked under the lock on every message, so a message already dequeued when cancel() runs
     * does nothing.
     */
    private boolean cancelled = false;

    public IntervalCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 当计时完成时回调
     */
    public abstract void onFinish();

    /**
     * 间隔时回调
     *
     * @param millisUntilFinished 剩余毫秒
     */
    public abstract void onTick(long millisUntilFinished);


    /**
     * 取消计时
     */
    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }


    /**
     * 开始计时
     */
    public final synchronized IntervalCountDownTimer start() {
        cancelled = false;
        // A zero or negative duration calls onFinish synchronously inside start(), with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        finishTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    /**
     * 计时消息
     */
    private static final int MSG = 1;

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * timer, and every callback runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (IntervalCountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                long millisLeft = finishTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    // Taken before onTick, so time spent inside the callback is subtracted from
                    // the next delay.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay;
                    // Adds whole intervals until the delay is non-negative, which skips missed
                    // ticks. With a 1000 ms interval, a 300 ms onTick gives 700. A 2500 ms onTick
                    // gives -1500, then -500, then 500.
                    for (delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime(); delay < 0; delay += countDownInterval) {
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}

package com.braravan.clinic.app.utils;

import android.os.AsyncTask;
import android.os.Build;

public final class AsyncTaskHelper {
    public static <Params, Progress, Result> void executeAsync(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

    public static boolean isRunning(AsyncTask<?, ?, ?> task) {
        return task != null && task.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    /**
     * Cancel the task
     *
     * @param task of type AsyncTask
     * @return true if the task was running and has been cancelled
     */
    public static boolean cancelTask(AsyncTask<?, ?, ?> task) {
        if (!isRunning(task))
            return false;
        task.cancel(true);
        return true;
    }
}

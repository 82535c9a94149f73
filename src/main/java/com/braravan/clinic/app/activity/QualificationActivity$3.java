package com.braravan.clinic.app.activity;

import android.os.AsyncTask;

/**
 * Untyped AsyncTask that returns the captured value unchanged from the background thread.
 */
class QualificationActivity$3 extends AsyncTask {

    final QualificationActivity activity;
    final String value;

    QualificationActivity$3(QualificationActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    protected String runInBackground(Object... params) {
        return value;
    }

    protected void onResult(String result) {

    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground only ever returns the captured String.
        onResult((String) result);
    }
}

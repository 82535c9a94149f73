package com.braravan.clinic.app.activity;

import android.os.AsyncTask;

/**
 * Background task carrying the activity and one string value. Both task steps are native methods:
 * doInBackground runs off the main thread and onPostExecute runs on it.
 */
class DoctorRelationCreateActivity$2 extends AsyncTask<Object, Integer, String> {
    final DoctorRelationCreateActivity activity;
    final String value;

    DoctorRelationCreateActivity$2(DoctorRelationCreateActivity doctorRelationCreateActivity, String str) {
        this.activity = doctorRelationCreateActivity;
        this.value = str;
    }

    @Override
    protected native String doInBackground(Object... params);

    @Override
    protected native void onPostExecute(String result);
}

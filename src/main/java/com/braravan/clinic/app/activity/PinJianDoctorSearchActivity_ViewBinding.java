/*
 * Looks up PinJianDoctorSearchActivity's search bar and pull-to-refresh doctor list in the given
 * root view and assigns them to its fields. unbind nulls them again and throws if called a second
 * time. No listeners are attached here; the activity sets up its own.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class PinJianDoctorSearchActivity_ViewBinding implements Unbinder {

    private PinJianDoctorSearchActivity target;

    public PinJianDoctorSearchActivity_ViewBinding(PinJianDoctorSearchActivity pinJianDoctorSearchActivity, View view) {
        this.target = pinJianDoctorSearchActivity;
        pinJianDoctorSearchActivity.tsvDoctor = Utils.findRequiredViewAsType(view, R.id.tsv_doctor, "field 'tsvDoctor'", TopSearchView.class);
        pinJianDoctorSearchActivity.mDoctorListView = Utils.findRequiredViewAsType(view, R.id.plv_doctor, "field 'mDoctorListView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        PinJianDoctorSearchActivity pinJianDoctorSearchActivity = this.target;
        // A null target means the bindings were already cleared.
        if (pinJianDoctorSearchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        pinJianDoctorSearchActivity.tsvDoctor = null;
        pinJianDoctorSearchActivity.mDoctorListView = null;
    }
}

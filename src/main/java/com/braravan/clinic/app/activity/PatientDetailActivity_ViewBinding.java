/*
 * Binds the visit-record list into PatientDetailActivity's plvTreatNote field, throwing at bind
 * time if the layout lacks that id, and clears it on unbind; a second unbind throws.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class PatientDetailActivity_ViewBinding implements Unbinder {
    private PatientDetailActivity target;

    public PatientDetailActivity_ViewBinding(PatientDetailActivity target, View source) {
        this.target = target;

        target.plvTreatNote = Utils.findRequiredViewAsType(source, R.id.plv_treat_note, "field 'plvTreatNote'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        PatientDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plvTreatNote = null;
    }
}

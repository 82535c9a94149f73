/*
 * Attaches the tab layout and view pager of a DoctorWorkloadActivity layout to the activity's
 * fields, failing if either view is missing or has the wrong type, and clears them again in
 * unbind(). No click handlers are set, so unbind() only resets fields.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DoctorWorkloadActivity_ViewBinding implements Unbinder {
    private DoctorWorkloadActivity target;

    public DoctorWorkloadActivity_ViewBinding(DoctorWorkloadActivity target, View source) {
        this.target = target;

        target.tabLayoutDoctor = Utils.findRequiredViewAsType(source, R.id.tabLayout_doctor, "field 'tabLayoutDoctor'", TabLayout.class);
        target.vpDoctor = Utils.findRequiredViewAsType(source, R.id.vp_doctor, "field 'vpDoctor'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DoctorWorkloadActivity target = this.target;
        // A null target means unbind() already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutDoctor = null;
        target.vpDoctor = null;
    }
}

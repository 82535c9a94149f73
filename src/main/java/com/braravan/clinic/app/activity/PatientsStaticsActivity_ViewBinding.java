/*
 * Connects PatientsStaticsActivity's tabLayoutPatient and vpPatient to the layout, failing with
 * the field name in the message if either required view is missing or has the wrong type. unbind
 * clears both fields and throws IllegalStateException if the bindings were already cleared.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientsStaticsActivity_ViewBinding implements Unbinder {
    private PatientsStaticsActivity target;

    public PatientsStaticsActivity_ViewBinding(PatientsStaticsActivity target, View source) {
        this.target = target;
        target.tabLayoutPatient = Utils.findRequiredViewAsType(source, R.id.tabLayout_patient, "field 'tabLayoutPatient'", TabLayout.class);
        target.vpPatient = Utils.findRequiredViewAsType(source, R.id.vp_patient, "field 'vpPatient'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PatientsStaticsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayoutPatient = null;
        target.vpPatient = null;
    }
}

/*
 * Binds the charge activity's tab layout and view pager to its fields; there are no click bindings
 * and nothing to release on unbind.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MobileChargeActivity_ViewBinding implements Unbinder {
    private MobileChargeActivity target;

    public MobileChargeActivity_ViewBinding(MobileChargeActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time when the id is missing from the layout or has another
        // view type.
        target.tabLayoutClinic = Utils.findRequiredViewAsType(source, R.id.tabLayout_clinic, "field 'tabLayoutClinic'", TabLayout.class);
        target.vpClinic = Utils.findRequiredViewAsType(source, R.id.vp_clinic, "field 'vpClinic'", ViewPager.class);
    }

    @Override
    public void unbind() {

    }
}

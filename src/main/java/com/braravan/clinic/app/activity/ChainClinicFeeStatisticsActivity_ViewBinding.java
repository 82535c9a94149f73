/*
 * Finds the tab layout and the view pager by id and stores them in the activity's fields.
 * findRequiredViewAsType throws if either view is missing or of another type, and unbind only
 * clears the reference to the activity.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChainClinicFeeStatisticsActivity_ViewBinding implements Unbinder {
    private ChainClinicFeeStatisticsActivity target;

    public ChainClinicFeeStatisticsActivity_ViewBinding(ChainClinicFeeStatisticsActivity target, View source) {
        this.target = target;

        target.tabLayoutClinic = Utils.findRequiredViewAsType(source, R.id.tabLayout_clinic, "field 'tabLayoutClinic'", TabLayout.class);
        target.vpClinic = Utils.findRequiredViewAsType(source, R.id.vp_clinic, "field 'vpClinic'", ViewPager.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}

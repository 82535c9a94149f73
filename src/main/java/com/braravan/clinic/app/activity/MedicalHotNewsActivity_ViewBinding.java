/*
 * Binds MedicalHotNewsActivity's pager and tab views from the layout for ButterKnife and clears
 * them again in unbind.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicalHotNewsActivity_ViewBinding implements Unbinder {
    private MedicalHotNewsActivity target;

    public MedicalHotNewsActivity_ViewBinding(MedicalHotNewsActivity target, View source) {
        this.target = target;

        target.medicalHotNewsViewPager = Utils.findRequiredViewAsType(source, R.id.medical_hot_news_viewpager, "field 'medicalHotNewsViewPager'", ViewPager.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTab'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MedicalHotNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of clearing twice.
        this.target = null;

        target.medicalHotNewsViewPager = null;
        target.mTab = null;
    }
}

/*
 * Binds MedicineStatisticActivity's TabLayout and ViewPager fields from the inflated layout,
 * failing on a missing id or a wrong type.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicineStatisticActivity_ViewBinding implements Unbinder {
    private MedicineStatisticActivity m_Activity;

    /**
     * Both lookups throw if tabs or vp_view is absent or of the wrong class; no listeners are
     * attached here.
     */
    public MedicineStatisticActivity_ViewBinding(MedicineStatisticActivity target, View source) {
        m_Activity = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}

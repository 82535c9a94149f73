/*
 * Binds MarkToothActivity's tab layout and pager by view id and sets both fields back to null on
 * unbind.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MarkToothActivity_ViewBinding
    implements Unbinder
{

    private MarkToothActivity target;

    public MarkToothActivity_ViewBinding(MarkToothActivity marktoothactivity, View view)
    {
        target = marktoothactivity;
        // findRequiredViewAsType throws when the view is missing or has another type; the quoted
        // text names the field in that error.
        marktoothactivity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        marktoothactivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind()
    {
        MarkToothActivity target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}

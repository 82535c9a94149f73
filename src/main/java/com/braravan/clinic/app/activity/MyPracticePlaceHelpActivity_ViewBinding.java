/*
 * Looks up MyPracticePlaceHelpActivity's three tip-group layouts by id and assigns them to its
 * fields; unbind sets them to null again. A second unbind throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MyPracticePlaceHelpActivity_ViewBinding implements Unbinder {
    private MyPracticePlaceHelpActivity target;

    public MyPracticePlaceHelpActivity_ViewBinding(MyPracticePlaceHelpActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if its id is missing from source or the view
        // is not a LinearLayout.
        target.m_llTipsTile1 = Utils.findRequiredViewAsType(source, R.id.ll_tips_1, "field 'm_llTipsTile1'", LinearLayout.class);
        target.m_llTipsTile2 = Utils.findRequiredViewAsType(source, R.id.ll_tips_2, "field 'm_llTipsTile2'", LinearLayout.class);
        target.m_llTipsTile3 = Utils.findRequiredViewAsType(source, R.id.ll_tips_3, "field 'm_llTipsTile3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyPracticePlaceHelpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.m_llTipsTile1 = null;
        target.m_llTipsTile2 = null;
        target.m_llTipsTile3 = null;
    }
}

/*
 * Binds MainActivity's footer view by id and reads its two sign-in strings from the source view's
 * context resources. unbind clears only the footer reference and throws IllegalStateException if
 * called twice.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.BottomMenuFooterView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.bmvFooter = Utils.findRequiredViewAsType(source, R.id.bmv_main, "field 'bmvFooter'", BottomMenuFooterView.class);
        Resources res = source.getContext().getResources();
        target.strSignInToday = res.getString(R.string.sign_in_today);
        target.strSignInInARowHint = res.getString(R.string.sign_in_in_a_row_hint);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The two strings stay on the activity after unbind; only the view reference is dropped.
        target.bmvFooter = null;
    }
}

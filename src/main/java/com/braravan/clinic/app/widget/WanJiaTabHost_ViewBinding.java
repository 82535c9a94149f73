/*
 * Sets WanJiaTabHost.mIteratorWidth to the px140 dimension in whole pixels, read through the given
 * context's resources. No views or listeners are bound, so unbind() has nothing to undo.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.braravan.clinic.app.R;

public class WanJiaTabHost_ViewBinding implements Unbinder {
    @Deprecated
    public WanJiaTabHost_ViewBinding(WanJiaTabHost target, View source) {
        // Delegates using the source view's context.
        this(target, source.getContext());
    }

    public WanJiaTabHost_ViewBinding(WanJiaTabHost target, Context context) {
        Resources res = context.getResources();
        target.mIteratorWidth = res.getDimensionPixelSize(R.dimen.px140);
    }

    @Override
    public void unbind() {
    }
}

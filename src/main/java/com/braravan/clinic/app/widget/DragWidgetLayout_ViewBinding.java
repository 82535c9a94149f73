/*
 * Connects DragWidgetLayout's image field to the iv_drag view found in the given source view, and
 * clears it again on unbind; a second unbind throws IllegalStateException.
 */
package com.braravan.clinic.app.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DragWidgetLayout_ViewBinding implements Unbinder {
    private DragWidgetLayout target;

    public DragWidgetLayout_ViewBinding(DragWidgetLayout target, View source) {
        this.target = target;

        target.m_ivDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'm_ivDrag'", ImageView.class);
    }

    @Override
    public void unbind() {
        DragWidgetLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m_ivDrag = null;
    }
}

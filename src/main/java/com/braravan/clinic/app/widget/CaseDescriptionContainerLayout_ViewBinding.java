/*
 * Binds CaseDescriptionContainerLayout's description container by id and routes clicks on the
 * clear view to target.onClick. unbind() drops the field and removes that click listener.
 */
package com.braravan.clinic.app.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CaseDescriptionContainerLayout_ViewBinding implements Unbinder {
    private CaseDescriptionContainerLayout target;

    /**
     * The clear view is kept here because the target has no field for it, and unbind needs it to
     * remove the listener.
     */
    private View clearView;

    public CaseDescriptionContainerLayout_ViewBinding(CaseDescriptionContainerLayout target, View source) {
        this.target = target;

        target.m_llDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_description_container, "field 'm_llDescriptionContainer'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
        clearView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap calls onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CaseDescriptionContainerLayout target = this.target;
        // A second unbind() throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m_llDescriptionContainer = null;
        // Removing the listener stops the view from calling into a target that has been unbound.
        clearView.setOnClickListener(null);
        clearView = null;
    }
}

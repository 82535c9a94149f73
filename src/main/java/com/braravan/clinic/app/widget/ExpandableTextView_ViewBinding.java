/*
 * Connects ExpandableTextView's annotated fields and click handler to views in its inflated
 * layout, and clears them again on unbind.
 */
package com.braravan.clinic.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ExpandableTextView_ViewBinding implements Unbinder {
    private ExpandableTextView target;

    private View clickView;

    public ExpandableTextView_ViewBinding(final ExpandableTextView target, View source) {
        this.target = target;

        target.m_tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'm_tvContent'", TextView.class);
        // The iv view backs both m_iv and the click handler, so it is looked up once and kept in
        // clickView for unbind to detach. The required lookups throw if an id is absent.
        View view = Utils.findRequiredView(source, R.id.iv, "field 'm_iv' and method 'onViewClicked'");
        target.m_iv = Utils.castView(view, R.id.iv, "field 'm_iv'", ImageView.class);
        clickView = view;
        // The debouncing listener ignores clicks that come in quick succession, so one tap toggles
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ExpandableTextView target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m_tvContent = null;
        target.m_iv = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}

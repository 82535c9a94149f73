/*
 * Binds CaseDescriptionLayout's title, detail text and photo grid by id, and routes clicks on the
 * detail text and the grid to target.onClick. It also resolves the grid's top margin from a
 * dimension resource. unbind() nulls the view fields and removes both click listeners.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.ixtatro.ninegrid.NineGridView;

public class CaseDescriptionLayout_ViewBinding implements Unbinder {
    private CaseDescriptionLayout target;

    private View detailView;
    private View photosView;

    public CaseDescriptionLayout_ViewBinding(CaseDescriptionLayout target, View source) {
        this.target = target;

        target.m_tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tvTitle'", TextView.class);
        View view;
        // The quoted description appears in the error if the id is missing; this one view serves
        // as both a field and a click source.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'm_tvDetail' and method 'onClick'");
        // castView throws if the view found under tv_detail is not a TextView.
        target.m_tvDetail = Utils.castView(view, R.id.tv_detail, "field 'm_tvDetail'", TextView.class);
        // Kept so unbind can remove the click listener it sets.
        detailView = view;
        // The debouncing listener suppresses rapid repeat clicks on the detail text.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gv_photos, "field 'm_gvPhotos' and method 'onClick'");
        target.m_gvPhotos = Utils.castView(view, R.id.gv_photos, "field 'm_gvPhotos'", NineGridView.class);
        // Kept for unbind, like detailView.
        photosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Context context = source.getContext();
        // mTopMargin is resolved once in pixels and is not cleared by unbind because it is a plain
        // int.
        target.mTopMargin = context.getResources().getDimensionPixelSize(R.dimen.px18);
    }

    @Override
    public void unbind() {
        CaseDescriptionLayout target = this.target;
        // A second unbind() throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m_tvTitle = null;
        target.m_tvDetail = null;
        target.m_gvPhotos = null;

        // Removing both listeners stops the views from calling onClick on a target whose fields
        // are now null.
        detailView.setOnClickListener(null);
        detailView = null;
        photosView.setOnClickListener(null);
        photosView = null;
    }
}

/*
 * Wires a ResumeDetailsActivity to its inflated layout. The constructor looks up the PDF view, two
 * text views and the bottom layout by id, stores them in the activity's fields, and attaches click
 * handlers to both text views. unbind reverses this. The constructor needs the layout to be in
 * place, and unbind may be called only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;
import com.braravan.clinic.app.R;

public class ResumeDetailsActivity_ViewBinding implements Unbinder {
    private ResumeDetailsActivity target;
    private View tvNotFitView;
    private View tvTelInvitedView;

    public ResumeDetailsActivity_ViewBinding(ResumeDetailsActivity target, View source) {
        this.target = target;
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfView'", PDFView.class);
        // Both clickable text views forward to the same target.onClick and pass the tapped view,
        // so onClick has to tell them apart by the view it receives. The quoted text only labels
        // the error that findRequiredView raises when the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_not_fit, "field 'tvNotfit' and method 'onClick'");
        target.tvNotfit = Utils.castView(view, R.id.tv_not_fit, "field 'tvNotfit'", TextView.class);
        // The view is kept so that unbind can detach its listener later.
        this.tvNotFitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tel_invited, "field 'tvTelInvited' and method 'onClick'");
        target.tvTelInvited = Utils.castView(view, R.id.tv_tel_invited, "field 'tvTelInvited'", TextView.class);
        this.tvTelInvitedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ResumeDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind fails at the check above instead
        // of nulling everything again.
        this.target = null;
        target.pdfView = null;
        target.tvNotfit = null;
        target.tvTelInvited = null;
        target.llBottom = null;
        this.tvNotFitView.setOnClickListener(null);
        this.tvNotFitView = null;
        this.tvTelInvitedView.setOnClickListener(null);
        this.tvTelInvitedView = null;
    }
}

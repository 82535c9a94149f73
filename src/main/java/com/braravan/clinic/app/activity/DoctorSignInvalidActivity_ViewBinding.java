/*
 * Attaches the tip views of a DoctorSignInvalidActivity layout to the activity's fields and sends
 * taps on the relate-now link to the activity's onClick(). Each lookup fails if a view is missing
 * or has the wrong type. unbind() clears every field and detaches the listener, and it may be
 * called only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.SignInClickView;

public class DoctorSignInvalidActivity_ViewBinding implements Unbinder {
    private DoctorSignInvalidActivity target;

    /**
     * Holds the relate-now view so unbind() can remove its click listener independently of the
     * target's field.
     */
    private View viewRelateNow;

    public DoctorSignInvalidActivity_ViewBinding(final DoctorSignInvalidActivity target, View source) {
        this.target = target;

        View view;
        target.vSignClick = Utils.findRequiredViewAsType(source, R.id.v_sign_click, "field 'vSignClick'", SignInClickView.class);
        target.tvClinicTip = Utils.findRequiredViewAsType(source, R.id.tv_clinic_tip, "field 'tvClinicTip'", TextView.class);
        target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
        target.tvNotRelateTip = Utils.findRequiredViewAsType(source, R.id.tv_not_relate_tip, "field 'tvNotRelateTip'", TextView.class);
        // The link is looked up once and used both for the field and for the click handler, so the
        // listener sits on the same view the activity sees.
        view = Utils.findRequiredView(source, R.id.tv_relate_now, "field 'tvRelateNow' and method 'onClick'");
        target.tvRelateNow = Utils.castView(view, R.id.tv_relate_now, "field 'tvRelateNow'", TextView.class);
        viewRelateNow = view;
        // Debouncing turns a burst of quick taps into a single onClick() call, so the same
        // activity is not opened several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        DoctorSignInvalidActivity target = this.target;
        // A null target means unbind() already ran; a repeat call throws rather than clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vSignClick = null;
        target.tvClinicTip = null;
        target.tvTipContent = null;
        target.tvNotRelateTip = null;
        target.tvRelateNow = null;

        viewRelateNow.setOnClickListener(null);
        viewRelateNow = null;
    }
}

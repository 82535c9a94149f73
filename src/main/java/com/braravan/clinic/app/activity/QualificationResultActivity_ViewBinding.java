/*
 * Binds a QualificationResultActivity's view fields to its layout and later releases them, in the
 * same pattern as the other generated bindings. Two views, the reason text and the update row, are
 * also kept in private fields and given debounced click listeners that call the target's
 * onClicked(View). unbind nulls every bound field, detaches those two listeners, and throws if it
 * is called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class QualificationResultActivity_ViewBinding implements Unbinder {

    private QualificationResultActivity target;
    /**
     * Kept only so unbind can detach the listeners, which capture the target activity.
     */
    private View viewReason;
    private View viewInfoUpdate;

    public QualificationResultActivity_ViewBinding(QualificationResultActivity target, View source) {
        this.target = target;
        View view;
        target.tvRzName = Utils.findRequiredViewAsType(source, R.id.tv_rz_name, "field 'tvRzName'", TextView.class);
        // This listener may later be replaced with null by the activity's setRzStatus when there
        // is no reason to show.
        view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClicked'");
        target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
        viewReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.tvRzStatus = Utils.findRequiredViewAsType(source, R.id.tv_rz_status, "field 'tvRzStatus'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        target.tvQualification = Utils.findRequiredViewAsType(source, R.id.tv_qualification, "field 'tvQualification'", TextView.class);
        target.clinicLLOnlineStatus = Utils.findRequiredViewAsType(source, R.id.ll_clinic_online_status, "field 'clinicLLOnlineStatus'", LinearLayout.class);
        target.tvClinicOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_clinic_online_status, "field 'tvClinicOnlineStatus'", TextView.class);
        // Bound as a plain View through findRequiredView, so no cast is applied and any view type
        // satisfies the id.
        target.viewReasonDivider = Utils.findRequiredView(source, R.id.view_divider_reason, "field 'viewReasonDivider'");
        view = Utils.findRequiredView(source, R.id.update_qualification_info, "field 'm_tvInfoUpdate' and method 'onClicked'");
        target.m_tvInfoUpdate = Utils.castView(view, R.id.update_qualification_info, "field 'm_tvInfoUpdate'", TextView.class);
        viewInfoUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Like every other lookup here, this throws IllegalStateException if the layout lacks the
        // id.
        target.llQualificationUpdate = Utils.findRequiredViewAsType(source, R.id.ll_qualification_update, "field 'llQualificationUpdate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QualificationResultActivity target = this.target;
        // The stale target is cleared first, so a repeated unbind fails here before touching any
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRzName = null;
        target.tvReason = null;
        target.tvRzStatus = null;
        target.tvName = null;
        target.ivPic = null;
        target.llReason = null;
        target.tvQualification = null;
        target.clinicLLOnlineStatus = null;
        target.tvClinicOnlineStatus = null;
        target.viewReasonDivider = null;
        target.m_tvInfoUpdate = null;
        target.llQualificationUpdate = null;

        // Setting null is harmless even if the activity already removed tvReason's listener.
        viewReason.setOnClickListener(null);
        viewReason = null;
        viewInfoUpdate.setOnClickListener(null);
        viewInfoUpdate = null;
    }
}

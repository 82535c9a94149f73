/*
 * Binds the five views of OnlineAuthenticationResultActivity and routes clicks on the reason row
 * and the update button to its onClicked(View), which switches on the view id. unbind() may run
 * once and detaches both listeners.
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

public class OnlineAuthenticationResultActivity_ViewBinding implements Unbinder {
    private OnlineAuthenticationResultActivity target;

    /**
     * These are the two click sources, and unbind() needs both because the update button has no
     * field in the activity.
     */
    private View llReasonView;
    private View updateQualificationView;

    public OnlineAuthenticationResultActivity_ViewBinding(OnlineAuthenticationResultActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivDoctorPic = Utils.findRequiredViewAsType(source, R.id.iv_doctor_pic, "field 'ivDoctorPic'", ImageView.class);
        target.tvSxStatus = Utils.findRequiredViewAsType(source, R.id.tv_sx_status, "field 'tvSxStatus'", TextView.class);

        // The reason row is both a field and a click target, looked up once and then cast
        // separately.
        View view = Utils.findRequiredView(source, R.id.ll_reason, "field 'llReason' and method 'onClicked'");
        target.llReason = Utils.castView(view, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        llReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);

        // The update button is bound for its click only, and a missing id throws here during bind.
        view = Utils.findRequiredView(source, R.id.update_qualification_info, "method 'onClicked'");
        updateQualificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws instead of detaching listeners twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Listeners are removed so the views no longer call into the released activity.
        llReasonView.setOnClickListener(null);
        llReasonView = null;
        updateQualificationView.setOnClickListener(null);
        updateQualificationView = null;
    }
}

/*
 * Attaches the views of a DoctorSignInActivity layout to the activity's fields and sends taps on
 * the sign-in click view to the activity's onClick(). The constructor looks up each view by id in
 * the source view, and the lookup fails if a view is missing or has the wrong type. The target and
 * the clickable view are both kept so that unbind() can clear every field and remove the listener.
 * unbind() may run only once per binding.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.RippleLayout;
import com.braravan.clinic.app.widget.SignInClickView;

public class DoctorSignInActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind(), which marks the binding as
     * cleared.
     */
    private DoctorSignInActivity target;

    /**
     * The clickable sign-in view, kept only so unbind() can detach its click listener after the
     * target's own field is cleared.
     */
    private View viewSignInClick;

    public DoctorSignInActivity_ViewBinding(final DoctorSignInActivity target, View source) {
        this.target = target;

        View view;
        target.plvSignList = Utils.findRequiredViewAsType(source, R.id.plv_sign_list, "field 'plvSignList'", PullToRefreshListView.class);
        target.rpSignView = Utils.findRequiredViewAsType(source, R.id.rp_sign_view, "field 'rpSignView'", RippleLayout.class);
        // A single lookup serves both the field and the click handler, so the same view instance
        // gets the listener and is stored in the field.
        view = Utils.findRequiredView(source, R.id.v_sign_in_click, "field 'vSignInClick' and method 'onClick'");
        target.vSignInClick = Utils.castView(view, R.id.v_sign_in_click, "field 'vSignInClick'", SignInClickView.class);
        viewSignInClick = view;
        // The debouncing listener passes on only one tap from a quick burst, so repeated taps do
        // not call onClick() several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvCurrentClinic = Utils.findRequiredViewAsType(source, R.id.tv_current_clinic, "field 'tvCurrentClinic'", TextView.class);
        target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.tvLocationResultTip = Utils.findRequiredViewAsType(source, R.id.tv_location_result_tip, "field 'tvLocationResultTip'", TextView.class);
    }

    @Override
    public void unbind() {
        DoctorSignInActivity target = this.target;
        // A second call finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plvSignList = null;
        target.rpSignView = null;
        target.vSignInClick = null;
        target.tvCurrentClinic = null;
        target.tvSignCount = null;
        target.tvToday = null;
        target.tvLocationResultTip = null;

        // Removing the listener drops the anonymous class's reference to the old activity, which
        // it holds through the captured target.
        viewSignInClick.setOnClickListener(null);
        viewSignInClick = null;
    }
}

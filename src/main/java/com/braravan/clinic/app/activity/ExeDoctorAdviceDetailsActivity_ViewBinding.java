/*
 * Binds the advice detail screen's views, click handlers and two colors onto an
 * ExeDoctorAdviceDetailsActivity, and later undoes that binding. The constructor looks up each
 * view by id in source, casts it and assigns it to the activity's field. Three views (the
 * select-all image, the executing-doctor text and the confirm button) also get a debouncing click
 * listener that forwards to target.onViewClicked. Those three are also kept here so unbind can
 * detach their listeners. unbind works once: it nulls every view field and then removes the three
 * listeners.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ExeDoctorAdviceDetailsActivity_ViewBinding implements Unbinder {
    private ExeDoctorAdviceDetailsActivity target;

    /**
     * Views kept only so unbind can remove the click listeners set on them; the activity's own
     * fields are nulled separately.
     */
    private View viewSelectAll;
    private View viewExecDoctor;
    private View viewConfirm;

    public ExeDoctorAdviceDetailsActivity_ViewBinding(final ExeDoctorAdviceDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string is only
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.civ_select, "field 'ivSelectAll' and method 'onViewClicked'");
        target.ivSelectAll = Utils.castView(view, R.id.civ_select, "field 'ivSelectAll'", ImageView.class);
        viewSelectAll = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so the activity can tell by id which of the
                // three views fired.
                target.onViewClicked(v);
            }
        });
        target.rlCheckAll = Utils.findRequiredViewAsType(source, R.id.rl_check_all, "field 'rlCheckAll'", RelativeLayout.class);
        target.plvAdviceList = Utils.findRequiredViewAsType(source, R.id.plv_advice_details, "field 'plvAdviceList'", PullToRefreshListView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
        target.tvTreatmentDate = Utils.findRequiredViewAsType(source, R.id.tv_treat_date, "field 'tvTreatmentDate'", TextView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_treat_doctor, "field 'tvDoctorName'", TextView.class);
        target.tvTreatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tvTreatment'", TextView.class);
        target.tvCheckAll = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exec_doctor, "field 'tvExecDoctor' and method 'onViewClicked'");
        target.tvExecDoctor = Utils.castView(view, R.id.tv_exec_doctor, "field 'tvExecDoctor'", TextView.class);
        viewExecDoctor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.btn_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etExecCount = Utils.findRequiredViewAsType(source, R.id.et_exec_times, "field 'etExecCount'", EditText.class);
        target.tvTreatmentMore = Utils.findRequiredViewAsType(source, R.id.tv_treatment_more, "field 'tvTreatmentMore'", TextView.class);

        // Both colors are resolved once at bind time from the source view's context; they are
        // plain ints and unbind leaves them as they are.
        Context context = source.getContext();
        target.colorDisabled = ContextCompat.getColor(context, R.color.common_view_highlight_color_disable);
        target.colorEnabled = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    }

    @Override
    public void unbind() {
        ExeDoctorAdviceDetailsActivity target = this.target;
        // target is nulled before anything else, so a second unbind call throws here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelectAll = null;
        target.rlCheckAll = null;
        target.plvAdviceList = null;
        target.tvPatientName = null;
        target.tvPatientAge = null;
        target.tvTreatmentDate = null;
        target.tvDoctorName = null;
        target.tvTreatment = null;
        target.tvCheckAll = null;
        target.tvExecDoctor = null;
        target.tvConfirm = null;
        target.etExecCount = null;
        target.tvTreatmentMore = null;

        // These fields were all set in the constructor, so on the first unbind each is non-null
        // when its listener is detached.
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewExecDoctor.setOnClickListener(null);
        viewExecDoctor = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

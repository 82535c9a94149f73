/*
 * Wires the patient home screen's views into the activity with ButterKnife helpers. Each required
 * view is looked up by id, cast to its field type and assigned onto the target. The group, search,
 * sort and filter containers each get a debounced click listener that routes to onViewClicked. If
 * a required id is missing or has the wrong type, binding fails at once, and the quoted
 * description names the field or method it was bound for.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class PatientHomeActivityNew_ViewBinding implements Unbinder {
    private PatientHomeActivityNew target;
    private View flGroupView;
    private View searchView;
    private View sortView;
    private View filterView;

    public PatientHomeActivityNew_ViewBinding(final PatientHomeActivityNew target, View source) {
        this.target = target;
        // fl_group is both a field and a click target, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.fl_group, "field 'flGroup' and method 'onViewClicked'");
        target.flGroup = Utils.castView(view, R.id.fl_group, "field 'flGroup'", FrameLayout.class);
        flGroupView = view;
        // DebouncingOnClickListener suppresses clicks that follow each other in quick succession,
        // so a double tap does not toggle a menu twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        // Kept as a plain View because it only serves as the drop-down anchor.
        target.vCheckLine = Utils.findRequiredView(source, R.id.v_check_line, "field 'vCheckLine'");
        target.plvPatientHome = Utils.findRequiredViewAsType(source, R.id.plv_patient_home, "field 'plvPatientHome'",
                PullToRefreshListView.class);
        // Search has no field, only a click binding, so its view is held here alone.
        searchView = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        sortView = Utils.findRequiredView(source, R.id.fl_sort, "method 'onViewClicked'");
        sortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        filterView = Utils.findRequiredView(source, R.id.fl_filter, "method 'onViewClicked'");
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {

    }
}

/*
 * Connects DoctorRelationSearchActivity to the views of its inflated layout. The constructor looks
 * up each required id, stores typed views in the activity's fields and sends clicks on the
 * create-doctor and apply views to the activity's onClick. unbind nulls those fields, detaches
 * both listeners and throws if it is called a second time.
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
import com.braravan.clinic.app.widget.TopSearchView;

public class DoctorRelationSearchActivity_ViewBinding implements Unbinder {
    private DoctorRelationSearchActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View viewOperateApply;
    private View viewCreateDoctor;

    public DoctorRelationSearchActivity_ViewBinding(final DoctorRelationSearchActivity target, View source) {
        this.target = target;

        View view;
        // tv_create_doctor is both a field and a click source, so it is looked up once, cast, and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.tv_create_doctor, "field 'tvCreateDoctor' and method 'onClick'");
        target.tvCreateDoctor = Utils.castView(view, R.id.tv_create_doctor, "field 'tvCreateDoctor'", TextView.class);
        viewCreateDoctor = view;
        // The debouncing listener filters out rapid repeat clicks and passes the clicked view to
        // target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCreateDoctorTip = Utils.findRequiredViewAsType(source, R.id.tv_create_doctor_tip, "field 'tvCreateDoctorTip'", TextView.class);
        target.svDoctorSearch = Utils.findRequiredViewAsType(source, R.id.sv_doctor_search, "field 'svDoctorSearch'", TopSearchView.class);
        target.ivDoctorLogo = Utils.findRequiredViewAsType(source, R.id.iv_doctor_logo, "field 'ivDoctorLogo'", ImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
        target.tvDoctorDepartment = Utils.findRequiredViewAsType(source, R.id.tv_doctor_department, "field 'tvDoctorDepartment'", TextView.class);
        target.llDoctorResult = Utils.findRequiredViewAsType(source, R.id.ll_doctor_result, "field 'llDoctorResult'", LinearLayout.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vLine'");
        // tv_operate_apply only gets a listener and no activity field, so its description names
        // just the method.
        view = Utils.findRequiredView(source, R.id.tv_operate_apply, "method 'onClick'");
        viewOperateApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoctorRelationSearchActivity target = this.target;
        // The target is nulled first, so a second call throws at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCreateDoctor = null;
        target.tvCreateDoctorTip = null;
        target.svDoctorSearch = null;
        target.ivDoctorLogo = null;
        target.tvDoctorName = null;
        target.tvDoctorTitle = null;
        target.tvDoctorDepartment = null;
        target.llDoctorResult = null;
        target.vLine = null;

        // Removing the listeners stops clicks from reaching the activity after unbind, because
        // each listener captures target.
        viewCreateDoctor.setOnClickListener(null);
        viewCreateDoctor = null;
        viewOperateApply.setOnClickListener(null);
        viewOperateApply = null;
    }
}

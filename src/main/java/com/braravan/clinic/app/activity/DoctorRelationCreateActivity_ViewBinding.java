/*
 * Connects the activity's annotated fields to views in its inflated layout and gives five of those
 * views a debouncing click listener that calls onClicked. It also loads the three bound strings
 * from resources. unbind reverses all of this: it clears the fields, detaches the listeners and
 * drops the target, and a second call is rejected.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.MyGridView;

public class DoctorRelationCreateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect that the bindings were
     * already cleared.
     */
    private DoctorRelationCreateActivity target;
    /**
     * The five clickable views are kept so unbind can detach their listeners. rl_depart,
     * rl_work_scope and rl_title have no activity field, so these are the only references to them
     * here.
     */
    private View submitView;
    private View headerView;
    private View departView;
    private View workScopeView;
    private View titleView;

    /**
     * findRequiredView throws if an id is missing from the layout, so every id here must exist in
     * activity_doctor_relation_create. Every clickable row routes to the single onClicked, which
     * switches on the view id.
     */
    public DoctorRelationCreateActivity_ViewBinding(final DoctorRelationCreateActivity target, View source) {
        this.target = target;
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_doctor_name, "field 'mEdtName'", EditText.class);
        target.mEdtCertificate = Utils.findRequiredViewAsType(source, R.id.edt_doctor_certificate, "field 'mEdtCertificate'", EditText.class);
        target.mEdtPractice = Utils.findRequiredViewAsType(source, R.id.edt_doctor_practice, "field 'mEdtPractice'", EditText.class);
        // Looked up once as a View so the same instance is both cast to Button for btnSubmit and
        // given the listener; castView fails if the view under that id is not a Button.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        this.submitView = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so a quick double tap on submit calls onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.mLlTitleProve = Utils.findRequiredViewAsType(source, R.id.ll_title_prove, "field 'mLlTitleProve'", LinearLayout.class);
        target.mDepartTv = Utils.findRequiredViewAsType(source, R.id.tv_depart_context, "field 'mDepartTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_context, "field 'mTitleTv'", TextView.class);
        target.mWorkScopeTv = Utils.findRequiredViewAsType(source, R.id.tv_work_scope_info, "field 'mWorkScopeTv'", TextView.class);
        target.mQualificationsGridView = Utils.findRequiredViewAsType(source, R.id.photos_gridview, "field 'mQualificationsGridView'", MyGridView.class);
        target.mPracticeGridView = Utils.findRequiredViewAsType(source, R.id.photos_gridview2, "field 'mPracticeGridView'", MyGridView.class);
        target.mTitleProveGridView = Utils.findRequiredViewAsType(source, R.id.photos_gridview3, "field 'mTitleProveGridView'", MyGridView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_header, "field 'Rlheader' and method 'onClicked'");
        target.Rlheader = Utils.castView(view2, R.id.rl_header, "field 'Rlheader'", RelativeLayout.class);
        this.headerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.mHeadLogo = Utils.findRequiredViewAsType(source, R.id.head_logo, "field 'mHeadLogo'", ImageView.class);
        target.mBeGood = Utils.findRequiredViewAsType(source, R.id.edt_begood, "field 'mBeGood'", EditText.class);
        // Bound only for its click; the activity has no field for this row.
        View view3 = Utils.findRequiredView(source, R.id.rl_depart, "method 'onClicked'");
        this.departView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.rl_work_scope, "method 'onClicked'");
        this.workScopeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rl_title, "method 'onClicked'");
        this.titleView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Strings come from the resources of the source view's context, which here belongs to the
        // activity being bound.
        Resources res = source.getContext().getResources();
        target.strDoctorRZ = res.getString(R.string.doctor_rz);
        target.strClinicRZ = res.getString(R.string.clinic_rz);
        target.strName = res.getString(R.string.name);
    }

    @Override
    public void unbind() {
        DoctorRelationCreateActivity target = this.target;
        // A second unbind call ends here, because the target was set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are cleared, so even if a later step throws,
        // another unbind call still fails the check above.
        this.target = null;
        target.mEdtName = null;
        target.mEdtCertificate = null;
        target.mEdtPractice = null;
        target.btnSubmit = null;
        target.mLlTitleProve = null;
        target.mDepartTv = null;
        target.mTitleTv = null;
        target.mWorkScopeTv = null;
        target.mQualificationsGridView = null;
        target.mPracticeGridView = null;
        target.mTitleProveGridView = null;
        target.Rlheader = null;
        target.mHeadLogo = null;
        target.mBeGood = null;
        // Each listener is removed before its reference is dropped, so the views no longer hold
        // listeners that call back into the cleared activity.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.headerView.setOnClickListener(null);
        this.headerView = null;
        this.departView.setOnClickListener(null);
        this.departView = null;
        this.workScopeView.setOnClickListener(null);
        this.workScopeView = null;
        this.titleView.setOnClickListener(null);
        this.titleView = null;
    }
}

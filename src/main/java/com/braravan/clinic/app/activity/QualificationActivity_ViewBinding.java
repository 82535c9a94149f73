/*
 * Binds a QualificationActivity to its inflated layout and later releases those view references.
 * The constructor looks up each required id under source, casts it to the field's declared type
 * and assigns it to the target, then reads three strings from the source view's resources. Five
 * rows (submit, header, title, work scope, depart) also get debounced click listeners that all
 * call the target's single onClicked(View), so that method must tell them apart by view id. Those
 * five views are kept in private fields so that unbind can detach their listeners. unbind nulls
 * the view fields, may run only once, and leaves the resource strings set.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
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

public class QualificationActivity_ViewBinding implements Unbinder {

    /**
     * Doubles as the "still bound" flag: unbind sets it to null, and a second unbind call then
     * throws.
     */
    private QualificationActivity target;
    /**
     * Kept only so unbind can clear listeners. The anonymous listeners capture the target, so a
     * view that is still attached would keep the activity reachable.
     */
    private View viewSubmit;
    private View viewHeader;
    private View viewTitle;
    private View viewWorkScope;
    private View viewDepart;

    /**
     * Each lookup throws IllegalStateException, using the quoted description, when the id is
     * absent from source or the view has the wrong type. A layout change that drops any of these
     * ids therefore fails at bind time rather than on first use.
     */
    public QualificationActivity_ViewBinding(QualificationActivity target, View source) {
        this.target = target;
        View view;
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_doctor_name, "field 'mEdtName'", EditText.class);
        target.mEdtCertificate = Utils.findRequiredViewAsType(source, R.id.edt_doctor_certificate, "field 'mEdtCertificate'", EditText.class);
        target.mEdtPractice = Utils.findRequiredViewAsType(source, R.id.edt_doctor_practice, "field 'mEdtPractice'", EditText.class);
        // The untyped View is fetched first, rather than through findRequiredViewAsType, because
        // the same reference is needed for setOnClickListener and for viewSubmit.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on submit reaches
        // onClicked once.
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
        // The field name Rlheader is spelled as the activity declares it; renaming it there
        // requires the same change here.
        view = Utils.findRequiredView(source, R.id.rl_header, "field 'Rlheader' and method 'onClicked'");
        target.Rlheader = Utils.castView(view, R.id.rl_header, "field 'Rlheader'", RelativeLayout.class);
        viewHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onClicked'");
        target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_work_scope, "field 'rlWorkScope' and method 'onClicked'");
        target.rlWorkScope = Utils.castView(view, R.id.rl_work_scope, "field 'rlWorkScope'", RelativeLayout.class);
        viewWorkScope = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_depart, "field 'rlDepart' and method 'onClicked'");
        target.rlDepart = Utils.castView(view, R.id.rl_depart, "field 'rlDepart'", RelativeLayout.class);
        viewDepart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.mHeadLogo = Utils.findRequiredViewAsType(source, R.id.head_logo, "field 'mHeadLogo'", ImageView.class);
        target.mBeGood = Utils.findRequiredViewAsType(source, R.id.edt_begood, "field 'mBeGood'", EditText.class);
        target.headerArrowView = Utils.findRequiredViewAsType(source, R.id.iv_header_right_arrow, "field 'headerArrowView'", ImageView.class);
        target.titleArrowView = Utils.findRequiredViewAsType(source, R.id.iv_title_right_arrow, "field 'titleArrowView'", ImageView.class);
        target.introArrowView = Utils.findRequiredViewAsType(source, R.id.iv_clinic_intro_right_arrow, "field 'introArrowView'", ImageView.class);
        target.departArrowView = Utils.findRequiredViewAsType(source, R.id.iv_depart_right_arrow, "field 'departArrowView'", ImageView.class);
        // The strings are resolved once, at bind time, from the layout's context. A later
        // configuration change does not refresh them unless the activity is bound again.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strDoctorRZ = res.getString(R.string.doctor_rz);
        target.strClinicRZ = res.getString(R.string.clinic_rz);
        target.strName = res.getString(R.string.name);
    }

    @Override
    public void unbind() {
        QualificationActivity target = this.target;
        // Reading target into a local and nulling the field before the clearing work means any
        // second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; strDoctorRZ, strClinicRZ and strName stay set on the
        // activity.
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
        target.rlTitle = null;
        target.rlWorkScope = null;
        target.rlDepart = null;
        target.mHeadLogo = null;
        target.mBeGood = null;
        target.headerArrowView = null;
        target.titleArrowView = null;
        target.introArrowView = null;
        target.departArrowView = null;

        // Each stored view loses its listener before the reference is dropped, for the reason
        // given at viewSubmit.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewHeader.setOnClickListener(null);
        viewHeader = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewWorkScope.setOnClickListener(null);
        viewWorkScope = null;
        viewDepart.setOnClickListener(null);
        viewDepart = null;
    }
}

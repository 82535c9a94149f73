/*
 * Connects DoctorRelationDetailActivity to the views of an already inflated layout. The
 * constructor looks up each required id under source, casts it to the field's type and stores it
 * on the activity. It sends clicks on three views (left operate, right operate, give call) to the
 * activity's single onClick method, and reads one pixel dimension into picSize. unbind reverses
 * all of this and may run only once for each binding.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DoctorRelationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared, which is how a second unbind
     * call is detected.
     */
    private DoctorRelationDetailActivity target;

    /**
     * The three clickable views are kept here so that unbind can still detach their listeners
     * after the matching activity fields have been nulled.
     */
    private View viewGiveCall;
    private View viewOperateLeft;
    private View viewOperateRight;

    /**
     * source must already contain every listed id with a compatible type. Otherwise the lookup
     * throws, and the quoted description names the field or method that failed.
     */
    public DoctorRelationDetailActivity_ViewBinding(final DoctorRelationDetailActivity target, View source) {
        this.target = target;

        View view;
        target.llQualificationInfo = Utils.findRequiredViewAsType(source, R.id.ll_qualification_info, "field 'llQualificationInfo'", LinearLayout.class);
        target.ivDocLogo = Utils.findRequiredViewAsType(source, R.id.iv_doc_logo, "field 'ivDocLogo'", ImageView.class);
        target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
        target.tvDocTitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_title, "field 'tvDocTitle'", TextView.class);
        target.tvRelationStatus = Utils.findRequiredViewAsType(source, R.id.tv_relation_status, "field 'tvRelationStatus'", TextView.class);
        // The lookup and the cast are separate steps because the same view also needs a click
        // listener, so its description names both the field and the onClick method.
        view = Utils.findRequiredView(source, R.id.tv_operate_left, "field 'tvOperateLeft' and method 'onClick'");
        target.tvOperateLeft = Utils.castView(view, R.id.tv_operate_left, "field 'tvOperateLeft'", TextView.class);
        viewOperateLeft = view;
        // The debouncing listener filters out rapid repeat clicks and passes the clicked view to
        // target.onClick, so the activity tells the buttons apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_operate_right, "field 'tvOperateRight' and method 'onClick'");
        target.tvOperateRight = Utils.castView(view, R.id.tv_operate_right, "field 'tvOperateRight'", TextView.class);
        viewOperateRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPracticeArea = Utils.findRequiredViewAsType(source, R.id.tv_practice_area, "field 'tvPracticeArea'", TextView.class);
        target.tvTreatDepartment = Utils.findRequiredViewAsType(source, R.id.tv_treat_department, "field 'tvTreatDepartment'", TextView.class);
        target.tvCertificateCode = Utils.findRequiredViewAsType(source, R.id.tv_certificate_code, "field 'tvCertificateCode'", TextView.class);
        target.llCertificatePicture = Utils.findRequiredViewAsType(source, R.id.ll_certificate_picture, "field 'llCertificatePicture'", LinearLayout.class);
        target.tvPracticeCode = Utils.findRequiredViewAsType(source, R.id.tv_practice_code, "field 'tvPracticeCode'", TextView.class);
        target.llPracticePicture = Utils.findRequiredViewAsType(source, R.id.ll_practice_picture, "field 'llPracticePicture'", LinearLayout.class);
        target.llTitlePicture = Utils.findRequiredViewAsType(source, R.id.ll_title_picture, "field 'llTitlePicture'", LinearLayout.class);
        target.tvDocGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_doc_good_at, "field 'tvDocGoodAt'", TextView.class);
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
        // These dividers are bound as plain View with no cast, so a view of any type with that id
        // satisfies the binding.
        target.vCertificateLine = Utils.findRequiredView(source, R.id.v_certificate_line, "field 'vCertificateLine'");
        target.vPracticeLine = Utils.findRequiredView(source, R.id.v_practice_line, "field 'vPracticeLine'");
        target.vTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
        target.vTitleTopLine = Utils.findRequiredView(source, R.id.v_title_top_line, "field 'vTitleTopLine'");
        target.vTitleBottomLine = Utils.findRequiredView(source, R.id.v_title_bottom_line, "field 'vTitleBottomLine'");
        target.svCertificate = Utils.findRequiredViewAsType(source, R.id.sv_certificate, "field 'svCertificate'", HorizontalScrollView.class);
        target.svPractice = Utils.findRequiredViewAsType(source, R.id.sv_practice, "field 'svPractice'", HorizontalScrollView.class);
        target.svTitle = Utils.findRequiredViewAsType(source, R.id.sv_title, "field 'svTitle'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_give_call, "field 'tvGiveCall' and method 'onClick'");
        target.tvGiveCall = Utils.castView(view, R.id.tv_give_call, "field 'tvGiveCall'", TextView.class);
        viewGiveCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // picSize is resolved through the context of the source view. getDimensionPixelSize
        // converts the dimension to a whole number of pixels.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.picSize = resources.getDimensionPixelSize(R.dimen.px90);

    }

    @Override
    public void unbind() {
        // The target is cleared before anything else, so a repeated call fails at the null check
        // instead of touching views twice.
        DoctorRelationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity no longer refers to any view of the layout
        // after unbind.
        target.llQualificationInfo = null;
        target.ivDocLogo = null;
        target.tvDocName = null;
        target.tvDocTitle = null;
        target.tvRelationStatus = null;
        target.tvOperateLeft = null;
        target.tvOperateRight = null;
        target.tvPracticeArea = null;
        target.tvTreatDepartment = null;
        target.tvCertificateCode = null;
        target.llCertificatePicture = null;
        target.tvPracticeCode = null;
        target.llPracticePicture = null;
        target.llTitlePicture = null;
        target.tvDocGoodAt = null;
        target.tvDetailTitle = null;
        target.vCertificateLine = null;
        target.vPracticeLine = null;
        target.vTitleLine = null;
        target.vTitleTopLine = null;
        target.vTitleBottomLine = null;
        target.svCertificate = null;
        target.svPractice = null;
        target.svTitle = null;
        target.tvGiveCall = null;

        // The anonymous listeners capture the activity, so they are removed here; after this,
        // clicks on these views no longer reach onClick.
        viewGiveCall.setOnClickListener(null);
        viewGiveCall = null;
        viewOperateLeft.setOnClickListener(null);
        viewOperateLeft = null;
        viewOperateRight.setOnClickListener(null);
        viewOperateRight = null;
    }
}

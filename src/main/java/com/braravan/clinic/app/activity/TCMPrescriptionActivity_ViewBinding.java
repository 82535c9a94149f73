/*
 * ButterKnife binding for the prescription screen. It looks up each required view by id and
 * assigns it to the activity's package-visible fields. Clicks on the fold, days/frequency, g and
 * ml views all go to the activity's single onClick, which switches on the view id. Those four
 * views are also kept here so that unbind can detach their listeners. Every lookup goes through
 * findRequiredView, which throws when the layout lacks the id, so the layout must contain all
 * sixteen views.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.braravan.clinic.app.widget.cloudtab.MultiTagLayout;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

public class TCMPrescriptionActivity_ViewBinding implements Unbinder {
    private TCMPrescriptionActivity target;
    private View tvFoldView;
    private View selectDaysView;
    private View tvGView;
    private View tvMlView;

    /**
     * Runs against the inflated content view; after it returns, every bound field of target is
     * non-null.
     */
    public TCMPrescriptionActivity_ViewBinding(final TCMPrescriptionActivity target, View view) {
        this.target = target;

        target.tlHerbalMedicine = Utils.findRequiredViewAsType(view, R.id.tl_herbal_medicine, "field 'tlHerbalMedicine'", MultiTagLayout.class);
        target.mDurgsPrice = Utils.findRequiredViewAsType(view, R.id.drugs_price, "field 'mDurgsPrice'", TextView.class);
        target.tvDoctorTip = Utils.findRequiredViewAsType(view, R.id.tv_doctor_tip, "field 'tvDoctorTip'", TextView.class);
        // The description names both the field and the click method, so a missing-view error says
        // which binding failed.
        View foldView = Utils.findRequiredView(view, R.id.tv_fold, "field 'tvFold' and method 'onClick'");
        target.tvFold = Utils.castView(foldView, R.id.tv_fold, "field 'tvFold'", TextView.class);
        tvFoldView = foldView;
        // DebouncingOnClickListener ignores a click that follows another before its reset is
        // posted to the main thread, so a quick double tap on any of the four views runs onClick
        // once.
        foldView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etDoctorSay = Utils.findRequiredViewAsType(view, R.id.et_doctor_say, "field 'etDoctorSay'", EditText.class);
        target.addSubtractView = Utils.findRequiredViewAsType(view, R.id.view_add_subtract, "field 'addSubtractView'", AddSubtractView.class);
        target.svAllInfo = Utils.findRequiredViewAsType(view, R.id.sv_all_info, "field 'svAllInfo'", ScrollView.class);
        target.addProcessView = Utils.findRequiredViewAsType(view, R.id.mtl_add_process, "field 'addProcessView'", TagCloudLayout.class);
        target.tvPorjectTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_project_total_price_num, "field 'tvPorjectTotalPrice'", TextView.class);
        target.chufangTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_total_price, "field 'chufangTotalPrice'", TextView.class);
        // The days label is both a bound field and a click target, so it is found once and then
        // cast, rather than looked up twice.
        View daysView = Utils.findRequiredView(view, R.id.tv_select_days, "field 'selectDaysOrFre' and method 'onClick'");
        target.selectDaysOrFre = Utils.castView(daysView, R.id.tv_select_days, "field 'selectDaysOrFre'", TextView.class);
        selectDaysView = daysView;
        daysView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEditTextUseNum = Utils.findRequiredViewAsType(view, R.id.et_use_num, "field 'mEditTextUseNum'", EditText.class);
        View gView = Utils.findRequiredView(view, R.id.tv_g, "field 'mTvG' and method 'onClick'");
        target.mTvG = Utils.castView(gView, R.id.tv_g, "field 'mTvG'", TextView.class);
        tvGView = gView;
        gView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View mlView = Utils.findRequiredView(view, R.id.tv_ml, "field 'mTvMl' and method 'onClick'");
        target.mTvMl = Utils.castView(mlView, R.id.tv_ml, "field 'mTvMl'", TextView.class);
        tvMlView = mlView;
        mlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAllG = Utils.findRequiredViewAsType(view, R.id.tv_all_g, "field 'mTvAllG'", TextView.class);
        // flCmRecipePrice is bound like the others even though the activity shows no use of it
        // here.
        target.flCmRecipePrice = Utils.findRequiredViewAsType(view, R.id.fl_cm_recipe_price, "field 'flCmRecipePrice'", FrameLayout.class);


    }

    /**
     * Clears the bound fields and the four click listeners; a second call throws.
     */
    @Override
    public void unbind() {
        TCMPrescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second call fails the null check rather
        // than running the clean-up again.
        this.target = null;

        target.tlHerbalMedicine = null;
        target.mDurgsPrice = null;
        target.tvDoctorTip = null;
        target.tvFold = null;
        target.etDoctorSay = null;
        target.addSubtractView = null;
        target.svAllInfo = null;
        target.addProcessView = null;
        target.tvPorjectTotalPrice = null;
        target.chufangTotalPrice = null;
        target.selectDaysOrFre = null;
        target.mEditTextUseNum = null;
        target.mTvG = null;
        target.mTvMl = null;
        target.mTvAllG = null;
        target.flCmRecipePrice = null;

        // Detaching the listeners drops the views' references to the anonymous classes that hold
        // target, and the stored views are nulled with them.
        tvFoldView.setOnClickListener(null);
        tvFoldView = null;
        selectDaysView.setOnClickListener(null);
        selectDaysView = null;
        tvGView.setOnClickListener(null);
        tvGView = null;
        tvMlView.setOnClickListener(null);
        tvMlView = null;
    }
}

/*
 * Connects MedicalCalcBSAActivity's annotated fields to views in the given source hierarchy, sends
 * clicks on the three group buttons to onViewClicked, and undoes all of this in unbind. The
 * constructor runs inside ButterKnife.bind in the activity's onCreate, so every field is set
 * before applyCalcType uses them. Lookups use the same R.id values the annotations name. A missing
 * or wrongly typed view fails here, with a message naming the field.
 */
package com.braravan.clinic.app.activity.calc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DigitLimitEditText;

public class MedicalCalcBSAActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks that unbinding has already happened.
     */
    private MedicalCalcBSAActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View maleView;
    private View femaleView;
    private View childView;

    public MedicalCalcBSAActivity_ViewBinding(final MedicalCalcBSAActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, with the quoted description, when the id is absent from
        // source or the view has another type.
        target.m_llTypeSwitch = Utils.findRequiredViewAsType(source, R.id.ll_type_switch, "field 'm_llTypeSwitch'", LinearLayout.class);
        // One view serves both a field and a click handler, so it is found once, cast for the
        // field, then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_male, "field 'm_tvMale' and method 'onViewClicked'");
        target.m_tvMale = Utils.castView(view, R.id.tv_male, "field 'm_tvMale'", TextView.class);
        maleView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_female, "field 'm_tvFemale' and method 'onViewClicked'");
        target.m_tvFemale = Utils.castView(view, R.id.tv_female, "field 'm_tvFemale'", TextView.class);
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_child, "field 'm_tvChild' and method 'onViewClicked'");
        target.m_tvChild = Utils.castView(view, R.id.tv_child, "field 'm_tvChild'", TextView.class);
        childView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining fields have no click handler and need only a lookup and a type check.
        target.m_tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'm_tvFirstTitle'", TextView.class);
        target.m_edtFirst = Utils.findRequiredViewAsType(source, R.id.edt_first, "field 'm_edtFirst'", DigitLimitEditText.class);
        target.m_llSecondInput = Utils.findRequiredViewAsType(source, R.id.ll_second_input, "field 'm_llSecondInput'", LinearLayout.class);
        target.m_tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'm_tvSecondTitle'", TextView.class);
        target.m_edtSecond = Utils.findRequiredViewAsType(source, R.id.edt_second, "field 'm_edtSecond'", DigitLimitEditText.class);
        target.m_llThirdInput = Utils.findRequiredViewAsType(source, R.id.ll_third_input, "field 'm_llThirdInput'", LinearLayout.class);
        target.m_tvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tv_third_title, "field 'm_tvThirdTitle'", TextView.class);
        target.m_edtThird = Utils.findRequiredViewAsType(source, R.id.edt_third, "field 'm_edtThird'", DigitLimitEditText.class);
        target.m_tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'm_tvResultTitle'", TextView.class);
        target.m_tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'm_tvResult'", TextView.class);
        target.m_tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'm_tvIntroduction'", TextView.class);
        target.m_tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'm_tvNote'", TextView.class);
    }

    @Override
    public void unbind() {
        MedicalCalcBSAActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m_llTypeSwitch = null;
        target.m_tvMale = null;
        target.m_tvFemale = null;
        target.m_tvChild = null;
        target.m_tvFirstTitle = null;
        target.m_edtFirst = null;
        target.m_llSecondInput = null;
        target.m_tvSecondTitle = null;
        target.m_edtSecond = null;
        target.m_llThirdInput = null;
        target.m_tvThirdTitle = null;
        target.m_edtThird = null;
        target.m_tvResultTitle = null;
        target.m_tvResult = null;
        target.m_tvIntroduction = null;
        target.m_tvNote = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity through target.
        maleView.setOnClickListener(null);
        maleView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
        childView.setOnClickListener(null);
        childView = null;
    }
}

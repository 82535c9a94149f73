/*
 * Does what ButterKnife's binder does for RegisterClinicActivity: it looks up each view by id,
 * casts it and assigns it to the activity's field. It also reads the two line colours and two
 * strings into their fields. Utils.findRequiredView throws IllegalStateException, naming the given
 * field or method, when an id is not in the layout. Five views send their clicks to onClicked
 * through DebouncingOnClickListener, which ignores further clicks until the first one has been
 * handled. unbind does nothing, so the fields and listeners stay in place for the activity's life.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class RegisterClinicActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this constructor fills and whose onClicked receives the clicks.
     */
    private RegisterClinicActivity target;

    /**
     * Keep references to the views that got click listeners. The two agreement views are held only
     * here, since the activity has no field for them.
     */
    private View viewProCity;
    private View viewGetDynamicCode;
    private View viewRegister;
    private View viewRegistrationAgreement;
    private View viewPolicyAgreement;

    public RegisterClinicActivity_ViewBinding(final RegisterClinicActivity target, View source) {
        this.target = target;

        View view;
        // Finds the view and checks that it has the given class. The quoted text names the field
        // in the error thrown for a missing id.
        target.edtClinicName = Utils.findRequiredViewAsType(source, R.id.edt_clinic_name, "field 'edtClinicName'", WanJiaClearEditText.class);
        target.lineClinicName = Utils.findRequiredView(source, R.id.line_clinic_name, "field 'lineClinicName'");
        target.tvTypeGp = Utils.findRequiredViewAsType(source, R.id.tv_type_gp, "field 'tvTypeGp'", RadioButton.class);
        target.tvTypeHerbalist = Utils.findRequiredViewAsType(source, R.id.tv_type_herbalist, "field 'tvTypeHerbalist'", RadioButton.class);
        target.tvTypeDentistry = Utils.findRequiredViewAsType(source, R.id.tv_type_dentistry, "field 'tvTypeDentistry'", RadioButton.class);
        target.tvTypeCombinationCw = Utils.findRequiredViewAsType(source, R.id.tv_type_combination_cw, "field 'tvTypeCombinationCw'", RadioButton.class);
        target.lineClinicType = Utils.findRequiredView(source, R.id.line_clinic_type, "field 'lineClinicType'");
        // One lookup serves both the edProCity field and the click handler, so the view is found
        // first and then cast.
        view = Utils.findRequiredView(source, R.id.ed_pro_city, "field 'edProCity' and method 'onClicked'");
        target.edProCity = Utils.castView(view, R.id.ed_pro_city, "field 'edProCity'", WanJiaClearEditText.class);
        viewProCity = view;
        // The address field's click goes to onClicked, which opens or loads the address dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.lineClinicAddress = Utils.findRequiredView(source, R.id.line_clinic_address, "field 'lineClinicAddress'");
        target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", WanJiaClearEditText.class);
        target.linePhoneLine = Utils.findRequiredView(source, R.id.line_phone_line, "field 'linePhoneLine'");
        target.edtDynamicCode = Utils.findRequiredViewAsType(source, R.id.edt_dynamic_code, "field 'edtDynamicCode'", WanJiaClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_dynamic_code, "field 'tvGetDynamicCode' and method 'onClicked'");
        target.tvGetDynamicCode = Utils.castView(view, R.id.tv_get_dynamic_code, "field 'tvGetDynamicCode'", TextView.class);
        viewGetDynamicCode = view;
        // The code button's click goes to onClicked, which validates the phone and requests a
        // code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.vDynamicCodeLine = Utils.findRequiredView(source, R.id.v_dynamic_code_line, "field 'vDynamicCodeLine'");
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'mbtnRegister' and method 'onClicked'");
        target.mbtnRegister = Utils.castView(view, R.id.btn_register, "field 'mbtnRegister'", Button.class);
        viewRegister = view;
        // Register taps go to onClicked, which runs submit. Because of the debouncing, two very
        // fast taps give one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.llClinicType = Utils.findRequiredViewAsType(source, R.id.ll_clinic_type, "field 'llClinicType'", LinearLayout.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_clinic_type, "field 'mRadioGroup'", RadioGroup.class);
        target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.privacy_select, "field 'mCheckbox'", CheckBox.class);
        // The registration agreement text has no field. It is looked up only to attach the click.
        view = Utils.findRequiredView(source, R.id.tv_wanjia_registration_agreement, "method 'onClicked'");
        viewRegistrationAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // The privacy policy text is also found only for its click handler.
        view = Utils.findRequiredView(source, R.id.tv_wanjia_policy_agreement, "method 'onClicked'");
        viewPolicyAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        // Colours and strings are resolved once here, from the root view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        // These fill the fields that markLine uses to switch each line between normal and
        // highlighted.
        target.lineColor = ContextCompat.getColor(context, R.color.common_border_line);
        target.lineFocusColor = ContextCompat.getColor(context, R.color.common_view_highlight_color);
        // These two strings are passed to the countdown timer for the code button.
        target.strReClickToGet = res.getString(R.string.reclick_to_get);
        target.strWaitFor = res.getString(R.string.wait_for);
    }

    @Override
    public void unbind() {
    }
}

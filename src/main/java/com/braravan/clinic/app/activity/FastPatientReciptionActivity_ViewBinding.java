/*
 * Connects FastPatientReciptionActivity's annotated fields to the views found in source and sends
 * clicks on the four clickable views to onViewClicked. Views that are both a field and a click
 * target are kept here as well, so unbind can remove their listeners after clearing the activity's
 * fields. ButterKnife's required lookups fail when an id is missing from the layout.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ItemView;

public class FastPatientReciptionActivity_ViewBinding implements Unbinder {
    private FastPatientReciptionActivity target;

    private View tvSaveView;

    private View rlChoosePatientView;

    private View itvAddressView;

    private View flGenderView;

    public FastPatientReciptionActivity_ViewBinding(final FastPatientReciptionActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the same view can be cast to the field type and also
        // get a listener.
        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        // itv_address is both a field and a click target, so the raw view is also kept in
        // itvAddressView for unbind.
        view = Utils.findRequiredView(source, R.id.itv_address, "field 'itvAddress' and method 'onViewClicked'");
        target.itvAddress = Utils.castView(view, R.id.itv_address, "field 'itvAddress'", ItemView.class);
        itvAddressView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_choose_patient, "field 'rlChoosePatient' and method 'onViewClicked'");
        target.rlChoosePatient = Utils.castView(view, R.id.rl_choose_patient, "field 'rlChoosePatient'", RelativeLayout.class);
        rlChoosePatientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addrDetail = Utils.findRequiredViewAsType(source, R.id.addr_detail, "field 'addrDetail'", EditText.class);
        target.wordsNum = Utils.findRequiredViewAsType(source, R.id.words_num, "field 'wordsNum'", TextView.class);
        target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
        target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
        target.etMonth = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'etMonth'", EditText.class);
        target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.etDay = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'etDay'", EditText.class);
        target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
        // fl_gender has no field on the activity and is looked up only for its click.
        view = Utils.findRequiredView(source, R.id.fl_gender, "method 'onViewClicked'");
        flGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FastPatientReciptionActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity stops holding the views.
        target.etName = null;
        target.tvGender = null;
        target.etMobile = null;
        target.itvAddress = null;
        target.tvSave = null;
        target.rlChoosePatient = null;
        target.addrDetail = null;
        target.wordsNum = null;
        target.llMobile = null;
        target.etYear = null;
        target.etMonth = null;
        target.llMonth = null;
        target.llAddress = null;
        target.etDay = null;
        target.llDay = null;

        // Listeners are removed through the views kept here, since fl_gender has no field on the
        // activity.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        rlChoosePatientView.setOnClickListener(null);
        rlChoosePatientView = null;
        itvAddressView.setOnClickListener(null);
        itvAddressView = null;
        flGenderView.setOnClickListener(null);
        flGenderView = null;
    }
}

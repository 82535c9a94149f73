/*
 * Binds GetNewInsuranceActivity's form views into its fields and sends clicks on the commit
 * button, the birthday row and the identity-type row to the activity's single onClick. It also
 * fills the activity's string fields from resources. The constructor does all of this once against
 * the given root view. unbind sets the view fields to null and removes the three click listeners,
 * after which the activity's view fields must not be used.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class GetNewInsuranceActivity_ViewBinding implements Unbinder {
    private GetNewInsuranceActivity target;

    /**
     * Each of these is held only so unbind can detach its listener; none of the three views has a
     * field in the activity.
     */
    private View commitView;
    private View birthdayView;
    private View identityTypeView;

    public GetNewInsuranceActivity_ViewBinding(GetNewInsuranceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type, so every listed id must exist in the layout.
        target.rgInsurantGender = Utils.findRequiredViewAsType(source, R.id.rg_insurant_gender, "field 'rgInsurantGender'",
                RadioGroup.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_insurant_female, "field 'rbFemale'", RadioButton.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_insurant_male, "field 'rbMale'", RadioButton.class);
        target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
        target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tvInsuranceName'",
                TextView.class);
        target.edtInsurantName = Utils.findRequiredViewAsType(source, R.id.edt_insurant_name, "field 'edtInsurantName'",
                EditText.class);
        target.tvInsurantBirthday = Utils.findRequiredViewAsType(source, R.id.tv_insurant_birthday, "field 'tvInsurantBirthday'",
                TextView.class);
        target.tvInsurantCertificateType = Utils.findRequiredViewAsType(source, R.id.tv_insurant_identity_type,
                "field 'tvInsurantCertificateType'", TextView.class);
        target.edtCertificateNum = Utils.findRequiredViewAsType(source, R.id.edt_identity_num, "field 'edtCertificateNum'",
                EditText.class);
        target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);

        View view;
        // Only the click is bound here; the quoted description is used in the failure message if
        // the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.tv_get_new_insurance_commit, "method 'onClick'");
        commitView = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onClick and
        // submitInsurance.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_insurant_birthday, "method 'onClick'");
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_insurant_identity_type, "method 'onClick'");
        identityTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The strings are read at bind time, so submitInsurance and the popup compare the label
        // against exactly these values.
        Resources res = source.getContext().getResources();
        target.strId = res.getString(R.string.id_card);
        target.strOfficerCertificate = res.getString(R.string.certificate_of_officer);
        target.strPassport = res.getString(R.string.passport);
        // strYear, strMonth and strDay are filled here together with the certificate type names.
        target.strYear = res.getString(R.string.year);
        target.strMonth = res.getString(R.string.month);
        target.strDay = res.getString(R.string.day);
    }

    @Override
    public void unbind() {
        GetNewInsuranceActivity target = this.target;

        target.rgInsurantGender = null;
        target.rbFemale = null;
        target.rbMale = null;
        target.tvClinicName = null;
        target.tvInsuranceName = null;
        target.edtInsurantName = null;
        target.tvInsurantBirthday = null;
        target.tvInsurantCertificateType = null;
        target.edtCertificateNum = null;
        target.edtPhoneNum = null;

        // Removing each listener drops the anonymous listener's hold on the activity before the
        // stored view reference is cleared.
        commitView.setOnClickListener(null);
        commitView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        identityTypeView.setOnClickListener(null);
        identityTypeView = null;
    }
}

/*
 * Binds the ten views of the patient detail screen onto the activity's fields by id and clears
 * them in unbind. The constructor looks up each view and casts it to ImageView or TextView. A
 * missing id or wrong type fails during binding and names the quoted field. unbind drops the
 * target and sets every field to null, so the activity no longer holds its views. A second call to
 * unbind throws because the target is already gone.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientInfoActivity_ViewBinding implements Unbinder {
    private PatientInfoActivity target;

    /**
     * Each lookup is independent, so the order of these assignments has no effect.
     */
    public PatientInfoActivity_ViewBinding(PatientInfoActivity target, View source) {
        this.target = target;
        target.m_ivPatitentHeader = Utils.findRequiredViewAsType(source, R.id.iv_patient, "field 'm_ivPatitentHeader'", ImageView.class);
        target.m_tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'm_tvPatientName'", TextView.class);
        target.m_tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'm_tvPatientSex'", TextView.class);
        target.m_tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'm_tvPatientAge'", TextView.class);
        target.m_tvPatientMobile = Utils.findRequiredViewAsType(source, R.id.tv_patient_mobile, "field 'm_tvPatientMobile'", TextView.class);
        target.m_tvPatientAddr = Utils.findRequiredViewAsType(source, R.id.tv_patient_address, "field 'm_tvPatientAddr'", TextView.class);
        target.m_tvPatientSource = Utils.findRequiredViewAsType(source, R.id.tv_patient_source, "field 'm_tvPatientSource'", TextView.class);
        target.m_tvPatientTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_patient_total_pay, "field 'm_tvPatientTotalPay'", TextView.class);
        target.m_tvPatientArrearage = Utils.findRequiredViewAsType(source, R.id.tv_patient_arrearage, "field 'm_tvPatientArrearage'", TextView.class);
        target.m_tvPatientRemark = Utils.findRequiredViewAsType(source, R.id.tv_patient_remark, "field 'm_tvPatientRemark'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local first so the field can be cleared before the views are, which
        // lets a repeated call be detected.
        PatientInfoActivity target = this.target;
        if (target != null) {
            // Clearing the field first is what makes the next unbind fall through to the
            // exception.
            this.target = null;
            target.m_ivPatitentHeader = null;
            target.m_tvPatientName = null;
            target.m_tvPatientSex = null;
            target.m_tvPatientAge = null;
            target.m_tvPatientMobile = null;
            target.m_tvPatientAddr = null;
            target.m_tvPatientSource = null;
            target.m_tvPatientTotalPay = null;
            target.m_tvPatientArrearage = null;
            target.m_tvPatientRemark = null;
            return;
        }
        // Reached only on a second unbind, since the constructor always sets target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

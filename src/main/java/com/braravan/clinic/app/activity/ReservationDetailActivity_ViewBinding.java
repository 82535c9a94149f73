/*
 * Binds ReservationDetailActivity's annotated TextViews and picture strip from the given source
 * view, and fills its annotated string fields from the resources of that view's context. No click
 * listeners are attached. unbind clears only the view fields, leaving the string fields with their
 * values, and it may run only once.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.HorizontalListView;

public class ReservationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what makes a second unbind call throw.
     */
    private ReservationDetailActivity target;

    public ReservationDetailActivity_ViewBinding(ReservationDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or holds a view of
        // another type, so every id here must exist in the activity's layout.
        target.hlvSymptomPics = Utils.findRequiredViewAsType(source, R.id.hlv_symptom_pics, "field 'hlvSymptomPics'", HorizontalListView.class);
        target.tvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvPatientGender = Utils.findRequiredViewAsType(source, R.id.tv_patient_gender, "field 'tvPatientGender'", TextView.class);
        target.tvPatientBirthday = Utils.findRequiredViewAsType(source, R.id.tv_patient_birthday, "field 'tvPatientBirthday'", TextView.class);
        target.tvSymotomDesc = Utils.findRequiredViewAsType(source, R.id.tv_symptom_description, "field 'tvSymotomDesc'", TextView.class);
        target.tvPatientMobile = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone_num, "field 'tvPatientMobile'", TextView.class);

        // The strings are read through the source view's context, so they follow that context's
        // locale and configuration.
        Resources res = source.getContext().getResources();
        target.strScheduleRange = res.getString(R.string.schedule_range);
        target.strPatientName = res.getString(R.string.patient_name);
        target.strPatientGender = res.getString(R.string.patient_gender);
        target.strMale = res.getString(R.string.male);
        target.strFemale = res.getString(R.string.female);
        target.strPatientBirthday = res.getString(R.string.patient_birthday);
        target.strMobile = res.getString(R.string.patient_mobile);
    }

    @Override
    public void unbind() {
        ReservationDetailActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are nulled. The bound strings stay on the activity.
        target.hlvSymptomPics = null;
        target.tvReservationTime = null;
        target.tvPatientName = null;
        target.tvPatientGender = null;
        target.tvPatientBirthday = null;
        target.tvSymotomDesc = null;
        target.tvPatientMobile = null;

    }
}

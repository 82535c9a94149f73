/*
 * Binds MyRoleActivity's view fields and click handling to the views under a given root, and
 * undoes that binding in unbind. The constructor finds each required view by id and casts it to
 * the field's type. The three input buttons send their clicks through a debouncing listener to the
 * activity's onClick. unbind nulls the activity's fields, detaches the listeners and drops its own
 * references, so it must run only once: a second call would hit the already nulled view fields.
 */
package com.braravan.clinic.app.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MyRoleActivity_ViewBinding
    implements Unbinder
{
	
	public MyRoleActivity_ViewBinding(final MyRoleActivity target, View source)
	{
		this.target = target;
		// Utils.findRequiredViewAsType throws if the id is missing from the layout or has another
		// type; the quoted text names the field in that error.
		target.cardViewInnerStaff = Utils.findRequiredViewAsType(source, R.id.card_view_inner_staff, "field 'cardViewInnerStaff'", CardView.class);
		target.cardViewDoctor = Utils.findRequiredViewAsType(source, R.id.card_view_doctor, "field 'cardViewDoctor'", CardView.class);
		target.cardViewClinic = Utils.findRequiredViewAsType(source, R.id.card_view_clinic, "field 'cardViewClinic'", CardView.class);
        target.cardViewClinic2 = Utils.findRequiredViewAsType(source, R.id.card_view_clinic2, "field 'cardViewClinic2'", CardView.class);
        target.doctorImg = Utils.findRequiredViewAsType(source, R.id.role_doctor_img, "field 'doctorImg'", ImageView.class);
        target.clinicImg = Utils.findRequiredViewAsType(source, R.id.role_clinic_img, "field 'clinicImg'", ImageView.class);

        // The doctor button fills a field and also takes a click handler, so it is kept in
        // viewDoctorInput for unbind to detach later.
        viewDoctorInput = Utils.findRequiredView(source, R.id.btn_doctor_input,
				"field 'txtDoctor' and method 'onClick'");
		target.txtDoctor = Utils.castView(viewDoctorInput, R.id.btn_doctor_input, "field 'txtDoctor'", TextView.class);
        // DebouncingOnClickListener drops taps that come right after an accepted one, so a double
        // tap cannot open two dialogs.
        viewDoctorInput.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }

        });

        viewClinicInput = Utils.findRequiredView(source, R.id.btn_clinic_input,
				"field 'txtClinic' and method 'onClick'");
		target.txtClinic = Utils.castView(viewClinicInput, R.id.btn_clinic_input, "field 'txtClinic'", TextView.class);
        viewClinicInput.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }

        });

        // The second clinic button has no field and only a click handler; MyRoleActivity.onClick
        // treats it the same as btn_clinic_input.
        viewClinicInput2 = Utils.findRequiredView(source, R.id.btn_clinic_input2,
				"method 'onClick'");
        viewClinicInput2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }

		});
	}
	
	@Override
	public void unbind()
	{
        target.cardViewInnerStaff = null;
        target.cardViewDoctor = null;
        target.cardViewClinic = null;
        target.cardViewClinic2 = null;
        target.txtClinic = null;
        target.txtDoctor= null;
        target.doctorImg = null;
        target.clinicImg = null;
        // Each listener is removed before its view reference is dropped, because after that the
        // view can no longer be reached.
        viewClinicInput.setOnClickListener(null);
        viewClinicInput = null;
        viewDoctorInput.setOnClickListener(null);
        viewDoctorInput = null;
        viewClinicInput2.setOnClickListener(null);
        viewClinicInput2 = null;
        target=null;
	}
	
	private View viewClinicInput;
	private View viewDoctorInput;
	private View viewClinicInput2;
	/**
	 * Set in the constructor and cleared last in unbind, after all fields that go through it.
	 */
	private MyRoleActivity target;

}

/*
 * Connects AddPatientActivity's annotated fields and its onClick handler to the views of its
 * layout. The constructor looks up each view by id in source and casts it to the field's type. It
 * gives the birthday row, the add-patient row and the save button listeners that forward to the
 * activity's onClick. unbind clears the fields and the listeners, and it may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ItemView;

public class AddPatientActivity_ViewBinding implements Unbinder{
  private AddPatientActivity target;

  private View birthdayView;

  private View addPatientView;

  private View saveView;

  /**
   * Each lookup is required: Butter Knife throws when the id is absent, and the quoted text names
   * the field or method in that error.
   */
  public AddPatientActivity_ViewBinding(final AddPatientActivity target,View source){
    this.target=target;

    View view;
    target.m_edtPatientName=Utils.findRequiredViewAsType(source,R.id.edt_patient_name,"field 'm_edtPatientName'",EditText.class);
    target.m_tvSex=Utils.findRequiredViewAsType(source,R.id.tv_sex,"field 'm_tvSex'",TextView.class);
    target.m_rbtMale=Utils.findRequiredViewAsType(source,R.id.rbt_male,"field 'm_rbtMale'",RadioButton.class);
    target.m_rbtFemale=Utils.findRequiredViewAsType(source,R.id.rbt_female,"field 'm_rbtFemale'",RadioButton.class);
    target.m_rbtSecret=Utils.findRequiredViewAsType(source,R.id.rbt_secret,"field 'm_rbtSecret'",RadioButton.class);
    target.mRadioGroup=Utils.findRequiredViewAsType(source,R.id.radio_group,"field 'mRadioGroup'",RadioGroup.class);
    target.m_edtPatientPhone=Utils.findRequiredViewAsType(source,R.id.edt_patient_phone,"field 'm_edtPatientPhone'",EditText.class);
    // The birthday row is both a field and a click target, so it is found once, cast to ItemView,
    // and kept in birthdayView for unbind.
    view=Utils.findRequiredView(source,R.id.iv_birthday,"field 'ivBirthday' and method 'onClick'");
    target.ivBirthday= Utils.castView(view,R.id.iv_birthday,"field 'ivBirthday'",ItemView.class);
    birthdayView=view;
    // Butter Knife's DebouncingOnClickListener collapses rapid repeated taps, so they reach
    // onClick as one call.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onClick(v);
      }
    });
    // This view is only a click target with no field; it is kept so that unbind can remove its
    // listener.
    view=Utils.findRequiredView(source,R.id.ll_add_patient,"method 'onClick'");
    addPatientView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onClick(v);
      }
    });
    view=Utils.findRequiredView(source,R.id.btn_save,"method 'onClick'");
    saveView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(){
    AddPatientActivity target=this.target;
    // A second unbind throws instead of clearing everything again.
    if(target==null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.m_edtPatientName=null;
    target.m_tvSex=null;
    target.m_rbtMale=null;
    target.m_rbtFemale=null;
    target.m_rbtSecret=null;
    target.mRadioGroup=null;
    target.m_edtPatientPhone=null;
    target.ivBirthday=null;
    // Listeners are removed so the views stop referring back to the activity through the
    // forwarding listeners.
    birthdayView.setOnClickListener(null);
    birthdayView=null;
    addPatientView.setOnClickListener(null);
    addPatientView=null;
    saveView.setOnClickListener(null);
    saveView=null;
  }
}

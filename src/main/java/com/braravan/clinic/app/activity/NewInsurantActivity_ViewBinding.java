/*
 * Connects NewInsurantActivity's annotated fields and its onClick handler to the inflated layout,
 * in the form ButterKnife generates for bind. The constructor looks up each view by id and casts
 * it, then routes four clickable views to target.onClick through debouncing listeners. It also
 * resolves the colors and strings the activity reads. unbind undoes this and may be called only
 * once, after the constructor.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class NewInsurantActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind therefore finds null and throws.
   */
  private NewInsurantActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View viewCommitInsurantInfo;

  private View viewInsurantName;

  private View viewInsurantBirthday;

  private View viewInsurantIdentityType;

  public NewInsurantActivity_ViewBinding(final NewInsurantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that failure message.
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvInsurantName = Utils.findRequiredViewAsType(source, R.id.tv_insurant_name, "field 'tvInsurantName'", TextView.class);
    target.tvInsurantDepat = Utils.findRequiredViewAsType(source, R.id.tv_insurant_doctor_department, "field 'tvInsurantDepat'", TextView.class);
    target.tvInsurantTitle = Utils.findRequiredViewAsType(source, R.id.tv_insurant_title, "field 'tvInsurantTitle'", TextView.class);
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_insurant_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_insurant_birthday, "field 'tvBirthday'", TextView.class);
    target.tvIentityType = Utils.findRequiredViewAsType(source, R.id.tv_insurant_identity_type, "field 'tvIentityType'", TextView.class);
    target.edtIdentityNum = Utils.findRequiredViewAsType(source, R.id.edt_insurant_identity_num, "field 'edtIdentityNum'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_insurant_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_insurant_female, "field 'rbFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_insurant_info, "method 'onClick'");
    viewCommitInsurantInfo = view;
    // A DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on submit
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insurant_name, "method 'onClick'");
    viewInsurantName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insurant_birthday, "method 'onClick'");
    viewInsurantBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insurant_identity_type, "method 'onClick'");
    viewInsurantIdentityType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Colors are resolved through ContextCompat and strings through Resources, both from the
    // context of the source view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorOrange = ContextCompat.getColor(context, R.color.text_color_ff6602);
    target.colorBlack = ContextCompat.getColor(context, R.color.common_text_color_primary);
    target.strYear = res.getString(R.string.year);
    target.strMonth = res.getString(R.string.month);
    target.strDay = res.getString(R.string.day);
    target.strId = res.getString(R.string.id_card);
    target.strOfficerCertificate = res.getString(R.string.certificate_of_officer);
    target.strPassport = res.getString(R.string.passport);
    target.strNoValidInsurantHint = res.getString(R.string.no_valid_insurant_now);
  }

  @Override
  public void unbind() {
    NewInsurantActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity holds no view references after unbinding.
    target.tvClinicName = null;
    target.tvInsuranceName = null;
    target.tvInsurantName = null;
    target.tvInsurantDepat = null;
    target.tvInsurantTitle = null;
    target.edtPhoneNum = null;
    target.tvBirthday = null;
    target.tvIentityType = null;
    target.edtIdentityNum = null;
    target.rbMale = null;
    target.rbFemale = null;

    // Removes each listener before dropping the view reference, so the views no longer call back
    // into the target.
    viewCommitInsurantInfo.setOnClickListener(null);
    viewCommitInsurantInfo = null;
    viewInsurantName.setOnClickListener(null);
    viewInsurantName = null;
    viewInsurantBirthday.setOnClickListener(null);
    viewInsurantBirthday = null;
    viewInsurantIdentityType.setOnClickListener(null);
    viewInsurantIdentityType = null;
  }
}

/*
 * Connects DoctorRegisterActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, checks its type and stores it on the activity. It also
 * sends clicks on five views to onClicked and reads two colours and four strings from resources.
 * unbind undoes the view side and may run only once: target is cleared first, so a second call
 * throws.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class DoctorRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private DoctorRegisterActivity target;

  /**
   * These five fields keep the clickable views so unbind can detach their listeners. The two
   * agreement views have no field on the activity, so these fields are their only references.
   */
  private View viewInputVisibility;

  private View viewRegister;

  private View viewGetDynamicCode;

  private View viewRegistrationAgreement;

  private View viewPolicyAgreement;

  public DoctorRegisterActivity_ViewBinding(final DoctorRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error thrown when the id is missing or the view
    // has the wrong type, so a bad layout fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_input_visibility, "field 'ivInputVisibility' and method 'onClicked'");
    target.ivInputVisibility = Utils.castView(view, R.id.iv_input_visibility, "field 'ivInputVisibility'", ImageView.class);
    viewInputVisibility = view;
    // The debounced listener ignores a repeat click that lands before the previous one has been
    // dispatched, and forwards the clicked view so onClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtPhone'", WanJiaClearEditText.class);
    target.edtRegisterByDynamicCode = Utils.findRequiredViewAsType(source, R.id.edt_dynamic_code, "field 'edtRegisterByDynamicCode'", WanJiaClearEditText.class);
    target.edtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.edt_psw_code, "field 'edtRegisterPwd'", WanJiaClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mbtnRegister' and method 'onClicked'");
    target.mbtnRegister = Utils.castView(view, R.id.btn_register, "field 'mbtnRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_dynamic_code, "field 'btnGetDynamicCode' and method 'onClicked'");
    target.btnGetDynamicCode = Utils.castView(view, R.id.tv_get_dynamic_code, "field 'btnGetDynamicCode'", TextView.class);
    viewGetDynamicCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The three line views are bound as plain View with no type check.
    target.vUserLine = Utils.findRequiredView(source, R.id.v_user_line, "field 'vUserLine'");
    target.vDynamicCodeLine = Utils.findRequiredView(source, R.id.v_dynamic_code_line, "field 'vDynamicCodeLine'");
    target.vPswLine = Utils.findRequiredView(source, R.id.v_psw_line, "field 'vPswLine'");
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.privacy_select, "field 'mCheckbox'", CheckBox.class);
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_wanjia_registration_agreement, "method 'onClicked'");
    viewRegistrationAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wanjia_policy_agreement, "method 'onClicked'");
    viewPolicyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Colours are resolved through ContextCompat and strings through the source's resources, once,
    // at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.lineColor = ContextCompat.getColor(context, R.color.common_border_line);
    target.lineFocusColor = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.strWaitFor = res.getString(R.string.wait_for);
    target.strReClickToGet = res.getString(R.string.reclick_to_get);
    target.strSignInToday = res.getString(R.string.sign_in_today);
    target.strSignInInARowHint = res.getString(R.string.sign_in_in_a_row_hint);
  }

  @Override
  public void unbind() {
    DoctorRegisterActivity target = this.target;
    // Guards against a second unbind; target is nulled before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the colour and string values stay on the activity.
    target.ivInputVisibility = null;
    target.edtPhone = null;
    target.edtRegisterByDynamicCode = null;
    target.edtRegisterPwd = null;
    target.mbtnRegister = null;
    target.btnGetDynamicCode = null;
    target.vUserLine = null;
    target.vDynamicCodeLine = null;
    target.vPswLine = null;
    target.mCheckbox = null;

    // Removing the listeners drops their reference to target, so the views no longer hold on to
    // the activity.
    viewInputVisibility.setOnClickListener(null);
    viewInputVisibility = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewGetDynamicCode.setOnClickListener(null);
    viewGetDynamicCode = null;
    viewRegistrationAgreement.setOnClickListener(null);
    viewRegistrationAgreement = null;
    viewPolicyAgreement.setOnClickListener(null);
    viewPolicyAgreement = null;
  }
}

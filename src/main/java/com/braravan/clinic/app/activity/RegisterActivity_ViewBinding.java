/*
 * Wires RegisterActivity to its layout. The constructor looks up each required view in the source,
 * casts it to the field's type and assigns it. It attaches a debounced click listener that
 * forwards to onClicked on the six clickable views, and resolves the two colors and four strings
 * once from resources. unbind nulls every view field on the activity and detaches the six
 * listeners through the view references kept in this object.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View inputVisibilityView;
  private View doctorTipView;
  private View clinicTipView;
  private View registerButtonView;
  private View getCodeView;
  private View agreementView;

  /**
   * ButterKnife.bind(this) in the activity reaches this constructor with the activity's view as
   * source; target is final so the anonymous listeners can capture it.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_input_visibility, "field 'ivInputVisibility' and method 'onClicked'");
    target.ivInputVisibility = Utils.castView(view, R.id.iv_input_visibility, "field 'ivInputVisibility'", ImageView.class);
    inputVisibilityView = view;
    // All six listeners call the same onClicked, which tells them apart by view id; the debouncing
    // base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor_tip, "field 'tvDoctorTip' and method 'onClicked'");
    target.tvDoctorTip = Utils.castView(view, R.id.tv_doctor_tip, "field 'tvDoctorTip'", TextView.class);
    doctorTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clinic_tip, "field 'tvClinicTip' and method 'onClicked'");
    target.tvClinicTip = Utils.castView(view, R.id.tv_clinic_tip, "field 'tvClinicTip'", TextView.class);
    clinicTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The three input fields get no click handler, so no reference to them is kept here.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtPhone'", WanJiaClearEditText.class);
    target.edtRegisterByDynamicCode = Utils.findRequiredViewAsType(source, R.id.edt_dynamic_code, "field 'edtRegisterByDynamicCode'", WanJiaClearEditText.class);
    target.edtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.edt_psw_code, "field 'edtRegisterPwd'", WanJiaClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mbtnRegister' and method 'onClicked'");
    target.mbtnRegister = Utils.castView(view, R.id.btn_register, "field 'mbtnRegister'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_dynamic_code, "field 'btnGetDynamicCode' and method 'onClicked'");
    target.btnGetDynamicCode = Utils.castView(view, R.id.tv_get_dynamic_code, "field 'btnGetDynamicCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wanjia_registration_agreement, "field 'm_tvAgreement' and method 'onClicked'");
    target.m_tvAgreement = Utils.castView(view, R.id.tv_wanjia_registration_agreement, "field 'm_tvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The underline views are bound as plain View, so no cast is needed.
    target.vUserLine = Utils.findRequiredView(source, R.id.v_user_line, "field 'vUserLine'");
    target.vDynamicCodeLine = Utils.findRequiredView(source, R.id.v_dynamic_code_line, "field 'vDynamicCodeLine'");
    target.vPswLine = Utils.findRequiredView(source, R.id.v_psw_line, "field 'vPswLine'");

    // Colors and strings are copied into fields once, at bind time; ContextCompat.getColor handles
    // the color lookup across API levels.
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
    RegisterActivity target = this.target;
    // unbind works once; calling it again throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the bound colors and strings stay on the activity.
    target.ivInputVisibility = null;
    target.tvDoctorTip = null;
    target.tvClinicTip = null;
    target.edtPhone = null;
    target.edtRegisterByDynamicCode = null;
    target.edtRegisterPwd = null;
    target.mbtnRegister = null;
    target.btnGetDynamicCode = null;
    target.m_tvAgreement = null;
    target.vUserLine = null;
    target.vDynamicCodeLine = null;
    target.vPswLine = null;

    // Removing each listener drops the anonymous listener that holds the activity, then the kept
    // view itself is released.
    inputVisibilityView.setOnClickListener(null);
    inputVisibilityView = null;
    doctorTipView.setOnClickListener(null);
    doctorTipView = null;
    clinicTipView.setOnClickListener(null);
    clinicTipView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}

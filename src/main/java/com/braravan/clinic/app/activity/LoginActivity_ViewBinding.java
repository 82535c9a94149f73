/*
 * Wires LoginActivity's annotated fields and click handler to its layout. The constructor looks up
 * each view by ID and casts it to the field's type. For the seven clickable views it attaches a
 * listener that forwards to target.onClicked, then it resolves the bound colors and strings. It
 * keeps its own reference to each clickable view so unbind can detach the listeners after the
 * activity's fields are cleared. unbind may run only once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which also marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Clickable views are held here rather than read back from the activity. Register and visitor
   * have no activity field, and unbind nulls the target's fields before it removes the listeners.
   */
  private View viewGetDynamicCode;

  private View viewForgetPassword;

  private View viewUseDynamicCode;

  private View viewUsePasswd;

  private View viewLogin;

  private View viewGoRegister;

  private View viewLoginAsVisitor;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field where there is one,
    // kept in this class and given its listener.
    View view;
    target.tvUserNameHint = Utils.findRequiredViewAsType(source, R.id.tv_user_name_hint, "field 'tvUserNameHint'", TextView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtUserName'", WanJiaClearEditText.class);
    target.tvEdtPswHint = Utils.findRequiredViewAsType(source, R.id.tv_psw_hint, "field 'tvEdtPswHint'", TextView.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'edtPsw'", WanJiaClearEditText.class);
    // The description names both the field and the method, so a missing view reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.btn_login_get_dynamic_code, "field 'btnGetDynamicCode' and method 'onClicked'");
    target.btnGetDynamicCode = Utils.castView(view, R.id.btn_login_get_dynamic_code, "field 'btnGetDynamicCode'", Button.class);
    viewGetDynamicCode = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to onClicked,
    // which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPwd' and method 'onClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPwd'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_use_dynamic_code, "field 'tvLoginUseDynamicCode' and method 'onClicked'");
    target.tvLoginUseDynamicCode = Utils.castView(view, R.id.tv_login_use_dynamic_code, "field 'tvLoginUseDynamicCode'", TextView.class);
    viewUseDynamicCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_use_passwd, "field 'tvLoginUserPasswd' and method 'onClicked'");
    target.tvLoginUserPasswd = Utils.castView(view, R.id.tv_login_use_passwd, "field 'tvLoginUserPasswd'", TextView.class);
    viewUsePasswd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The two underline views are kept as plain View, so no cast is needed.
    target.vUsername = Utils.findRequiredView(source, R.id.view_username, "field 'vUsername'");
    target.vPasswd = Utils.findRequiredView(source, R.id.view_passwd, "field 'vPasswd'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    target.tvDoubleCheckTip = Utils.findRequiredViewAsType(source, R.id.login_user_double_check_tip, "field 'tvDoubleCheckTip'", TextView.class);
    // The register and visitor links only need the click handler; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_go_register, "method 'onClicked'");
    viewGoRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_as_visitor, "method 'onClicked'");
    viewLoginAsVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Colors are resolved through ContextCompat and strings through Resources. These are plain
    // values, and unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorOrange = ContextCompat.getColor(context, R.color.text_color_ff6602);
    target.colorWhite = ContextCompat.getColor(context, R.color.color_white);
    target.colorDDDDDD = ContextCompat.getColor(context, R.color.common_border_line);
    target.strWaitFor = res.getString(R.string.wait_for);
    target.strClickToGet = res.getString(R.string.click_to_get);
    target.strPsw = res.getString(R.string.login_by_password);
    target.strDynamicCode = res.getString(R.string.dynamic_code);
    target.strUserNameHint = res.getString(R.string.login_user_name_hint);
    target.strUserNameHint2 = res.getString(R.string.login_user_name_hint2);
    target.strPlzUserName = res.getString(R.string.plz_input_user_name);
    target.strPlzBindPwd = res.getString(R.string.register_phone_num_hint);
    target.strPlzVerifyCode = res.getString(R.string.input_dynamic_code);
    target.strPlzPwd = res.getString(R.string.plz_input_psw);
    target.strSignInToday = res.getString(R.string.sign_in_today);
    target.strSignInInARowHint = res.getString(R.string.sign_in_in_a_row_hint);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserNameHint = null;
    target.edtUserName = null;
    target.tvEdtPswHint = null;
    target.edtPsw = null;
    target.btnGetDynamicCode = null;
    target.tvForgetPwd = null;
    target.tvLoginUseDynamicCode = null;
    target.tvLoginUserPasswd = null;
    target.vUsername = null;
    target.vPasswd = null;
    target.btnLogin = null;
    target.llBottomView = null;
    target.tvDoubleCheckTip = null;

    // Listeners are removed through the views kept here, so those views no longer hold references
    // to the activity.
    viewGetDynamicCode.setOnClickListener(null);
    viewGetDynamicCode = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewUseDynamicCode.setOnClickListener(null);
    viewUseDynamicCode = null;
    viewUsePasswd.setOnClickListener(null);
    viewUsePasswd = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewGoRegister.setOnClickListener(null);
    viewGoRegister = null;
    viewLoginAsVisitor.setOnClickListener(null);
    viewLoginAsVisitor = null;
  }
}

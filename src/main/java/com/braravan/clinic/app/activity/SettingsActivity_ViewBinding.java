/*
 * Connects SettingsActivity's fields and clickable rows to the activity. The constructor assigns
 * each bound field from the layout and fails if a view is missing or of the wrong type. It routes
 * all ten click rows to the single onClick through debouncing listeners that pass the tapped view,
 * so onClick tells rows apart by id. unbind removes those listeners and references and fails on a
 * second call.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.SwitchButton;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; cleared first in unbind so a repeated call is detected.
   */
  private SettingsActivity target;

  /**
   * These fields keep each clickable view so unbind can remove its listener; views bound only as
   * fields need no such reference.
   */
  private View viewLogout;

  private View viewAboutUs;

  private View viewAccountUs;

  private View viewFeedback;

  private View viewChangePasswd;

  private View viewChangePhonenum;

  private View viewBindPhone;

  private View viewLoginOff;

  private View viewPriList1;

  private View viewPriList2;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up the view and checks its class, so a layout change that
    // alters a view's type fails here rather than at first use.
    target.llPhoneRelated = Utils.findRequiredViewAsType(source, R.id.ll_phone_related, "field 'llPhoneRelated'", LinearLayout.class);
    target.llBindPhoneRelated = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone_related, "field 'llBindPhoneRelated'", LinearLayout.class);
    target.ivNewVersionTips = Utils.findRequiredViewAsType(source, R.id.iv_new_version_tips, "field 'ivNewVersionTips'", ImageView.class);
    target.imgChangePhone = Utils.findRequiredViewAsType(source, R.id.img_change_phone, "field 'imgChangePhone'", ImageView.class);
    target.imgChangePwd = Utils.findRequiredViewAsType(source, R.id.img_change_pwd, "field 'imgChangePwd'", ImageView.class);
    // The logout view is both a field and a click target, so it is looked up once and then cast to
    // TextView with castView, sharing that one lookup.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.login_out, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, so onClick's switch on getId selects the logout case.
        target.onClick(v);
      }
    });
    target.llLoginOff = Utils.findRequiredViewAsType(source, R.id.ll_login_off, "field 'llLoginOff'", LinearLayout.class);
    target.mSbMessage = Utils.findRequiredViewAsType(source, R.id.sb_msg, "field 'mSbMessage'", SwitchButton.class);
    target.mSbLoginCheck = Utils.findRequiredViewAsType(source, R.id.sb_login_double_check, "field 'mSbLoginCheck'", SwitchButton.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
    // The two line views are plain View fields, so the lookup alone is enough with no class check.
    target.mLineTop = Utils.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
    target.mLineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'mLineBottom'");
    // From here on the views are click targets only, and each listener forwards to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_us, "method 'onClick'");
    viewAccountUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_passwd, "method 'onClick'");
    viewChangePasswd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phonenum, "method 'onClick'");
    viewChangePhonenum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onClick'");
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_off, "method 'onClick'");
    viewLoginOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pri_list1, "method 'onClick'");
    viewPriList1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pri_list2, "method 'onClick'");
    viewPriList2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped; the fields assigned on the activity
    // itself are left as they are.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewAccountUs.setOnClickListener(null);
    viewAccountUs = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewChangePasswd.setOnClickListener(null);
    viewChangePasswd = null;
    viewChangePhonenum.setOnClickListener(null);
    viewChangePhonenum = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewLoginOff.setOnClickListener(null);
    viewLoginOff = null;
    viewPriList1.setOnClickListener(null);
    viewPriList1 = null;
    viewPriList2.setOnClickListener(null);
    viewPriList2 = null;
  }
}

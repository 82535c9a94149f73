/*
 * Wires the activity's layout to its fields and click handler, as ButterKnife's generated bindings
 * do. The constructor looks up each view by id in source, casts it to the field's type and stores
 * it on the activity. It also attaches a debouncing click listener that forwards to
 * ClinicInfoActivity.onClick for each of the six clickable rows, and loads three strings from the
 * source's resources. unbind reverses this: it nulls every field, detaches the listeners and
 * clears target, so a second call throws.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ClinicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ClinicInfoActivity target;

  /**
   * Clickable views kept here too, so unbind can detach their listeners after the activity's
   * fields are nulled; the intro, open time and header rows have no field on the activity at all.
   */
  private View viewClinicWjRz;
  private View viewClinicRz;
  private View viewClinicQuest;
  private View viewClinicIntro;
  private View viewOpenTime;
  private View viewHeader;

  public ClinicInfoActivity_ViewBinding(ClinicInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error that ButterKnife raises when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_clinic_wj_rz, "field 'rlClinicWJRz' and method 'onClick'");
    target.rlClinicWJRz = Utils.castView(view, R.id.rl_clinic_wj_rz, "field 'rlClinicWJRz'", RelativeLayout.class);
    viewClinicWjRz = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier one has been handled,
    // then calls doClick; every listener here forwards to the single onClick switch, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View fields need no cast, so findRequiredView is used directly.
    target.wJRzLine = Utils.findRequiredView(source, R.id.wjrz_view_line, "field 'wJRzLine'");
    target.tvWJRz = Utils.findRequiredViewAsType(source, R.id.tv_clinic_wjrz_status, "field 'tvWJRz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clinic_rz, "field 'rlClinicRz' and method 'onClick'");
    target.rlClinicRz = Utils.castView(view, R.id.rl_clinic_rz, "field 'rlClinicRz'", RelativeLayout.class);
    viewClinicRz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClinicRzStatus = Utils.findRequiredViewAsType(source, R.id.tv_clinic_rz_status, "field 'tvClinicRzStatus'", TextView.class);
    target.llClinicInfo = Utils.findRequiredViewAsType(source, R.id.ll_clinic_info, "field 'llClinicInfo'", LinearLayout.class);
    target.headLogoView = Utils.findRequiredViewAsType(source, R.id.head_logo, "field 'headLogoView'", ImageView.class);
    target.openTimeView = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'openTimeView'", TextView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.clinic_name, "field 'tvClinicName'", TextView.class);
    target.tvClinicAccount = Utils.findRequiredViewAsType(source, R.id.clinic_account, "field 'tvClinicAccount'", TextView.class);
    target.tvClinicQuality = Utils.findRequiredViewAsType(source, R.id.clinic_quality, "field 'tvClinicQuality'", TextView.class);
    target.tvClinicAddress = Utils.findRequiredViewAsType(source, R.id.clinic_address, "field 'tvClinicAddress'", TextView.class);
    target.tvIsDingdian = Utils.findRequiredViewAsType(source, R.id.is_dingdian, "field 'tvIsDingdian'", TextView.class);
    target.tvClinicType = Utils.findRequiredViewAsType(source, R.id.clinic_type, "field 'tvClinicType'", TextView.class);
    target.tvClinicIntro = Utils.findRequiredViewAsType(source, R.id.clinic_intro, "field 'tvClinicIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clinic_quest, "field 'rlClinicQuest' and method 'onClick'");
    target.rlClinicQuest = Utils.castView(view, R.id.rl_clinic_quest, "field 'rlClinicQuest'", RelativeLayout.class);
    viewClinicQuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQuestStatus = Utils.findRequiredViewAsType(source, R.id.tv_clinic_quest_status, "field 'tvQuestStatus'", TextView.class);
    target.viewClinicQuest = Utils.findRequiredView(source, R.id.view_clinic_quest, "field 'viewClinicQuest'");
    // Bound only for its click; the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.ll_clinic_intro, "method 'onClick'");
    viewClinicIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_time, "method 'onClick'");
    viewOpenTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings come from the source view's context, matching the @BindString fields, and are read
    // once here at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strYes = res.getString(R.string.yes);
    target.strNo = res.getString(R.string.no);
    target.strClinicQuestion = res.getString(R.string.str_clinic_question);
  }

  @Override
  public void unbind() {
    ClinicInfoActivity target = this.target;
    // Guards against a second unbind, when the stored views below are already null and
    // setOnClickListener would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlClinicWJRz = null;
    target.wJRzLine = null;
    target.tvWJRz = null;
    target.rlClinicRz = null;
    target.tvClinicRzStatus = null;
    target.llClinicInfo = null;
    target.headLogoView = null;
    target.openTimeView = null;
    target.tvClinicName = null;
    target.tvClinicAccount = null;
    target.tvClinicQuality = null;
    target.tvClinicAddress = null;
    target.tvIsDingdian = null;
    target.tvClinicType = null;
    target.tvClinicIntro = null;
    target.rlClinicQuest = null;
    target.tvQuestStatus = null;
    target.viewClinicQuest = null;

    // Listeners are removed through the views held here, because the target's fields were just
    // nulled.
    viewClinicWjRz.setOnClickListener(null);
    viewClinicWjRz = null;
    viewClinicRz.setOnClickListener(null);
    viewClinicRz = null;
    viewClinicQuest.setOnClickListener(null);
    viewClinicQuest = null;
    viewClinicIntro.setOnClickListener(null);
    viewClinicIntro = null;
    viewOpenTime.setOnClickListener(null);
    viewOpenTime = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
  }
}

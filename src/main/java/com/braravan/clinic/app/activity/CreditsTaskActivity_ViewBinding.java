/*
 * Connects a CreditsTaskActivity to its layout. The constructor finds nine views by id and stores
 * them in the activity's fields. It wires a click on tv_title_left to onViewClicked, and resolves
 * six colors, eight drawables and twelve strings from the source view's context. unbind clears the
 * view fields and detaches the click listener; the resolved resources stay on the activity.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ClinicLevelProgressBar;

public class CreditsTaskActivity_ViewBinding implements Unbinder {
  private CreditsTaskActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View titleLeftView;

  public CreditsTaskActivity_ViewBinding(final CreditsTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description string if the id is absent or the view has another
    // type, so a layout change surfaces at bind time.
    target.clinicMemberIcon = Utils.findRequiredViewAsType(source, R.id.clinic_member_icon, "field 'clinicMemberIcon'", ImageView.class);
    target.currentValue = Utils.findRequiredViewAsType(source, R.id.tv_current_value, "field 'currentValue'", TextView.class);
    target.currentTotal = Utils.findRequiredViewAsType(source, R.id.tv_current_total, "field 'currentTotal'", TextView.class);
    target.clinicCreditsSection = Utils.findRequiredViewAsType(source, R.id.clinic_credits_section, "field 'clinicCreditsSection'", TextView.class);
    target.progress_container = Utils.findRequiredViewAsType(source, R.id.ll_progress_container, "field 'progress_container'", LinearLayout.class);
    target.llCreditTaskContainer = Utils.findRequiredViewAsType(source, R.id.lv_credit_task, "field 'llCreditTaskContainer'", FrameLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.clinic_level_pb, "field 'pb'", ClinicLevelProgressBar.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls finish once.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    // Colors and drawables come from ContextCompat, which works the same across API levels;
    // strings come straight from Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.color35 = ContextCompat.getColor(context, R.color.text_color_353535);
    target.colorOranage = ContextCompat.getColor(context, R.color.text_color_ff6602);
    target.color_e8daba = ContextCompat.getColor(context, R.color.color_e8daba);
    target.color_fce078 = ContextCompat.getColor(context, R.color.color_fce078);
    target.color_e7f2fe = ContextCompat.getColor(context, R.color.color_e7f2fe);
    target.color_90d3fe = ContextCompat.getColor(context, R.color.color_90d3fe);

    target.bgValueCommon = ContextCompat.getDrawable(context, R.drawable.bg_clinic_level_common);
    target.bgValueGold = ContextCompat.getDrawable(context, R.drawable.bg_clinic_level_gold);
    target.bgValuePlatinum = ContextCompat.getDrawable(context, R.drawable.bg_clinic_level_platinum);
    target.bgValueDiamond = ContextCompat.getDrawable(context, R.drawable.bg_clinic_level_diamond);

    target.bgTaskCommon = ContextCompat.getDrawable(context, R.drawable.bg_task_common_member);
    target.bgTaskGold = ContextCompat.getDrawable(context, R.drawable.bg_task_gold_member);
    target.bgTaskPlatinum = ContextCompat.getDrawable(context, R.drawable.bg_task_platinum_member);
    target.bgTaskDiamond = ContextCompat.getDrawable(context, R.drawable.bg_task_diamond_member);

    target.acountPoints = res.getString(R.string.acount_points);
    target.creditSection = res.getString(R.string.clinic_credits_section);
    target.creditsMall = res.getString(R.string.credits_mall);
    target.level_v1 = res.getString(R.string.level_v1);
    target.level_v2 = res.getString(R.string.level_v2);
    target.level_v3 = res.getString(R.string.level_v3);
    target.level_v4 = res.getString(R.string.level_v4);
    target.level_v1_nonull = res.getString(R.string.level_v1_nonull);
    target.level_v2_nonull = res.getString(R.string.level_v2_nonull);
    target.level_v3_nonull = res.getString(R.string.level_v3_nonull);
    target.level_v4_nonull = res.getString(R.string.level_v4_nonull);
    target.level_higest = res.getString(R.string.level_higest);
  }

  @Override
  public void unbind() {
    // A second call throws, because the target reference is cleared on the first.
    CreditsTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clinicMemberIcon = null;
    target.currentValue = null;
    target.currentTotal = null;
    target.clinicCreditsSection = null;
    target.progress_container = null;
    target.llCreditTaskContainer = null;
    target.pb = null;
    target.llHeader = null;
    target.appBar = null;

    // Detaching the listener stops a late click from calling onViewClicked on an unbound activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

/*
 * Connects NewFollowUpActivity's annotated fields to its layout. The constructor looks up four
 * text views and four rows, points each row's click at target.onClick through a debouncing
 * listener, and copies five string resources into the target's string fields. unbind undoes the
 * view and listener wiring and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class NewFollowUpActivity_ViewBinding implements Unbinder {
  private NewFollowUpActivity target;

  /**
   * Row views are kept only so that unbind can detach their click listeners.
   */
  private View viewTemplate;

  private View viewFollowType;

  private View viewDate;

  private View viewCallType;

  /**
   * Lookups use the required variants, so a layout lacking any of these ids fails here rather than
   * later with a null field. The quoted text names the field and method for that failure message.
   */
  public NewFollowUpActivity_ViewBinding(final NewFollowUpActivity target, View source) {
    this.target = target;

    View view;
    target.followTypeView = Utils.findRequiredViewAsType(source, R.id.follow_type, "field 'followTypeView'", TextView.class);
    target.callTypeView = Utils.findRequiredViewAsType(source, R.id.call_type, "field 'callTypeView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.followContentView = Utils.findRequiredViewAsType(source, R.id.follow_content, "field 'followContentView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_followup_Template, "field 'rlFollowUpTemplate' and method 'onClick'");
    target.rlFollowUpTemplate = Utils.castView(view, R.id.rl_followup_Template, "field 'rlFollowUpTemplate'", RelativeLayout.class);
    viewTemplate = view;
    // Every row shares target.onClick, which switches on the view id; the debouncing listener
    // drops rapid repeated taps, so one burst of taps opens a dialog or screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_type_relative, "field 'rlFollowUpType' and method 'onClick'");
    target.rlFollowUpType = Utils.castView(view, R.id.follow_type_relative, "field 'rlFollowUpType'", RelativeLayout.class);
    viewFollowType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_relative, "field 'rlFollowUpDate' and method 'onClick'");
    target.rlFollowUpDate = Utils.castView(view, R.id.time_relative, "field 'rlFollowUpDate'", RelativeLayout.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_type_relative, "field 'rlFollowUpCallType' and method 'onClick'");
    target.rlFollowUpCallType = Utils.castView(view, R.id.call_type_relative, "field 'rlFollowUpCallType'", RelativeLayout.class);
    viewCallType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings are read through the source view's context resources, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strFollowupByWechat = res.getString(R.string.followup_by_wechat);
    target.strFollowupByPhone = res.getString(R.string.followup_by_phone);
    target.strFollowupAtHome = res.getString(R.string.followup_at_home);
    target.strTreatmentFollowup = res.getString(R.string.treatment_followup);
    target.strSatificationFollowup = res.getString(R.string.satification_followup);
  }

  @Override
  public void unbind() {
    NewFollowUpActivity target = this.target;
    // The target is cleared first, so a second unbind finds null and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followTypeView = null;
    target.callTypeView = null;
    target.dateView = null;
    target.followContentView = null;
    target.rlFollowUpTemplate = null;
    target.rlFollowUpType = null;
    target.rlFollowUpDate = null;
    target.rlFollowUpCallType = null;

    // Listeners are removed so that the row views stop holding the activity through these
    // anonymous listener objects.
    viewTemplate.setOnClickListener(null);
    viewTemplate = null;
    viewFollowType.setOnClickListener(null);
    viewFollowType = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewCallType.setOnClickListener(null);
    viewCallType = null;
  }
}

/*
 * Binds five text views of FollowupTemplateDetailActivity by id and type, then loads five string
 * resources from the source view's context into its String fields. unbind clears the view fields
 * and the target but leaves the string fields set. A missing view, or one of the wrong type, makes
 * binding throw.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FollowupTemplateDetailActivity_ViewBinding implements Unbinder {
  private FollowupTemplateDetailActivity target;

  public FollowupTemplateDetailActivity_ViewBinding(FollowupTemplateDetailActivity target,
      View source) {
    this.target = target;

    target.followTypeView = Utils.findRequiredViewAsType(source, R.id.follow_type, "field 'followTypeView'", TextView.class);
    target.callTypeView = Utils.findRequiredViewAsType(source, R.id.call_type, "field 'callTypeView'", TextView.class);
    target.templateNameView = Utils.findRequiredViewAsType(source, R.id.template_name, "field 'templateNameView'", TextView.class);
    target.afterDayView = Utils.findRequiredViewAsType(source, R.id.after_day, "field 'afterDayView'", TextView.class);
    target.followContentView = Utils.findRequiredViewAsType(source, R.id.follow_content, "field 'followContentView'", TextView.class);
    // The strings come from the source view's context, so they follow that context's locale and
    // configuration at bind time.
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
    FollowupTemplateDetailActivity target = this.target;
    // The target is cleared before the fields, so unbind works once and a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followTypeView = null;
    target.callTypeView = null;
    target.templateNameView = null;
    target.afterDayView = null;
    target.followContentView = null;
  }
}

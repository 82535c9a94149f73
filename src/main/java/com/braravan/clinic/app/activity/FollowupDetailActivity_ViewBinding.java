/*
 * Looks up the eight detail views of FollowupDetailActivity by id in the source view and assigns
 * them to the activity's fields. It throws when a view is missing or has the wrong type. unbind
 * nulls the same fields and the stored target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FollowupDetailActivity_ViewBinding implements Unbinder {
  private FollowupDetailActivity target;

  public FollowupDetailActivity_ViewBinding(FollowupDetailActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a failed binding reports which field lacked
    // its view.
    target.planDateView = Utils.findRequiredViewAsType(source, R.id.plan_date, "field 'planDateView'", TextView.class);
    target.acturalDateView = Utils.findRequiredViewAsType(source, R.id.actural_date, "field 'acturalDateView'", TextView.class);
    target.followupTypeView = Utils.findRequiredViewAsType(source, R.id.followup_type, "field 'followupTypeView'", TextView.class);
    target.followupMethodView = Utils.findRequiredViewAsType(source, R.id.followup_method, "field 'followupMethodView'", TextView.class);
    target.followupContentView = Utils.findRequiredViewAsType(source, R.id.followup_content, "field 'followupContentView'", TextView.class);
    target.followupResultView = Utils.findRequiredViewAsType(source, R.id.followup_result, "field 'followupResultView'", TextView.class);
    // The plan-date container is a LinearLayout, unlike the text views, so it is looked up and
    // cast with that class.
    target.llPlanDateView = Utils.findRequiredViewAsType(source, R.id.ll_plan_date, "field 'llPlanDateView'", LinearLayout.class);
    target.followupResultTabView = Utils.findRequiredViewAsType(source, R.id.followup_result_tab, "field 'followupResultTabView'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planDateView = null;
    target.acturalDateView = null;
    target.followupTypeView = null;
    target.followupMethodView = null;
    target.followupContentView = null;
    target.followupResultView = null;
    target.llPlanDateView = null;
    target.followupResultTabView = null;
  }
}

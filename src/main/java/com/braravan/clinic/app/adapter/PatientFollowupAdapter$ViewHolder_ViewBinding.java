/*
 * Puts the views of one follow-up row into the fields of PatientFollowupAdapter.ViewHolder, and
 * clears them again on unbind. The constructor finds each view by its id inside source and stores
 * it on the holder. unbind drops its own reference to the holder first and then nulls each view
 * field.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientFollowupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatientFollowupAdapter.ViewHolder target;

  public PatientFollowupAdapter$ViewHolder_ViewBinding(PatientFollowupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id, or if the view has the wrong type, so
    // the row layout must contain all six ids.
    target.dateView = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'dateView'", TextView.class);
    target.followTypeView = Utils.findRequiredViewAsType(source, R.id.follow_type, "field 'followTypeView'", TextView.class);
    target.callTypeView = Utils.findRequiredViewAsType(source, R.id.call_type, "field 'callTypeView'", TextView.class);
    target.followDetailView = Utils.findRequiredViewAsType(source, R.id.follow_detail, "field 'followDetailView'", TextView.class);
    target.followStatusView = Utils.findRequiredViewAsType(source, R.id.follow_status, "field 'followStatusView'", ImageView.class);
    target.lineView = Utils.findRequiredView(source, R.id.v_back_line, "field 'lineView'");
  }

  @Override
  public void unbind() {
    PatientFollowupAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateView = null;
    target.followTypeView = null;
    target.callTypeView = null;
    target.followDetailView = null;
    target.followStatusView = null;
    target.lineView = null;
  }
}

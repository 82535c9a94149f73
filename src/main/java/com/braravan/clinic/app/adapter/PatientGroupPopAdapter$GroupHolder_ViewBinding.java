/*
 * Stores the title text view and the nested NineGridView of one group section into
 * PatientGroupPopAdapter.GroupHolder, and nulls both fields again on unbind. Each lookup throws if
 * source lacks the id or the view has another type.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.ixtatro.ninegrid.NineGridView;

public class PatientGroupPopAdapter$GroupHolder_ViewBinding implements Unbinder {
  private PatientGroupPopAdapter.GroupHolder target;

  public PatientGroupPopAdapter$GroupHolder_ViewBinding(PatientGroupPopAdapter.GroupHolder target,
      View source) {
    this.target = target;

    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    target.ngvGroup = Utils.findRequiredViewAsType(source, R.id.ngv_group, "field 'ngvGroup'", NineGridView.class);
  }

  @Override
  public void unbind() {
    PatientGroupPopAdapter.GroupHolder target = this.target;
    // A repeated unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupTitle = null;
    target.ngvGroup = null;
  }
}

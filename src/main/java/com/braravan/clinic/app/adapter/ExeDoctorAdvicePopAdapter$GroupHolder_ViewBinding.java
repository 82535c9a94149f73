/*
 * Binds the title text and the inner NineGridView of one filter-popup group to
 * ExeDoctorAdvicePopAdapter.GroupHolder, and nulls both again on unbind. A second unbind throws.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.ixtatro.ninegrid.NineGridView;

public class ExeDoctorAdvicePopAdapter$GroupHolder_ViewBinding implements Unbinder {
  private ExeDoctorAdvicePopAdapter.GroupHolder target;

  public ExeDoctorAdvicePopAdapter$GroupHolder_ViewBinding(ExeDoctorAdvicePopAdapter.GroupHolder target,
      View source) {
    this.target = target;

    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    // The nested grid is required; a layout without ngv_group fails here when the holder is built.
    target.ngvGroup = Utils.findRequiredViewAsType(source, R.id.ngv_group, "field 'ngvGroup'", NineGridView.class);
  }

  @Override
  public void unbind() {
    ExeDoctorAdvicePopAdapter.GroupHolder target = this.target;
    // The check and the null assignment make unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupTitle = null;
    target.ngvGroup = null;
  }
}

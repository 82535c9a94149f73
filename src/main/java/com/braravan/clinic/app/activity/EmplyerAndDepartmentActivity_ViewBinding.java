/*
 * Binds the empty-tip text and the expandable list by id onto the staff activity, and loads the
 * title string from the source view's resources into its title field. unbind nulls only the two
 * view fields and throws if called a second time.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class EmplyerAndDepartmentActivity_ViewBinding implements Unbinder {
  private EmplyerAndDepartmentActivity target;

  public EmplyerAndDepartmentActivity_ViewBinding(EmplyerAndDepartmentActivity target,
      View source) {
    this.target = target;

    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.slvEmplyer = Utils.findRequiredViewAsType(source, R.id.elv_emplyer_depart, "field 'slvEmplyer'", ExpandableListView.class);
    // String resources are resolved through the source view's context, which is the activity's own
    // context when binding an activity.
    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.title_emplyer);
  }

  @Override
  public void unbind() {
    EmplyerAndDepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyTip = null;
    target.slvEmplyer = null;
  }
}

/*
 * Connects CreatePatientGroupActivity's list view field to the R.id.lv_create_group view in the
 * given layout, failing through ButterKnife if that view is missing or has another type; unbind
 * clears the field again.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreatePatientGroupActivity_ViewBinding implements Unbinder {
  private CreatePatientGroupActivity target;

  public CreatePatientGroupActivity_ViewBinding(CreatePatientGroupActivity target, View source) {
    this.target = target;

    target.lvCreateGroup = Utils.findRequiredViewAsType(source, R.id.lv_create_group, "field 'lvCreateGroup'", ListView.class);
  }

  @Override
  public void unbind() {
    CreatePatientGroupActivity target = this.target;
    // A second unbind throws because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCreateGroup = null;
  }
}

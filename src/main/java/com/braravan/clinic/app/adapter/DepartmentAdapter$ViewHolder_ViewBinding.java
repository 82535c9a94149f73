/*
 * Binds the department TextView of a department row into DepartmentAdapter.ViewHolder by resource
 * id. unbind clears that field and the stored target, and throws IllegalStateException if it is
 * called again.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DepartmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DepartmentAdapter.ViewHolder target;

  public DepartmentAdapter$ViewHolder_ViewBinding(DepartmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with a message naming departmentView if the layout has no TextView with this id.
    target.departmentView = Utils.findRequiredViewAsType(source, R.id.department, "field 'departmentView'", TextView.class);
  }

  @Override
  public void unbind() {
    DepartmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentView = null;
  }
}

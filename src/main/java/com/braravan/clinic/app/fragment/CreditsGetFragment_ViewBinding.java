/*
 * Looks up the IRecyclerView with id rv_get and stores it in a CreditsGetFragment field, then
 * nulls that field on unbind. The lookup fails if the view is missing or has another type. A
 * second unbind throws IllegalStateException.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.recyclerviewrefresh.IRecyclerView;

public class CreditsGetFragment_ViewBinding implements Unbinder {
  private CreditsGetFragment target;

  public CreditsGetFragment_ViewBinding(CreditsGetFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_get, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    CreditsGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Fills SearchDateSelectLayout's list field from the given source view and clears it again on
 * unbind; a second unbind throws because the first one nulls target.
 */
package com.braravan.clinic.app.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SearchDateSelectLayout_ViewBinding implements Unbinder {
  private SearchDateSelectLayout target;

  public SearchDateSelectLayout_ViewBinding(SearchDateSelectLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view has this id or if the view is not a
    // HorizontalListView.
    target.m_hlvDateSelect = Utils.findRequiredViewAsType(source, R.id.hlv_date_select, "field 'm_hlvDateSelect'", HorizontalListView.class);
  }

  @Override
  public void unbind() {
    SearchDateSelectLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_hlvDateSelect = null;
  }
}

/*
 * Binds the root LinearLayout and title TextView of a filter row into a
 * FilterLeftAdapter.ViewHolder by id. unbind clears both fields and may run only once per binding.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FilterLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterLeftAdapter.ViewHolder target;

  public FilterLeftAdapter$ViewHolder_ViewBinding(FilterLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, throws with the field name.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterLeftAdapter.ViewHolder target = this.target;
    // Rejects a second unbind, because the first one already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootView = null;
    target.tvTitle = null;
  }
}

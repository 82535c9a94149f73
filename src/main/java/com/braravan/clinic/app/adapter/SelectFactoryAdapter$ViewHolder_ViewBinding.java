/*
 * Fills the single factory-name TextView of a SelectFactoryAdapter.ViewHolder from the row view,
 * throwing if that id is absent or not a TextView, and nulls it again on unbind.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SelectFactoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectFactoryAdapter.ViewHolder target;

  public SelectFactoryAdapter$ViewHolder_ViewBinding(SelectFactoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectFactoryAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; a second finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFactoryName = null;
  }
}

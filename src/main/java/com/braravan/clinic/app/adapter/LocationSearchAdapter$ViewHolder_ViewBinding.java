/*
 * Binds the name and address TextViews and the selection ImageView of a
 * LocationSearchAdapter.ViewHolder to views in a location row, and later clears them. unbind nulls
 * the three fields and the target, so it can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class LocationSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocationSearchAdapter.ViewHolder target;

  public LocationSearchAdapter$ViewHolder_ViewBinding(LocationSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // This lookup requires an ImageView rather than a TextView, and throws otherwise.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.ivSelect = null;
  }
}

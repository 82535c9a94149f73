/*
 * Binds WesternMedicineAdapter.ItemView to a row view. The constructor finds the delete icon, the
 * name text, the FrameLayout around the row and the add icon, checks each one's type and stores it
 * in the holder. unbind() nulls all four fields and the holder reference, and calling it twice
 * throws IllegalStateException. A missing or mistyped view throws at construction.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class WesternMedicineAdapter$ItemView_ViewBinding implements Unbinder {
  private WesternMedicineAdapter.ItemView target;

  public WesternMedicineAdapter$ItemView_ViewBinding(WesternMedicineAdapter.ItemView target,
      View source) {
    this.target = target;

    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvHerbalName = Utils.findRequiredViewAsType(source, R.id.tv_herbal_name, "field 'tvHerbalName'", TextView.class);
    target.flHerbal = Utils.findRequiredViewAsType(source, R.id.fl_herbal, "field 'flHerbal'", FrameLayout.class);
    target.ivAddView = Utils.findRequiredViewAsType(source, R.id.tv_add_herbal, "field 'ivAddView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WesternMedicineAdapter.ItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.tvHerbalName = null;
    target.flHerbal = null;
    target.ivAddView = null;
  }
}

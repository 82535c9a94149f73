/*
 * Binds the activity's lv_western ListView from the given root view at construction and nulls it
 * on unbind; a second unbind throws IllegalStateException because the first clears target.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class WesternMedicineNewRecipeActivity_ViewBinding implements Unbinder {
  private WesternMedicineNewRecipeActivity target;

  public WesternMedicineNewRecipeActivity_ViewBinding(WesternMedicineNewRecipeActivity target,
      View source) {
    this.target = target;

    target.lvWestern = Utils.findRequiredViewAsType(source, R.id.lv_western, "field 'lvWestern'", ListView.class);
  }

  @Override
  public void unbind() {
    WesternMedicineNewRecipeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvWestern = null;
  }
}

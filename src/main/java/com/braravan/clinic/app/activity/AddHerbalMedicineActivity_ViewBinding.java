/*
 * ButterKnife binding that assigns the medicine ListView from the layout to the activity's
 * lvMedicines field and clears it on unbind. The lookup throws if the id is missing or the view
 * has the wrong type.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AddHerbalMedicineActivity_ViewBinding implements Unbinder {
  private AddHerbalMedicineActivity target;

  public AddHerbalMedicineActivity_ViewBinding(AddHerbalMedicineActivity target, View source) {
    this.target = target;

    target.lvMedicines = Utils.findRequiredViewAsType(source, R.id.lv_medicines, "field 'lvMedicines'", ListView.class);
  }

  @Override
  public void unbind() {
    AddHerbalMedicineActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMedicines = null;
  }
}

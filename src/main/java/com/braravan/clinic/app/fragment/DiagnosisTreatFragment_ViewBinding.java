/*
 * Looks up the ListView lv_treat and the ItemView item_view and stores them in
 * DiagnosisTreatFragment fields, then nulls both fields on unbind. Each lookup fails if its view
 * is missing or has another type. Because unbind clears the target, calling it a second time
 * throws IllegalStateException.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ItemView;

public class DiagnosisTreatFragment_ViewBinding implements Unbinder {
  private DiagnosisTreatFragment target;

  public DiagnosisTreatFragment_ViewBinding(DiagnosisTreatFragment target, View source) {
    this.target = target;

    target.lvTreat = Utils.findRequiredViewAsType(source, R.id.lv_treat, "field 'lvTreat'", ListView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", ItemView.class);
  }

  @Override
  public void unbind() {
    DiagnosisTreatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTreat = null;
    target.itemView = null;
  }
}

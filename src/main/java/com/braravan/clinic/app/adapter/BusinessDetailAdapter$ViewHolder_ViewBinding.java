/*
 * Assigns the four views of a business-detail row, found by id in the inflated source, to the
 * matching BusinessDetailAdapter.ViewHolder fields, and nulls them on unbind. Field names differ
 * from the ids, so the quoted name in a failed lookup tells which field is affected. A second
 * unbind throws because the target is cleared first.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class BusinessDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessDetailAdapter.ViewHolder target;

  public BusinessDetailAdapter$ViewHolder_ViewBinding(BusinessDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.BusinessName = Utils.findRequiredViewAsType(source, R.id.item_business_name, "field 'BusinessName'", TextView.class);
    target.AppointCount = Utils.findRequiredViewAsType(source, R.id.item_appoint_count, "field 'AppointCount'", TextView.class);
    target.TreatCount = Utils.findRequiredViewAsType(source, R.id.item__treat_count, "field 'TreatCount'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BusinessName = null;
    target.AppointCount = null;
    target.TreatCount = null;
    target.llHeader = null;
  }
}

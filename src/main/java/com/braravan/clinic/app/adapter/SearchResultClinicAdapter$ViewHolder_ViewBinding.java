/*
 * Looks up the thumbnail ImageView, four TextViews and the item LinearLayout of a clinic search
 * row and stores them on a SearchResultClinicAdapter.ViewHolder, then nulls them on unbind. Every
 * lookup is required and type-checked, so a layout missing one of these ids or using another view
 * type fails when the holder is built.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SearchResultClinicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchResultClinicAdapter.ViewHolder target;

  public SearchResultClinicAdapter$ViewHolder_ViewBinding(SearchResultClinicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.clinicIv = Utils.findRequiredViewAsType(source, R.id.iv_clinic_list_item_thumnail, "field 'clinicIv'", ImageView.class);
    target.clinicNameTv = Utils.findRequiredViewAsType(source, R.id.tv_clinic_list_item_title, "field 'clinicNameTv'", TextView.class);
    target.clinicAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_clinic_list_item_address, "field 'clinicAddressTv'", TextView.class);
    target.clinicCategory = Utils.findRequiredViewAsType(source, R.id.tv_clinic_list_item_category, "field 'clinicCategory'", TextView.class);
    target.clinicPhone = Utils.findRequiredViewAsType(source, R.id.tv_clinic_list_item_phone, "field 'clinicPhone'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_clinic_item, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultClinicAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first arms the check above for any later call.
    this.target = null;

    target.clinicIv = null;
    target.clinicNameTv = null;
    target.clinicAddressTv = null;
    target.clinicCategory = null;
    target.clinicPhone = null;
    target.layout = null;
  }
}

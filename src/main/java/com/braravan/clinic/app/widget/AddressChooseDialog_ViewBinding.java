/*
 * Connects the six view fields of AddressChooseDialog to views looked up by id in the source view
 * and loads its please_select text from that view's resources. unbind nulls the view fields again.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AddressChooseDialog_ViewBinding implements Unbinder {
  private AddressChooseDialog target;

  public AddressChooseDialog_ViewBinding(AddressChooseDialog target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another type makes the whole bind
    // fail.
    target.addressDes = Utils.findRequiredViewAsType(source, R.id.address_des, "field 'addressDes'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.address_tabs, "field 'mTabs'", TabLayout.class);
    target.mRecyclerViewCity = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'mRecyclerViewCity'", RecyclerView.class);
    target.mRecyclerViewProvince = Utils.findRequiredViewAsType(source, R.id.address_province, "field 'mRecyclerViewProvince'", RecyclerView.class);
    target.mRecyclerViewRegion = Utils.findRequiredViewAsType(source, R.id.address_region, "field 'mRecyclerViewRegion'", RecyclerView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);

    Context context = source.getContext();
    // The string is read once at bind time; unbind leaves it in place and nulls only the view
    // fields.
    target.plesseSel = context.getResources().getString(R.string.please_select);
  }

  @Override
  public void unbind() {
    AddressChooseDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressDes = null;
    target.mTabs = null;
    target.mRecyclerViewCity = null;
    target.mRecyclerViewProvince = null;
    target.mRecyclerViewRegion = null;
    target.mTvConfirm = null;
  }
}

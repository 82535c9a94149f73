/*
 * Fills the group-row holder's four view fields and its income label string from an inflated row.
 * It fails fast when a required view id is absent, and clears the view fields again through
 * unbind, which may run only once per binding.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SettlementBillDetailAdapter$StlGroupHolder_ViewBinding implements Unbinder {
  private SettlementBillDetailAdapter.StlGroupHolder holder;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, and the
   * quoted field name goes into that error message.
   */
  public SettlementBillDetailAdapter$StlGroupHolder_ViewBinding(SettlementBillDetailAdapter.StlGroupHolder holder, View source) {
    this.holder = holder;

    holder.tvProdtName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvProdtName'", TextView.class);
    holder.tvallInService = Utils.findRequiredViewAsType(source, R.id.tv_allinservice, "field 'tvallInService'", TextView.class);
    holder.tvallInCome = Utils.findRequiredViewAsType(source, R.id.tv_allincome, "field 'tvallInCome'", TextView.class);
    holder.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow_group, "field 'imgArrow'", ImageView.class);

    Context context = source.getContext();
    holder.allIncomeStr = context.getResources().getString(R.string.all_income);
  }

  @Override
  public void unbind() {
    SettlementBillDetailAdapter.StlGroupHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvProdtName = null;
    holder.tvallInService = null;
    holder.tvallInCome = null;
    holder.imgArrow = null;
  }
}

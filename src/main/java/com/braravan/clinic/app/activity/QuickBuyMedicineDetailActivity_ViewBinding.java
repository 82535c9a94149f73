/*
 * ButterKnife binding for QuickBuyMedicineDetailActivity. The constructor looks up each annotated
 * view in source by id and casts it to the field's type, then reads each annotated string from the
 * source's resources. unbind nulls those same fields and can run once only.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TitleBar;

public class QuickBuyMedicineDetailActivity_ViewBinding implements Unbinder {
  private QuickBuyMedicineDetailActivity target;

  public QuickBuyMedicineDetailActivity_ViewBinding(QuickBuyMedicineDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or has another
    // type.
    target.tbAppTitle = Utils.findRequiredViewAsType(source, R.id.tb_app_title, "field 'tbAppTitle'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'recyclerView'", RecyclerView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.mTvTotalChargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_charge_amount, "field 'mTvTotalChargeAmount'", TextView.class);
    target.headerV = Utils.findRequiredView(source, R.id.header, "field 'headerV'");

    // Strings are resolved from the context of the bound view.
    Resources res = source.getContext().getResources();
    target.chargeChannelInfo = res.getString(R.string.quick_buy_med_pay_info);
    target.sCash = res.getString(R.string.deposit_type_cash);
    target.buyMedSucess = res.getString(R.string.buy_med_sucess);
    target.defaultAmount = res.getString(R.string.default_amount);
  }

  @Override
  public void unbind() {
    QuickBuyMedicineDetailActivity target = this.target;
    // A second unbind is rejected; target is cleared first so a repeat is detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbAppTitle = null;
    target.recyclerView = null;
    target.confirm = null;
    target.mTvTotalChargeAmount = null;
    target.headerV = null;
    target.chargeChannelInfo = null;
    target.sCash = null;
    target.buyMedSucess = null;
    target.defaultAmount = null;
  }
}

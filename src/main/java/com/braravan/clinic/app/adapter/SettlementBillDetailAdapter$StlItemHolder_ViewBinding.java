/*
 * Wires the child-row holder of the settlement detail list. The constructor looks up fifteen views
 * in the inflated row, including the invoice footer with its two service-count and income
 * sections, and reads the actual-income label from resources. unbind clears the view fields and
 * the stored holder reference, so a second call throws instead of repeating the work.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SettlementBillDetailAdapter$StlItemHolder_ViewBinding implements Unbinder {
  private SettlementBillDetailAdapter.StlItemHolder holder;

  public SettlementBillDetailAdapter$StlItemHolder_ViewBinding(SettlementBillDetailAdapter.StlItemHolder holder, View source) {
    this.holder = holder;

    // The adapter builds this holder from the item_settlement_bill_child layout, so every id below
    // must be present there or construction throws.
    holder.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    holder.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_group, "field 'tvPatientName'", TextView.class);
    holder.tvPatientItem = Utils.findRequiredViewAsType(source, R.id.tv_item_group, "field 'tvPatientItem'", TextView.class);
    holder.tvPatientVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_time_group, "field 'tvPatientVisitTime'", TextView.class);
    holder.tvActualExpense = Utils.findRequiredViewAsType(source, R.id.tv_allincome_group, "field 'tvActualExpense'", TextView.class);
    holder.rlInvoiceBottom = Utils.findRequiredViewAsType(source, R.id.rl_invoice_bottom, "field 'rlInvoiceBottom'", RelativeLayout.class);
    holder.mInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'mInvoiceTitle'", TextView.class);
    holder.llInvoice1 = Utils.findRequiredViewAsType(source, R.id.ll_invoice1, "field 'llInvoice1'", LinearLayout.class);
    holder.llInvoice2 = Utils.findRequiredViewAsType(source, R.id.ll_invoice2, "field 'llInvoice2'", LinearLayout.class);
    holder.tvInvoice1Income = Utils.findRequiredViewAsType(source, R.id.tv_invoice1_income, "field 'tvInvoice1Income'", TextView.class);
    holder.tvInvoice2Income = Utils.findRequiredViewAsType(source, R.id.tv_invoice2_income, "field 'tvInvoice2Income'", TextView.class);
    holder.tvInvoice1ServiceCnt = Utils.findRequiredViewAsType(source, R.id.tv_invoice1_service_cnt, "field 'tvInvoice1ServiceCnt'", TextView.class);
    holder.tvInvoice2ServiceCnt = Utils.findRequiredViewAsType(source, R.id.tv_invoice2_service_cnt, "field 'tvInvoice2ServiceCnt'", TextView.class);
    // These two are bound as plain View with no type check, since the adapter only changes their
    // visibility.
    holder.viewInvoice1 = Utils.findRequiredView(source, R.id.view_invoice1, "field 'viewInvoice1'");
    holder.viewInvoice2 = Utils.findRequiredView(source, R.id.view_invoice2, "field 'viewInvoice2'");

    // The label comes from the row's own context, so it follows that context's resources; it is
    // read once here and reused on every rebind of the holder.
    Context context = source.getContext();
    holder.actIncomeStr = context.getResources().getString(R.string.real_income);
  }

  @Override
  public void unbind() {
    SettlementBillDetailAdapter.StlItemHolder holder = this.holder;
    // Clearing this.holder before nulling the fields makes a repeated unbind fail with
    // IllegalStateException rather than silently succeed.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvNum = null;
    holder.tvPatientName = null;
    holder.tvPatientItem = null;
    holder.tvPatientVisitTime = null;
    holder.tvActualExpense = null;
    holder.rlInvoiceBottom = null;
    holder.mInvoiceTitle = null;
    holder.llInvoice1 = null;
    holder.llInvoice2 = null;
    holder.tvInvoice1Income = null;
    holder.tvInvoice2Income = null;
    holder.tvInvoice1ServiceCnt = null;
    holder.tvInvoice2ServiceCnt = null;
    // The income label string is left as is; only view references are released.
    holder.viewInvoice1 = null;
    holder.viewInvoice2 = null;
  }
}

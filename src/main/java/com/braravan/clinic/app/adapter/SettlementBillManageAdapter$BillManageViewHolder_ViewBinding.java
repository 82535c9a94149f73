/*
 * Fills a bill row holder's eight text views and two colours from an inflated item layout, and
 * clears the views again on unbind. The constructor looks up each required TextView by id, then
 * reads two colour resources through the row view's context. unbind drops its own reference to the
 * holder before nulling the view fields, so a second unbind throws. The two int colours are left
 * set after unbind.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

/**
 * Set only between construction and unbind; unbind relies on its null state to detect a repeated
 * call.
 */
public class SettlementBillManageAdapter$BillManageViewHolder_ViewBinding implements Unbinder {
    private SettlementBillManageAdapter.BillManageViewHolder target;

    public SettlementBillManageAdapter$BillManageViewHolder_ViewBinding(SettlementBillManageAdapter.BillManageViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view there is not a TextView, and
        // the quoted field name appears in that error message.
        target.tvSettlementBillName = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_name, "field 'tvSettlementBillName'", TextView.class);
        target.tvSettlementBillDate = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_date, "field 'tvSettlementBillDate'", TextView.class);
        target.tvSettlementBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_status, "field 'tvSettlementBillStatus'", TextView.class);
        target.tvSettlementBillServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_service_num, "field 'tvSettlementBillServiceNum'", TextView.class);
        target.tvSettlementBillIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_income_num, "field 'tvSettlementBillIncomeNum'", TextView.class);
        target.tvSettlementBillSettleDate = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_settle_date, "field 'tvSettlementBillSettleDate'", TextView.class);
        target.tvSettlementBillAgreementCheck = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_agreement_check, "field 'tvSettlementBillAgreementCheck'", TextView.class);
        target.tvSettlementBillCheck = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_check, "field 'tvSettlementBillCheck'", TextView.class);

        // Colours are resolved once per holder from the row view's context; the adapter later
        // picks one of the two by bill status for the status text and the check button.
        Context context = source.getContext();
        target.colorBillCheck = ContextCompat.getColor(context, R.color.common_view_highlight_color);
        target.colorBillView = ContextCompat.getColor(context, R.color.common_text_color_secondary);
    }

    @Override
    public void unbind() {
        SettlementBillManageAdapter.BillManageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSettlementBillName = null;
        target.tvSettlementBillDate = null;
        target.tvSettlementBillStatus = null;
        target.tvSettlementBillServiceNum = null;
        target.tvSettlementBillIncomeNum = null;
        target.tvSettlementBillSettleDate = null;
        target.tvSettlementBillAgreementCheck = null;
        target.tvSettlementBillCheck = null;
    }
}

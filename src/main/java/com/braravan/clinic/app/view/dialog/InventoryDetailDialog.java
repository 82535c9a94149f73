/*
 * A dialog that shows the details of one stock record, either outbound or inbound, using a single
 * set of label and value views for both kinds. Each constructor stores one record type. onCreate
 * inflates the layout, binds the views with ButterKnife and fills them through bindDetail, which
 * chooses the labels, values, status text and colour for whichever record is present. Tapping
 * outside the dialog does not close it; the close view does.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.StockUpdateRecordBean;
import com.braravan.clinic.app.model.response.StockInRecordDetailResponse;
import com.braravan.clinic.app.model.response.StockOutRecordDetailResponse;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.MoneyUtils;

public class InventoryDetailDialog extends Dialog {
    @BindView(R.id.tv_inventory_code_desc)
    TextView mTvInventoryCodeDesc;
    @BindView(R.id.tv_inventory_code)
    TextView mTvInventoryCode;
    @BindView(R.id.tv_inventory_date_desc)
    TextView mTvInventoryDateDesc;
    @BindView(R.id.tv_inventory_date)
    TextView mTvInventoryDate;
    @BindView(R.id.tv_inventory_method_desc)
    TextView mTvInventoryMethodDesc;
    @BindView(R.id.tv_inventory_method)
    TextView mTvInventoryMethod;
    @BindView(R.id.tv_inventory_1_desc)
    TextView mTvInventory1Desc;
    @BindView(R.id.tv_inventory_1)
    TextView mTvInventory1;
    @BindView(R.id.tv_inventory_2_desc)
    TextView mTvInventory2Desc;
    @BindView(R.id.tv_inventory_2)
    TextView mTvInventory2;
    @BindView(R.id.tv_inventory_remark)
    TextView mTvInventoryRemark;
    @BindView(R.id.tv_inventory_made)
    TextView mTvInventoryMade;
    @BindView(R.id.tv_inventory_status)
    TextView mTvInventoryStatus;
    @BindView(R.id.tv_inventory_confirm)
    TextView mTvInventoryConfirm;
    @BindView(R.id.tv_stock_amt)
    TextView mTvInventoryAmt;
    @BindView(R.id.tv_stock_amt_desc)
    TextView mTvInventoryAmtDesc;
    private Context context;
    /**
     * At most one of these two record fields is set, depending on which constructor ran.
     */
    private StockInRecordDetailResponse.StockInRecordDetailResult stockInRecord;
    private StockOutRecordDetailResponse.StockOutRecordDetailResult stockOutRecord;

    /**
     * The views are filled later in onCreate, not here, because they exist only after
     * setContentView and binding.
     */
    public InventoryDetailDialog(Context context, StockInRecordDetailResponse
            .StockInRecordDetailResult stockInRecord) {
        super(context, R.style.progress_dialog);
        this.context = context;
        this.stockInRecord = stockInRecord;
    }

    public InventoryDetailDialog(Context context, StockOutRecordDetailResponse
            .StockOutRecordDetailResult stockOutRecord) {
        super(context, R.style.progress_dialog);
        this.context = context;
        this.stockOutRecord = stockOutRecord;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inventory_detail_layout);
        // Binding must come after setContentView and before bindDetail, which writes to the bound
        // views.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        bindDetail();
    }

    private void bindDetail() {
        // The outbound record takes precedence when present. Its outbound payload is checked as
        // well, since every value is read from it. If neither record has a payload, the views keep
        // the text the layout gives them.
        if (stockOutRecord != null && stockOutRecord.outbound != null) {
            //出库类型
            mTvInventoryCodeDesc.setText(R.string.stock_out_bill_code);
            mTvInventoryCode.setText(stockOutRecord.outbound.OUTBOUNDCODE);
            mTvInventoryDateDesc.setText(R.string.stock_out_date);
            mTvInventoryDate.setText(DateUtils.formatDate(stockOutRecord.outbound.OUTDATE));
            mTvInventoryMethodDesc.setText(R.string.stock_out_pattern);
            mTvInventoryMethod.setText(StockUpdateRecordBean.getStockOutType(stockOutRecord.outbound.OUTTYPE));
            // The two generic rows show the using department and person for outbound records, and
            // the supplier and receipt code for inbound ones.
            mTvInventory1Desc.setText(R.string.stock_out_using_department);
            mTvInventory1.setText(stockOutRecord.outbound.DEPARTMENTNAME);
            mTvInventory2Desc.setText(R.string.stock_out_using_people);
            mTvInventory2.setText(stockOutRecord.outbound.EMPLOYEENAME);
            mTvInventoryRemark.setText(stockOutRecord.outbound.REMARK);
            mTvInventoryMade.setText(stockOutRecord.outbound.CREATOR);
            mTvInventoryConfirm.setText(stockOutRecord.outbound.AUDITOR);
            // For outbound records, status "2" is shown as confirmed and "9" as cancelled. Any
            // other value, including null, is shown as unconfirmed in the highlight colour.
            if ("2".equals(stockOutRecord.outbound.STATUS)) {
                mTvInventoryStatus.setText(R.string.common_confirmed);
                mTvInventoryStatus.setTextColor(ContextCompat.getColor(context, R.color
                        .common_text_color_primary));
            } else if ("9".equals(stockOutRecord.outbound.STATUS)) {
                mTvInventoryStatus.setText(R.string.cancel);
                mTvInventoryStatus.setTextColor(ContextCompat.getColor(context, R.color
                        .common_text_color_primary));
            } else {
                mTvInventoryStatus.setText(R.string.common_unconfirmed);
                mTvInventoryStatus.setTextColor(ContextCompat.getColor(context, R.color
                        .common_view_highlight_color));
            }
            mTvInventoryAmtDesc.setText(R.string.stock_out_amt);
            mTvInventoryAmt.setText(MoneyUtils.formatAmount(stockOutRecord.outbound.TOTALPRICE));
        } else if (stockInRecord != null && stockInRecord.outbound != null) {
            mTvInventoryCodeDesc.setText(R.string.stock_in_bill_code);
            // The inbound payload is also read from a field named outbound, whose members have
            // lower-case names.
            mTvInventoryCode.setText(stockInRecord.outbound.inboundCode);
            mTvInventoryDateDesc.setText(R.string.stock_in_date);
            mTvInventoryDate.setText(DateUtils.formatDate(stockInRecord.outbound.inDate));
            mTvInventoryMethodDesc.setText(R.string.stock_in_pattern);
            mTvInventoryMethod.setText(StockUpdateRecordBean.getStockInType(stockInRecord.outbound.inType));
            mTvInventory1Desc.setText(R.string.stock_supplier);
            mTvInventory1.setText(stockInRecord.outbound.vendorName);
            mTvInventory2Desc.setText(R.string.stock_receipt_code);
            mTvInventory2.setText(stockInRecord.outbound.invoiceNum);
            mTvInventoryRemark.setText(stockInRecord.outbound.remark);
            mTvInventoryMade.setText(stockInRecord.outbound.creator);
            mTvInventoryConfirm.setText(stockInRecord.outbound.auditor);
            // Inbound status codes differ from outbound ones: here "1" means confirmed, "9" still
            // means cancelled, and any other value shows as unconfirmed.
            if ("1".equals(stockInRecord.outbound.status)) {
                mTvInventoryStatus.setText(R.string.common_confirmed);
                mTvInventoryStatus.setTextColor(ContextCompat.getColor(context, R.color
                        .common_text_color_primary));
            } else if ("9".equals(stockInRecord.outbound.status)) {
                mTvInventoryStatus.setText(R.string.cancel);
                mTvInventoryStatus.setTextColor(ContextCompat.getColor(context, R.color
                        .common_text_color_primary));
            } else {
                mTvInventoryStatus.setText(R.string.common_unconfirmed);
                mTvInventoryStatus.setTextColor(ContextCompat.getColor(context, R.color
                        .common_view_highlight_color));
            }
            mTvInventoryAmtDesc.setText(R.string.stock_stocked_money);
            mTvInventoryAmt.setText(MoneyUtils.formatAmount(stockInRecord.outbound.totalPrice));
        } else {
            return;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * ButterKnife binds this to the close view, which closes the dialog since touches outside it
     * do not.
     */
    @OnClick(R.id.inventory_close)
    public void onClick() {
        dismiss();
    }
}

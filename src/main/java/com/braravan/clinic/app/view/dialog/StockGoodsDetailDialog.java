/*
 * Shows the details of one goods line from a stock document in a dialog that only the close icon
 * or back can dismiss. The constructor keeps the context and bean. onCreate inflates the layout,
 * wires the close icon and fills the views once. Numbers go through MoneyUtils.toPlainNumber, and
 * every string goes through StringUtils2.orEmpty before it is set.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.StockGoodsDetailBean;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils2;

/**
 * 入库或出库单据中一个商品的详情
 */
public class StockGoodsDetailDialog extends Dialog {

    /**
     * Used only to format the two prices with the inventory_money_yuan string resource.
     */
    private Context context;
    private StockGoodsDetailBean bean;

    /**
     * bean may be null, and then every view keeps its layout text.
     */
    public StockGoodsDetailDialog(Context context, StockGoodsDetailBean bean) {
        super(context, R.style.progress_dialog);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stock_goods_detail);
        // Outside taps are ignored, so the dialog closes only through iv_close or back.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // fillData must follow setContentView, because it looks up its views in this layout.
        fillData();
    }

    private void fillData() {
        if (bean == null) {
            return;
        }
        // The quantity is the outbound one when positive, otherwise the inbound one, as in
        // StockGoodsDetailAdapter.
        String qty = "0";
        // OUT_QTY is tried first. With OUT_QTY "0" and IN_QTY "12", qty is "12". If OUT_QTY does
        // not parse, the exception skips the IN_QTY check and qty stays "0".
        try {
            if (!TextUtils.isEmpty(bean.OUT_QTY) && Float.parseFloat(bean.OUT_QTY) > 0) {
                qty = bean.OUT_QTY;
            } else if (!TextUtils.isEmpty(bean.IN_QTY) && Float.parseFloat(bean.IN_QTY) > 0) {
                qty = bean.IN_QTY;
            }
        } catch (NumberFormatException e) {
        }
        setText((TextView) findViewById(R.id.tv_medicine_name), bean.DRUG_NAME);
        setText((TextView) findViewById(R.id.tv_medicine_specification), bean.DRUG_PACKAGE_SPEC);
        setText((TextView) findViewById(R.id.tv_batch_num), bean.BATCH_NUM);
        // A VALID_DATE of zero or less is shown as empty text instead of a formatted date.
        setText((TextView) findViewById(R.id.tv_valid_date), bean.VALID_DATE > 0 ? DateUtils.formatDate(bean.VALID_DATE) : "");
        // The quantity and the unit name are joined with no separator between them.
        setText((TextView) findViewById(R.id.tv_stock_qty), MoneyUtils.toPlainNumber(qty) + StringUtils2.orEmpty(bean.DRUG_STORE_UNIT_NAME));
        // The plain-number price is the only argument to inventory_money_yuan; the selling price
        // below is formatted the same way.
        setText((TextView) findViewById(R.id.tv_purchase_price), context.getString(R.string.inventory_money_yuan, MoneyUtils.toPlainNumber(bean.DRUG_PURCHASE_STORE_PRICE)));
        setText((TextView) findViewById(R.id.tv_sell_price), context.getString(R.string.inventory_money_yuan, MoneyUtils.toPlainNumber(bean.DRUG_RETAIL_PRICE)));
        setText((TextView) findViewById(R.id.tv_manufacturer), bean.MANUFACTOR_NAME);
        setText((TextView) findViewById(R.id.tv_vendor), bean.VENDOR_NAME);
        setText((TextView) findViewById(R.id.tv_remark), bean.REMARK);
    }

    /**
     * Every field goes through this helper, so a null bean field never reaches setText.
     */
    private void setText(TextView view, String text) {
        view.setText(StringUtils2.orEmpty(text));
    }
}

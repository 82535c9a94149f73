/*
 * Renders one row per inventory record detail: batch code, goods name with package spec, the
 * quarter-end and real counts with their unit, and a buy-side and sell-side profit or loss. For a
 * recycled row, getView reuses the InventoryRecordDetailHolder kept in the row's tag. Otherwise it
 * inflates item_inventory_record_detail and tags it with a new holder. It then fills all six views
 * from the bean at the given position. Each profit or loss gets a negative or positive format
 * string and colour, chosen by whether its text starts with a minus sign.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.InventoryRecordDetailBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class InventoryRecordDetailAdapter extends BaseListAdapter<InventoryRecordDetailBean> {
    public InventoryRecordDetailAdapter(Context context, List<InventoryRecordDetailBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InventoryRecordDetailHolder mHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_inventory_record_detail, null);
            mHolder = new InventoryRecordDetailHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (InventoryRecordDetailHolder) convertView.getTag();
        }

        InventoryRecordDetailBean item = data.get(position);
        // Every bean field goes through StringUtils2.safeString first, and all formatting below
        // works on those results rather than on the raw fields.
        String batchCode = StringUtils2.safeString(item.batchNum);
        String medicineName = StringUtils2.safeString(item.goodsName);
        String medicineSpec = StringUtils2.safeString(item.goodsPackageSpec);
        String quarterEndCounts = StringUtils2.safeString(item.originQly);
        String realCounts = StringUtils2.safeString(item.actualOly);
        String unit = StringUtils2.safeString(item.goodsDispenseUnitName);
        mHolder.tvBatchCode.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_batch_code_and, batchCode));
        // Two spaces separate name and spec; for example, name A and spec B give "A  (B)".
        mHolder.tvMedicineName.setText(String.format("%s  (%s)", medicineName, medicineSpec));
        // Count and unit are joined with no space, so a count of 12 and a unit of box give
        // "12box".
        mHolder.tvQuarterEndCounts.setText(String.format("%s%s", quarterEndCounts, unit));
        mHolder.tvRealCounts.setText(String.format("%s%s", realCounts, unit));

        // The amount goes into the format string unchanged, so a negative value keeps its leading
        // minus sign inside the negative format.
        String buyProfitLoss = StringUtils2.safeString(item.purchaseStockPrice);
        if (buyProfitLoss.startsWith("-")) {
            mHolder.tvBuyInProfitLoss.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_negative, buyProfitLoss));
            // Colour is set in both branches, so a recycled row does not keep the colour of its
            // previous record.
            mHolder.tvBuyInProfitLoss.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color_1c945c));
        } else {
            mHolder.tvBuyInProfitLoss.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_positive, buyProfitLoss));
            mHolder.tvBuyInProfitLoss.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color_fe3b2f));
        }

        String sellProfitLoss = StringUtils2.safeString(item.retailStockPrice);
        if (sellProfitLoss.startsWith("-")) {
            mHolder.tvSellProfitLoss.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_negative, sellProfitLoss));
            mHolder.tvSellProfitLoss.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color_1c945c));
        } else {
            mHolder.tvSellProfitLoss.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_positive, sellProfitLoss));
            mHolder.tvSellProfitLoss.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color_fe3b2f));
        }
        return convertView;
    }


    /**
     * Row holder whose fields ButterKnife.bind fills in the constructor by matching the annotated
     * ids against the inflated row.
     */
    public static class InventoryRecordDetailHolder {
        @BindView(R.id.tv_batch_code)
        TextView tvBatchCode;
        @BindView(R.id.tv_medicine_name)
        TextView tvMedicineName;
        @BindView(R.id.tv_quarter_end_counts)
        TextView tvQuarterEndCounts;
        @BindView(R.id.tv_buy_in_profit_loss)
        TextView tvBuyInProfitLoss;
        @BindView(R.id.tv_real_counts)
        TextView tvRealCounts;
        @BindView(R.id.tv_sell_profit_loss)
        TextView tvSellProfitLoss;

        public InventoryRecordDetailHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

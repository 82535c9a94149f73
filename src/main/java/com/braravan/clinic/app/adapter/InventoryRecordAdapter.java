/*
 * Renders one inventory record per list row: batch code, date, creator, item count, a sell-side
 * and a buy-side amount, and a confirmation tip. If getView is passed a recycled row, it reads
 * that row's InventoryRecordHolder from the view tag. Otherwise it inflates item_inventory_record
 * and stores a new holder in the tag. It then fills every view from the record at that position.
 * For each amount, it picks a negative or positive format string, icon and text colour by whether
 * the amount's text begins with a minus sign.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.InventoryRecordBean;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class InventoryRecordAdapter extends BaseListAdapter<InventoryRecordBean> {
    public InventoryRecordAdapter(Context context, List<InventoryRecordBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InventoryRecordHolder mHolder;
        if (convertView == null) {
            // Inflating without a parent means the layout parameters declared on the root of the
            // XML are not applied.
            convertView = inflater.inflate(R.layout.item_inventory_record, null);
            mHolder = new InventoryRecordHolder(convertView);
            // The tag carries the holder, so later calls that pass this recycled view skip the id
            // lookups.
            convertView.setTag(mHolder);
        } else {
            mHolder = (InventoryRecordHolder) convertView.getTag();
        }

        InventoryRecordBean item = data.get(position);
        mHolder.tvRecordCode.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.stock_record_batch_code_and, item.stockCode));
        mHolder.tvRecordDate.setText(DateUtils.formatDate(item.stockDate, DateUtils.PATTERN_SOURCE, DateUtils.PATTERN_TARGET));
        mHolder.tvPeopleName.setText(item.creator);
        mHolder.tvMedicineSize.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_record_medicine_counts, item.stockAcount));
        // The sign test here runs on the raw retailStockPrice text, and only the displayed value
        // goes through MoneyUtils.toPlainNumber. The buy-in amount below tests the converted text
        // instead.
        String saleProfitLoss = StringUtils2.safeString(item.retailStockPrice);
        if (saleProfitLoss.startsWith("-")) {
            mHolder.tvSellOutMoney.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_negative, MoneyUtils.toPlainNumber(saleProfitLoss)));
            // Both branches set text, icon and colour, so a recycled row never keeps the styling
            // of the record it showed before.
            mHolder.tvSellOutMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sell_out_green, 0);
            mHolder.tvSellOutMoney.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color_1c945c));
        } else {
            mHolder.tvSellOutMoney.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_positive, MoneyUtils.toPlainNumber(saleProfitLoss)));
            mHolder.tvSellOutMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sell_out_red, 0);
            mHolder.tvSellOutMoney.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color_fe3b2f));
        }

        String purchaseProfitLoss = MoneyUtils.toPlainNumber(item.purchaseStockPrice);
        // Same branching as the sell amount, but the test and the displayed value both use the
        // toPlainNumber result computed above.
        if (purchaseProfitLoss.startsWith("-")) {
            mHolder.tvBuyInMoney.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_negative, purchaseProfitLoss));
            mHolder.tvBuyInMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_buy_in_green, 0);
            mHolder.tvBuyInMoney.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color_1c945c));
        } else {
            mHolder.tvBuyInMoney.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_positive, purchaseProfitLoss));
            mHolder.tvBuyInMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_buy_in_red, 0);
            mHolder.tvBuyInMoney.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color_fe3b2f));
        }

        // Only a stockStatus of exactly "1" counts as confirmed; null, empty or any other value
        // shows the tip. For example, "0" leaves the tip visible with the unconfirmed text, while
        // "1" sets the confirmed text and hides the view.
        if (TextUtils.isEmpty(item.stockStatus) || !item.stockStatus.equals("1")) {
            mHolder.tvConfirmTip.setText(R.string.common_unconfirmed);
            mHolder.tvConfirmTip.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvConfirmTip.setText(R.string.common_confirmed);
            mHolder.tvConfirmTip.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's TextViews. ButterKnife.bind fills them in the constructor from the views
     * whose ids match the annotations.
     */
    public static class InventoryRecordHolder {
        @BindView(R.id.tv_record_date)
        TextView tvRecordDate;
        @BindView(R.id.tv_record_code)
        TextView tvRecordCode;
        @BindView(R.id.tv_confirm_tip)
        TextView tvConfirmTip;
        @BindView(R.id.tv_people_name)
        TextView tvPeopleName;
        @BindView(R.id.tv_sell_out_money)
        TextView tvSellOutMoney;
        @BindView(R.id.tv_medicine_size)
        TextView tvMedicineSize;
        @BindView(R.id.tv_buy_in_money)
        TextView tvBuyInMoney;

        public InventoryRecordHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

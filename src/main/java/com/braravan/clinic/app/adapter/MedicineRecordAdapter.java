/*
 * Lists medicine records, one row per MedicineRecordBean, showing name with specification,
 * quantity with unit, unit retail price and total amount. getView inflates a row only when none is
 * recycled and keeps its ViewHolder as the tag. bindRecord then writes every text field from the
 * record, so a reused row shows only the current record's values.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.MedicineRecordBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

public class MedicineRecordAdapter extends BaseListAdapter<MedicineRecordBean> {
    public MedicineRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The holder inflates the layout and binds its fields in its own constructor, and
            // getItemView hands back that root so it can be tagged.
            holder = new ViewHolder(R.layout.item_medicine_record, inflater);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }
        MedicineRecordBean recordBean = data.get(position);
        holder.bindRecord(recordBean);
        return convertView;
    }

    public static class ViewHolder {
        View itemView;
        @BindView(R.id.tv_medicine_name)
        TextView medicineNameView;
        @BindView(R.id.tv_num)
        TextView numView;
        @BindView(R.id.tv_account)
        TextView accountView;
        @BindView(R.id.tv_price)
        TextView priceView;

        public ViewHolder(int resId, LayoutInflater inflater) {
            // The row is inflated with no parent, so the list supplies layout params when it adds
            // the view.
            itemView = inflater.inflate(resId, null);
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bindRecord(MedicineRecordBean record) {
            // For name "A" and specification "10g" the text reads "A (10g)".
            medicineNameView.setText(String.format("%s (%s)", record.drugName, record.drugPackageSpec));
            // An empty sumQty shows as "0". Otherwise toPlainNumber formats it, and the dispensing
            // unit follows.
            numView.setText(String.format("%s%s", StringUtils.isEmpty(record.sumQty) ? "0" : MoneyUtils.toPlainNumber(record.sumQty),
                    StringUtils2.safeText(record.goodsDispenseUnitName)));
            // Western and Chinese patent medicines are priced per storage unit, others per dispensing unit
            if (record.isWestOrZCMedicine()) {
                // The price text comes from the inventory_money_yuan string resource filled with
                // the formatted retail price, followed by a slash and the storage unit.
                priceView.setText(String.format("%s/%s", WanjiaApplication.getAppContext().getString(R.string.inventory_money_yuan, MoneyUtils.toPlainString2(record.drugRetailPrice)), StringUtils2.safeText(record.goodsStoreUnitName)));
            } else {
                // Same price text, but per dispensing unit.
                priceView.setText(String.format("%s/%s", WanjiaApplication.getAppContext().getString(R.string.inventory_money_yuan, MoneyUtils.toPlainString2(record.drugRetailPrice)), StringUtils2.safeText(record.goodsDispenseUnitName)));
            }
            // The total uses formatYuan on sumPrice, whichever unit the price line chose.
            accountView.setText(MoneyUtils.formatYuan(record.sumPrice));
        }
    }
}

/*
 * Shows each DrugInitBean as a stock-count row with barcode, name plus package spec, type, store
 * quantity with unit, and retail price per store unit. getView inflates or recycles a row through
 * the ViewHolder in its tag, then rewrites every text on each call. Text fields that may be null
 * go through StringUtils2.orEmpty before they are formatted into string resources.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * 库存盘点
 */
public class InventoryDrugAdapter extends BaseListAdapter<DrugInitBean> {

    public InventoryDrugAdapter(Context context, List<DrugInitBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with a null root, so the row's XML layout parameters are not applied.
            convertView = inflater.inflate(R.layout.item_inventory_medication,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DrugInitBean  medication = data.get(position);
        // The same fixed label is written on every row, and rewriting it keeps recycled rows
        // consistent.
        viewHolder.tvDrugStore.setText(R.string.stock_inventory);
        viewHolder.tvCode.setText(context.getString(R.string.medication_barcode,
                StringUtils2.orEmpty(medication.drugBarCode)));
        // Plain concatenation: name "A" with spec "10 ml" shows as "A (10 ml)", and a null part
        // would print as the text "null".
        viewHolder.tvDrugName.setText(medication.drugName + " (" + medication.drugSpecPackage + ")");
        viewHolder.tvCategory.setText(StringUtils2.orEmpty(medication.drugTypeName));
        // A blank quantity is replaced by "0" before MoneyUtils.toPlainNumber runs, so an empty
        // quantity with unit "box" shows the plain form of "0" followed by "box".
        String drugStoreQty = StringUtils.isBlank(medication.drugStoreQty) ? "0" :
                StringUtils2.orEmpty(medication.drugStoreQty);
        viewHolder.tvInventory.setText(MoneyUtils.toPlainNumber(drugStoreQty)
                + StringUtils2.orEmpty(medication.drugStoreUnitName));
        // The price and the store unit fill the two slots of inventory_money_unit.
        viewHolder.tvPrice.setText(context.getString(R.string.inventory_money_unit,
                MoneyUtils.toPlainNumber(medication.drugRetailPrice),
                StringUtils2.orEmpty(medication.drugStoreUnitName)));
        return convertView;
    }

    /**
     * Caches the row's six text views so a recycled row is refilled without new lookups.
     */
    static class ViewHolder{
        @BindView(R.id.tv_no)
        TextView tvCode; // 条形码
        @BindView(R.id.tv_name)
        TextView tvDrugName; // 药品名称
        @BindView(R.id.tv_category)
        TextView tvCategory; // 药材类型
        @BindView(R.id.tv_valid_count)
        TextView tvInventory; // 有效库存
        @BindView(R.id.tv_price)
        TextView tvPrice; // 零售价
        @BindView(R.id.tv_drug_store)
        TextView tvDrugStore; // 适用库存 盘点库存

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

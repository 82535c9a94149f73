/*
 * Lists medication stock records, one row each with code, name and package spec, type, total and
 * valid stock, retail price per unit and a warning icon. The ViewHolder inflates its own row, and
 * getView tags that row with it so recycled rows reuse the holder. bind rewrites every view from
 * the record each time. It picks the price unit by goods type name and shows the icon only for a
 * warning flag of "1". Texts are formatted through the application context's string resources and
 * MoneyUtils.toPlainNumber.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.InventoryMedicationBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils2;

public class InventoryMedicationListAdapter extends BaseListAdapter<InventoryMedicationBean> {

    public InventoryMedicationListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView != null) {
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            // The holder inflates the row and binds its fields, and the same root view is then
            // tagged and returned so later calls find the holder again.
            mHolder = new ViewHolder(R.layout.item_inventory_medication, inflater, context);
            convertView = mHolder.getRootView();
            convertView.setTag(mHolder);
        }
        mHolder.bind(data.get(position));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_no)
        TextView tvMedicationNo;
        @BindView(R.id.tv_name)
        TextView tvMedicationName;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.tv_count)
        TextView tvMedicationCount;
        @BindView(R.id.tv_valid_count)
        TextView tvMedicationValidCount;
        @BindView(R.id.tv_price)
        TextView tvMedicationPrice;
        @BindView(R.id.iv_warn_flag)
        ImageView ivWarnFlag;

        View rootView;
        Context context;

        public ViewHolder(int layoutID, LayoutInflater inflater, final Context context) {
            // A null root means the row's XML layout parameters are not applied.
            rootView = inflater.inflate(layoutID, null);
            this.context = context;
            ButterKnife.bind(this, rootView);
        }

        /**
         * Refills every view from one record, so nothing from the item a recycled row showed
         * before remains.
         */
        public void bind(InventoryMedicationBean bean) {
            tvMedicationNo.setText(WanjiaApplication.getAppContext().getString(R.string.medication_no, bean.getGoodsCode()));
            // String.format prints a null name or spec as the text "null", for example "A (null)".
            tvMedicationName.setText(String.format("%s (%s)", bean.getGoodsName(), bean.getGoodsPackageSpec()));
            tvCategory.setText(bean.getGoodsTypeName());

            // Only for type names exactly "材料" or "中草药" does the price use the dispense unit: with
            // dispense unit "g" and store unit "bag", the price reads per "g" while both stock
            // counts still use "bag".
            String numUnit = "材料".equals(bean.getGoodsTypeName()) || "中草药".equals(bean.getGoodsTypeName()) ? bean.getGoodsDispenseUnitName() : bean.getGoodsStoreUnitName();
            // The valid quantity is read straight from the field, not through a getter like the
            // other values.
            String validStoreQty = MoneyUtils.toPlainNumber(bean.goodsValideStoreUnitQty);
            String inventoryCount = MoneyUtils.toPlainNumber(bean.getGoodsStoreUnitQty());
            String storeUnit = StringUtils2.orEmpty(bean.getGoodsStoreUnitName());
            // Total stock comes with its label. Valid stock is shown as a bare quantity plus unit.
            tvMedicationCount.setText(WanjiaApplication.getAppContext().getString(R.string.inventory_total_stock_count, inventoryCount + storeUnit));
            tvMedicationValidCount.setText(String.format("%s%s", validStoreQty, storeUnit));
            tvMedicationPrice.setText(WanjiaApplication.getAppContext().getString(R.string.inventory_money_unit,
                    MoneyUtils.toPlainNumber(bean.getGoodsRetailPrice()),
                    StringUtils2.orEmpty(numUnit)));
            // Any other value, including null, hides the icon, and both branches set visibility so
            // a recycled row never keeps an old icon.
            if ("1".equals(bean.getInventoryWarnFlag())) {//1预警
                ivWarnFlag.setVisibility(View.VISIBLE);
            } else {
                ivWarnFlag.setVisibility(View.GONE);
            }
        }

        /**
         * Returns the row this holder inflated and bound, for getView to tag and hand to the list.
         */
        public View getRootView() {
            return rootView;
        }
    }
}

/*
 * Lists inventory records with one row each for the order number, drug name and total price, plus
 * an extra view that shows only under the final row. getView inflates or recycles a row, then
 * hands the record to ViewHolder.bind together with a flag telling whether this position is the
 * last in data. bind rewrites every field on each call, so recycled rows carry nothing over.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.InventoryBean;

import java.util.List;

public class InventoryAdapter extends BaseListAdapter<InventoryBean> {
    /**
     * Prefix placed before every non-empty total price shown in the value column.
     */
    private static String currencySymbol = "\u00A5";

    public InventoryAdapter(Context context, List<InventoryBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            // Passing the parent with attach false keeps the row's XML layout parameters without
            // adding the row to the list itself.
            convertView = inflater.inflate(R.layout.item_inventory_in_out, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        InventoryBean inventoryBean = data.get(position);
        // Only the last index passes true; for a list of three records only position 2 does.
        if (position == (data.size() - 1))
            mHolder.bind(inventoryBean, true);
        else
            mHolder.bind(inventoryBean, false);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_inventory_number)
        TextView number;
        @BindView(R.id.tv_inventory_name)
        TextView name;
        @BindView(R.id.tv_inventory_value)
        TextView value;
        @BindView(R.id.view)
        View view;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * Fills one row from a record; isHide decides whether the extra view is visible.
         */
        public void bind(InventoryBean inventoryBean, boolean isHide) {
            number.setText(inventoryBean.getOrderNo());
            name.setText(inventoryBean.getDrugName());
            // An empty price and the literal text "null" both blank the value; a price of "12.50"
            // instead shows as currencySymbol followed by 12.50.
            if (TextUtils.isEmpty(inventoryBean.getTotalPrice()) || "null".equals(inventoryBean.getTotalPrice())) {
                value.setText("");
            } else {
                value.setText(currencySymbol + inventoryBean.getTotalPrice());
            }

            // isHide true makes the view visible, so it appears only on the row getView marked as
            // last.
            view.setVisibility(isHide ? View.VISIBLE : View.GONE);


        }
    }
}

/*
 * Lists medication batch beans, one row each: batch number, name with package spec, valid date,
 * and quantity with unit and purchase price. Rows are recycled through the holder in the view tag.
 * The hideBatch flag given at construction hides the batch container on every row.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MedicationBatchBean;
import com.braravan.clinic.app.utils.BigDecimalUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils2;

public class MedicationBatchAdapter extends BaseListAdapter<MedicationBatchBean> {

    private boolean hideBatch;

    public MedicationBatchAdapter(Context context, boolean hideBatch) {
        super(context);
        this.hideBatch = hideBatch;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating against parent without attaching lets the row take its layout params from
            // the list.
            convertView = inflater.inflate(R.layout.item_medication_batch, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        MedicationBatchBean item = data.get(position);
        // Visibility is set on every bind, so a recycled row follows the adapter's flag too.
        holder.rlBatch.setVisibility(hideBatch ? View.GONE : View.VISIBLE);
        holder.tvMedicationNo.setText(context.getString(R.string.batch_no, StringUtils2.orEmpty(item.getBatchNum())));
        holder.tvMedicationName.setText(item.getGoodsName() + "(" + StringUtils2.orEmpty(item.getGoodsPackageSpec()) + ")");
        if (!TextUtils.isEmpty(item.getValidDate())) {
            holder.tvDate.setText(item.getValidDate());
            holder.tvDate.setVisibility(View.VISIBLE);
        } else {
            // With no valid date the view keeps placeholder text but is INVISIBLE, so it still
            // takes its space in the row while showing nothing.
            holder.tvDate.setText("2014-00-00");
            holder.tvDate.setVisibility(View.INVISIBLE);
        }
        // Before they go into the count_price_value string with the unit name, the quantity goes
        // through BigDecimalUtils.formatString with 2 as its first argument and the price goes
        // through MoneyUtils.toPlainNumber.
        holder.tvNumPrice.setText(context.getString(R.string.count_price_value, BigDecimalUtils.formatString(2, item.getGoodsStoreUnitQty()), StringUtils2.orEmpty(item.getGoodsStoreUnitName()), MoneyUtils.toPlainNumber(item.getGoodsPurchasePrice())));
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_no)
        TextView tvMedicationNo;
        @BindView(R.id.tv_medication_name)
        TextView tvMedicationName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_num_price)
        TextView tvNumPrice;
        @BindView(R.id.rl_batch)
        RelativeLayout rlBatch;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

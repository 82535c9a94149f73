/*
 * Lists medication stock-in and stock-out entries. getView recycles rows through the holder kept
 * in the view tag. The holder inflates its own layout and binds a bean: entry number, type, name
 * with spec, signed and colored quantity, operator, date and total price. setMedicationCount reads
 * the sign of the quantity to choose its color and whether to prefix a plus.
 */
package com.braravan.clinic.app.adapter;

import java.math.BigDecimal;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.MedicationInOutBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

public class MedicationInOutAdapter extends BaseListAdapter<MedicationInOutBean> {

    public MedicationInOutAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The holder inflates the row itself with no parent, and the adapter takes the view
            // from it to store the tag.
            holder = new ViewHolder(R.layout.item_medication_inout, inflater);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }
        holder.bind(data.get(position));
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_medication_name)
        TextView tvMedicationName;
        @BindView(R.id.tv_count)
        TextView tvMedicationCount;
        @BindView(R.id.tv_operate_name)
        TextView tvOperateName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        View itemView;

        public ViewHolder(int layoutId, LayoutInflater inflater) {
            itemView = inflater.inflate(layoutId, null);
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bind(MedicationInOutBean bean) {
            // The entry number goes into the medication_inout_no string through the application
            // context, since the holder keeps no Context of its own.
            tvNo.setText(WanjiaApplication.getAppContext().getString(R.string.medication_inout_no, bean.getEntryNo()));
            setMedicationCount(bean.getEntryQty(), StringUtils2.orEmpty(bean.drugUnit));
            tvType.setText(bean.getInOutTypeName());
            tvMedicationName.setText(String.format("%s(%s)", bean.getGoodsName(), bean.getGoodsPackageSpec()));
            tvOperateName.setText(bean.getEntryUser());
            tvDate.setText(bean.getEntryDate());
            // A blank total price shows nothing; otherwise the 元 unit is appended.
            tvPrice.setText(StringUtils.isBlank(bean.getTotalPrice()) ? "" : bean.getTotalPrice() + "元");
        }

        public void setMedicationCount(String count, String unit) {
            try {
                // String.valueOf turns a null count into the text null, which BigDecimal rejects,
                // so a null count lands in the catch branch. For example, -3 gives signum -1 and
                // shows in the first color without a plus. 5 gives 1 and is prefixed with + in the
                // second color. 0.00 gives 0 and shows a literal 0.
                int c = new BigDecimal(String.valueOf(count)).signum();
                if (c < 0) {
                    tvMedicationCount.setText(Html.fromHtml("<font color=\"#008B45\">" + MoneyUtils.toPlainNumber(count) + "</font>" + unit));
                } else if (c > 0) {
                    tvMedicationCount.setText(Html.fromHtml("<font color=\"#fe3b2f\">+" + MoneyUtils.toPlainNumber(count) + "</font>" + unit));
                } else {
                    tvMedicationCount.setText(Html.fromHtml("<font color=\"#fe3b2f\">0</font>" + unit));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tvMedicationCount.setText(Html.fromHtml("<font color=\"#fe3b2f\">" + MoneyUtils.toPlainNumber(count) + "</font>" + unit));
            }
        }
    }
}

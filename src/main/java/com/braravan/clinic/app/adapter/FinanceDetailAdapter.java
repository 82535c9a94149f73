/*
 * Lists income per day, one row per entry, with the date in the name view and the income in the
 * value view. getView inflates a new row or reuses a recycled one. It then writes the date as is
 * and passes the income through MoneyUtils.formatYuan before it is shown.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.FinanceBenefitDetailResponse;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class FinanceDetailAdapter extends BaseListAdapter<FinanceBenefitDetailResponse.ResultBean.IncomeByDayBean> {


    private DecimalFormat format = new DecimalFormat("##0.0");

    public FinanceDetailAdapter(Context context, List<FinanceBenefitDetailResponse.ResultBean.IncomeByDayBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the row's root layout params are
            // resolved but the list itself adds the view.
            convertView = inflater.inflate(R.layout.item_finance_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FinanceBenefitDetailResponse.ResultBean.IncomeByDayBean itemData = data.get(position);
        // Entries must be non-null, because getDate and getIncome are called without a check.
        viewHolder.IncomeName.setText(itemData.getDate());
        StringUtils.setTextOrEmpty(viewHolder.IncomeValue, MoneyUtils.formatYuan(itemData.getIncome()));
        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    class ViewHolder {
        @BindView(R.id.item_income_name)
        TextView IncomeName;
        @BindView(R.id.item_income_value)
        TextView IncomeValue;
        @BindView(R.id.ll_header)
        LinearLayout llHeader;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists the products of a sub-agreement, one row per item showing name, price with a unit suffix,
 * settlement method and validity period. Rows are reused through the view tag. A new row is
 * inflated only when the list passes no convertView, and its holder is stored on it for later
 * calls. bindPosition then reads the item at that position from the inherited data list and writes
 * all four fields.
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
import com.braravan.clinic.app.model.response.SettlementBillAgreementResponse;

/**
 * 类描述：子协议产品信息适配器
 */
public class SubAgreementPrdInfoAdapter extends BaseListAdapter<SettlementBillAgreementResponse.SubAgreementPrdInfo> {

    /**
     * bindPosition reads the price unit string through this context.
     */
    private Context context;

    public SubAgreementPrdInfoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_settlement_agreement_prd_info, inflater);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        }
        holder.bindPosition(position);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_settlement_bill_prd_name)
        TextView tvPrdName;

        @BindView(R.id.tv_settlement_bill_prd_price)
        TextView tvPrdPrice;

        @BindView(R.id.tv_settlement_bill_pay_type)
        TextView tvPrdPayType;

        @BindView(R.id.tv_settlement_bill_prd_period)
        TextView tvPrdPeriod;

        View rootView;

        public ViewHolder(int resId, LayoutInflater inflater) {
            rootView = inflater.inflate(resId, null);
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        public void bindPosition(int position) {
            SettlementBillAgreementResponse.SubAgreementPrdInfo prd = data.get(position);
            if (prd != null) {
                tvPrdName.setText(prd.prdName);
                // The price is joined to the unit string with no formatting, so a price of 12.5
                // appears as 12.5 directly followed by the unit text.
                tvPrdPrice.setText(prd.price + context.getString(R.string.yuan));
                tvPrdPayType.setText(prd.settleMethodDesc);
                // The period reads begin date, a spaced dash, then end date; a null date string
                // becomes the text "null" through string concatenation.
                tvPrdPeriod.setText(prd.beginDateStr + " - " +  prd.endDateStr);
            }
        }
    }
}

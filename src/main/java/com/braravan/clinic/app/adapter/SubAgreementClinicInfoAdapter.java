/*
 * Shows a list of sub-agreement clinic entries, one row per item with name, address and phone.
 * getView reuses a recycled row when the list hands one back, reading the holder from the view's
 * tag. Otherwise it inflates a fresh row and stores the holder as the tag. Either way, the holder
 * then fills the row from the item at that position in the inherited data list.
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
 * 类描述：子协议诊所信息适配器
 */
public class SubAgreementClinicInfoAdapter extends BaseListAdapter<SettlementBillAgreementResponse.SubAgreementClinicInfo> {

    private Context context;

    public SubAgreementClinicInfoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row always carries a holder tag, because the else branch sets it on every row
        // this adapter creates.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_settlement_agreement_clinic_info, inflater);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        }
        holder.bindPosition(position);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_settlement_bill_clinic_name)
        TextView tvClinicName;

        @BindView(R.id.tv_settlement_bill_clinic_address)
        TextView tvClinicAddress;

        @BindView(R.id.tv_settlement_bill_clinic_phone)
        TextView tvClinicPhone;

        View rootView;

        public ViewHolder(int resId, LayoutInflater inflater) {
            rootView = inflater.inflate(resId, null);
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        public void bindPosition(int position) {
            // A null entry leaves the text the row already shows; no field is cleared.
            SettlementBillAgreementResponse.SubAgreementClinicInfo clinic = data.get(position);
            if (clinic != null) {
                tvClinicName.setText(clinic.clinicName);
                tvClinicAddress.setText(clinic.clinicAddress);
                tvClinicPhone.setText(clinic.clinicPhone);
            }
        }
    }
}

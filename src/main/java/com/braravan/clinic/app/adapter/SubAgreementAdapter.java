/*
 * Shows one row per sub-agreement, each with its number, status, name and two nested lists, one of
 * clinic entries and one of product entries. On each bind, getView builds new child adapters and
 * backing lists, attaches them to the row's nested list views, then fills the lists from the
 * agreement and notifies. The agreements list is kept as passed and read directly by getCount,
 * getItem and getView.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.SettlementBillAgreementResponse;
import com.braravan.clinic.app.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算账单-二级代理合同适配器
 */
public class SubAgreementAdapter extends BaseAdapter {

    private Context context;
    /**
     * These fields hold only the child adapters and lists from the latest getView call. Each row's
     * nested list view keeps its own adapter reference, so earlier rows keep showing their own
     * data.
     */
    private SubAgreementClinicInfoAdapter clinicAdapter;
    private SubAgreementPrdInfoAdapter prdAdapter;
    private List<SettlementBillAgreementResponse.SubAgreementClinicInfo> clinicInfos = new
            ArrayList<>();
    private List<SettlementBillAgreementResponse.SubAgreementPrdInfo> prdInfos = new ArrayList<>();

    List<SettlementBillAgreementResponse.PrdSubAgreement> agreements = new ArrayList<>();

    public SubAgreementAdapter(Context context, List<SettlementBillAgreementResponse
            .PrdSubAgreement> agreements) {
        this.context = context;
        this.agreements = agreements;
    }

    @Override
    public int getCount() {
        return this.agreements.size();
    }

    @Override
    public Object getItem(int position) {
        return this.agreements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AgreementViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout
                            .item_settlement_sub_agreement,
                    null);
            viewHolder = new AgreementViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AgreementViewHolder) convertView.getTag();
        }

        // The adapters receive the list objects and are attached before any entries exist. The
        // entries are added later through addAll, each followed by notifyDataSetChanged.
        clinicAdapter = new SubAgreementClinicInfoAdapter(this.context);
        prdAdapter = new SubAgreementPrdInfoAdapter(context);

        // Fresh lists are made on every bind so each row keeps its own agreement's entries and
        // nothing from the previously bound agreement carries over.
        clinicInfos = new ArrayList<>();
        prdInfos = new ArrayList<>();
        clinicAdapter.setData(clinicInfos);
        prdAdapter.setData(prdInfos);

        viewHolder.lvSecondParty.setAdapter(clinicAdapter);
        viewHolder.lvPrd.setAdapter(prdAdapter);

        SettlementBillAgreementResponse.PrdSubAgreement agreement = agreements.get(position);
        // A null agreement leaves a recycled row's texts unchanged, but its nested lists have
        // already been swapped for empty ones above.
        if (agreement != null) {
            viewHolder.tvSubAgreementNo.setText(agreement.contractNo); // 签约合同编号
            viewHolder.tvSubAgreementStatus.setText(agreement.subStatus); // 合同状态
            viewHolder.tvSubAgreementName.setText(agreement.contractName); // 合同名称

            // A null or empty sub-list adds nothing, so that nested list stays empty and its
            // adapter is not notified.
            if (agreement.clinicInfoList != null && agreement.clinicInfoList.size() > 0) {
                clinicInfos.addAll(agreement.clinicInfoList);
                clinicAdapter.notifyDataSetChanged();
            }
            if (agreement.prdInfoList != null && agreement.prdInfoList.size() > 0) {
                prdInfos.addAll(agreement.prdInfoList);
                prdAdapter.notifyDataSetChanged();
            }
        }
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching _ViewBinding
     * class.
     */
    static class AgreementViewHolder {
        @BindView(R.id.tv_second_party_agreement_no)
        TextView tvSubAgreementNo; //二级代理协议编号

        @BindView(R.id.tv_second_party_agreement_status)
        TextView tvSubAgreementStatus; //代理协议状态

        @BindView(R.id.tv_second_party_agreement_name)
        TextView tvSubAgreementName; //代理协议名称

        @BindView(R.id.list_second_party)
        ListViewForScrollView lvSecondParty; //二级代理商信息

        @BindView(R.id.list_prd)
        ListViewForScrollView lvPrd; //产品明细

        public AgreementViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

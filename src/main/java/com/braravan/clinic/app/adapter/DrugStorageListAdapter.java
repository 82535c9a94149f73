/*
 * Lists stored drugs as rows. Each row shows the barcode, approval number and producer through
 * prefixed string resources, plus the name with its package specification in parentheses. Rows
 * reuse the holder kept in the view tag, and every field passes through StringUtils2.safeString
 * before display.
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
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class DrugStorageListAdapter extends BaseListAdapter<DrugInitBean> {
	public DrugStorageListAdapter(Context context, List<DrugInitBean> data) {
		super(context, data);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder hld;
		if (null == view) {
			view = inflater.inflate(R.layout.item_drug_storage_list, null);
			hld = new ViewHolder(view);
			view.setTag(hld);
		} else {
			hld = (ViewHolder) view.getTag();
		}

		DrugInitBean drug = data.get(i);
		// The string resources take the value as a format argument, so the prefix text and where
		// the value sits in it come from resources.
		hld.m_tvBarcode.setText(context.getString(R.string.medicine_barcode_prefix, StringUtils2.safeString(drug.drugBarCode)));
		hld.m_tvApproval.setText(context.getString(R.string.medicine_approval_prefix, StringUtils2.safeString(drug.sfdaApprovalNum)));
		hld.m_tvProducer.setText(context.getString(R.string.medicine_producer_prefix, StringUtils2.safeString(drug.vendorName)));
		// For example, the name "A" with the package "10 tablets" shows as "A (10 tablets)"; the
		// parentheses are added even when the specification is empty.
		hld.m_tvName.setText(StringUtils2.safeString(drug.drugName) + " (" + StringUtils2.safeString(drug.drugSpecPackage) + ")");

		return view;
	}

	static class ViewHolder {
		@BindView(R.id.tv_barcode) TextView m_tvBarcode;
		@BindView(R.id.tv_approval) TextView m_tvApproval;
		@BindView(R.id.tv_name) TextView m_tvName;
		@BindView(R.id.tv_producer) TextView m_tvProducer;

		public ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
}

/*
 * Lists charge records that have an amount owed, one row each, showing the date, the amount and a
 * tick when the record is selected. The caller owns the selection state in each bean's isTicked
 * flag and registers an OweRecordClickListener. Tapping a row reports its position through that
 * listener, and the caller is expected to update the data and refresh the list. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MobileChargeRefundPayRecordBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.List;

public class MobileChargePayRefundAdapter extends BaseListAdapter<MobileChargeRefundPayRecordBean> {

	/**
	 * Called without a null check, so setListener must run before any row can be clicked.
	 */
	private OweRecordClickListener listener;

	public MobileChargePayRefundAdapter(Context context,List<MobileChargeRefundPayRecordBean> list){
		super(context,list);
	}

	public void setListener(OweRecordClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null){
			convertView = inflater.inflate(R.layout.item_mobile_charge_refund_pay,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		MobileChargeRefundPayRecordBean bean = data.get(position);
		// An empty or missing date is cleared rather than left alone, so a recycled row never
		// shows an old record's date.
		if (!StringUtils.isEmpty(bean.chargeDate)){
			holder.tvOweDate.setText(bean.chargeDate);
		}else {
			holder.tvOweDate.setText("");
		}

		holder.tvOweAmt.setText(MoneyUtils.formatYuan(bean.oweMoney));

		// GONE rather than INVISIBLE, so an unticked row takes no space for the icon.
		holder.ivTicked.setVisibility(bean.isTicked ? View.VISIBLE : View.GONE);

		// A new listener is set on every bind, so the position it captures always matches the
		// row's current data.
		holder.llOweRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRecordClick(position);
			}
		});

		return convertView;
	}

	/**
	 * Receives the adapter position of the tapped record row.
	 */
	public interface OweRecordClickListener{
		void onRecordClick(int position);
	}
	static class ViewHolder{
		@BindView(R.id.tv_owe_date)
		TextView tvOweDate;
		@BindView(R.id.tv_owe_amt)
		TextView tvOweAmt;
		@BindView(R.id.ll_owe_record)
		LinearLayout llOweRecord;
		@BindView(R.id.iv_ticked)
		ImageView ivTicked;

		public ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
}

/*
 * Lists purchased insurance records, one row per record, showing its name, payment state,
 * thumbnail, creation date and policy number. getView inflates a row and binds a holder only when
 * no recycled view is offered, then rewrites every field from the record at that position.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.PaidInsuranceRecordBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 已经购买的保险记录
 */

public class PaidInsuranceRecordAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument, so passing null makes getCount throw a
     * NullPointerException.
     */
    private List<PaidInsuranceRecordBean> records = new ArrayList<>();
    private Context                        context;

    public PaidInsuranceRecordAdapter(Context context, List<PaidInsuranceRecordBean> records) {
        super();
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when records change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaidInsuranceRecordHolder holder = null;
        // The holder is created only with a new row and stored as its tag; recycled rows fetch it
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.insure_record_item, null);
            holder = new PaidInsuranceRecordHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PaidInsuranceRecordHolder) convertView.getTag();
        }
        PaidInsuranceRecordBean record = records.get(position);
        holder.tvInsuranceType.setText(record.insuranceName);
        // PAY_SUCCESS is the receiver of equals, so a null paymentState shows the in-progress text
        // instead of throwing.
        holder.tvInsuranceStatus.setText(PaidInsuranceRecordBean.PAY_SUCCESS.equals(record.paymentState) ? R.string.insurace_success : R.string.insurace_ing);
        // The thumbnail URL is the image root URL from UserSession followed by miniImg;
        // icon_insurance_default is passed as the default image.
        ImageLoader.loadImageDefault(UserSession.getInstance().getImageRootUrl() + record.miniImg, holder.ivInsuranceType, R.drawable.icon_insurance_default);
        // A null createDate sets empty text, so a recycled row does not keep the previous record's
        // date.
        holder.tvInsuranceDate.setText(record.createDate != null ? DateUtils.formatTime("yyyy-MM-dd", record.createDate) : "");

        // The text is always set, even when the next line hides the view.
        holder.tvInsuranceId.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.insurance_id , StringUtils2.toDisplayString(record.applyPolicyNo)));
        // INVISIBLE keeps the row height the same whether or not a policy number exists.
        holder.tvInsuranceId.setVisibility(TextUtils.isEmpty(record.applyPolicyNo) ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to its adapter.
     */
    static class PaidInsuranceRecordHolder {
        @BindView(R.id.tv_insurance_type)
        TextView  tvInsuranceType;
        @BindView(R.id.tv_insurance_date)
        TextView  tvInsuranceDate;
        @BindView(R.id.tv_insurance_status)
        TextView  tvInsuranceStatus;
        @BindView(R.id.iv_insurance_type)
        ImageView ivInsuranceType;
        @BindView(R.id.tv_insurance_id)
        TextView  tvInsuranceId;

        public PaidInsuranceRecordHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

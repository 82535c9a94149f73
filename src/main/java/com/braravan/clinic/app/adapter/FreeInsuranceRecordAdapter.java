/*
 * Shows insurance records as rows. Each row has a product name, a status, an icon chosen by policy
 * name, a creation date and a masked policy number. getView inflates insure_record_item once per
 * new row view and caches a FreeInsuranceRecordHolder in the tag. It then sets every field from
 * the record at that position, so nothing from a recycled row survives. The record list comes from
 * the constructor and is held by reference.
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
import com.braravan.clinic.app.bean.FreeInsuranceRecordBean;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class FreeInsuranceRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor overwrites this empty list with the caller's list. A null argument would
     * make getCount throw.
     */
    private List<FreeInsuranceRecordBean> records = new ArrayList<>();

    public FreeInsuranceRecordAdapter(Context context, List<FreeInsuranceRecordBean> records) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FreeInsuranceRecordHolder freeInsuranceRecordHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.insure_record_item, null);
            // The holder binds its fields in its constructor, so the holder is ready as soon as it
            // is stored in the tag.
            freeInsuranceRecordHolder = new FreeInsuranceRecordHolder(convertView);
            convertView.setTag(freeInsuranceRecordHolder);
        } else {
            freeInsuranceRecordHolder = (FreeInsuranceRecordHolder) convertView.getTag();
        }
        FreeInsuranceRecordBean bean  = records.get(position);
        // The row title comes from insuranceName, while the icon below is chosen from policyName.
        freeInsuranceRecordHolder.tvInsuranceType.setText(bean.insuranceName);
        // As on the detail screen: with no policyStatus, no policyNo gives insurace_ing and a
        // policyNo gives insurace_success; otherwise a paid record gives insurace_success.
        if(TextUtils.isEmpty(bean.policyStatus)){
            freeInsuranceRecordHolder.tvInsuranceStatus.setText(TextUtils.isEmpty(bean.policyNo) ? R.string.insurace_ing : R.string.insurace_success);
        }else{
            freeInsuranceRecordHolder.tvInsuranceStatus.setText(FreeInsuranceRecordBean.PAY_SUCCESS.equals(bean.paymentState) ? R.string.insurace_success : R.string.insurace_ing);
        }

        // Only these three exact policy names get an icon. Any other name, including null, clears
        // the image so that a recycled row does not keep the previous icon.
        if("医护人员意外险".equals(bean.policyName)){
            freeInsuranceRecordHolder.ivInsuranceType.setImageResource(R.drawable.icon_insurance_yh);
        }else if("公共交通意外险".equals(bean.policyName)){
            freeInsuranceRecordHolder.ivInsuranceType.setImageResource(R.drawable.icon_insurance_gg);
        }else if("平安医疗责任保险".equals(bean.policyName)){
            freeInsuranceRecordHolder.ivInsuranceType.setImageResource(R.drawable.icon_insurance_yz);
        }else{
            freeInsuranceRecordHolder.ivInsuranceType.setImageDrawable(null);
        }
        // A null createDate gives an empty date, and any other value is formatted with the
        // yyyy-MM-dd pattern.
        freeInsuranceRecordHolder.tvInsuranceDate.setText(bean.createDate==null? "" : DateUtils.formatDate("yyyy-MM-dd",bean.createDate));
        // The text is set even when policyNo is empty and is then hidden by the next line. It uses
        // the application context's resources, not the adapter's context.
        freeInsuranceRecordHolder.tvInsuranceId.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.insurance_id,StringUtils2.maskPolicyNo(bean.policyNo)));
        // INVISIBLE, unlike GONE, keeps the id's space, so rows with and without a policy number
        // keep the same layout.
        freeInsuranceRecordHolder.tvInsuranceId.setVisibility(TextUtils.isEmpty(bean.policyNo) ? View.INVISIBLE:View.VISIBLE );


        return convertView;
    }

    static class FreeInsuranceRecordHolder {
        @BindView(R.id.tv_insurance_type)
        TextView tvInsuranceType;
        @BindView(R.id.tv_insurance_date)
        TextView tvInsuranceDate;
        @BindView(R.id.tv_insurance_status)
        TextView tvInsuranceStatus;
        @BindView(R.id.iv_insurance_type)
        ImageView ivInsuranceType;
        @BindView(R.id.tv_insurance_id)
        TextView tvInsuranceId;

        public FreeInsuranceRecordHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists per-day treatment statistics, one row per entry, showing the date with its appointment
 * count and treatment count. getView inflates item_business_detail, keeps the bound ViewHolder in
 * the view tag for reuse, and rewrites all three texts on every call, so recycled rows never show
 * stale values.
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
import com.braravan.clinic.app.model.response.BusinessDetailResponse;

import java.util.List;

public class BusinessDetailAdapter extends BaseListAdapter<BusinessDetailResponse.ResultBean.TreatmentCountByDayBean> {

    public BusinessDetailAdapter(Context context, List<BusinessDetailResponse.ResultBean.TreatmentCountByDayBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with false lets the row take layout params from the list while
            // leaving it to the list to attach the row.
            convertView = inflater.inflate(R.layout.item_business_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BusinessDetailResponse.ResultBean.TreatmentCountByDayBean bean = data.get(position);
        holder.BusinessName.setText(bean.getDate());
        // String.valueOf turns each count into text, so a numeric count is shown as digits instead
        // of going to setText's int resource-id overload.
        holder.AppointCount.setText(String.valueOf(bean.getAppointmentCount()));
        holder.TreatCount.setText(String.valueOf(bean.getTreatmentCount()));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_appoint_count)
        TextView AppointCount;
        @BindView(R.id.item_business_name)
        TextView BusinessName;
        @BindView(R.id.item__treat_count)
        TextView TreatCount;
        @BindView(R.id.ll_header)
        LinearLayout llHeader;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows per-doctor workload rows, each with the doctor's name, treatment count and earning.
 * getView inflates the row against its parent without attaching it, and it reuses the tagged
 * holder when a recycled view is passed in. Filling in the texts is left to the holder's bindData.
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
import com.braravan.clinic.app.bean.DoctorWorkloadDetailBean;

import java.util.List;

public class DoctorWorkloadDetailAdapter extends BaseListAdapter<DoctorWorkloadDetailBean> {
    public DoctorWorkloadDetailAdapter(Context context, List<DoctorWorkloadDetailBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Passing the parent with attachToRoot false lets the layout parameters of the row
            // root in the XML be applied, while the list itself adds the view.
            view = inflater.inflate(R.layout.item_doctotwork_detail, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.bindData(data.get(i));

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.item_doctor_name)            TextView itemDoctorName;
        @BindView(R.id.item_doctor_encounters)      TextView itemDoctorEncounters;
        @BindView(R.id.item_doctor_prescription_money) TextView itemDoctorPrescriptionMoney;
        @BindView(R.id.ll_header) LinearLayout llHeader;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(DoctorWorkloadDetailBean bean) {
            // A null bean leaves the row unchanged, so a recycled view keeps the previous item's
            // texts.
            if(bean == null) return;

            itemDoctorName.setText(bean.getDoctorName());
            itemDoctorEncounters.setText(bean.getTreatmentCount());
            itemDoctorPrescriptionMoney.setText(bean.getEarning());

        }
    }
}

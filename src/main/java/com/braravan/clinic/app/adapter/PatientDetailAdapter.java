/*
 * Lists a patient's visit records, filling the date, diagnosis, visit kind and time, and doctor
 * for each row. getView inflates and binds a holder only for new rows and reuses the tagged holder
 * otherwise. Each optional piece is shown or hidden on every bind so that recycled rows carry
 * nothing over.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.List;

/**
 * 患者就诊记录adapter
 *
 */

public class PatientDetailAdapter extends BaseListAdapter<PatientTreatNoteBean> {


    /**
     * The data list and inflater used by getView come from BaseListAdapter.
     */
    public PatientDetailAdapter(Context context, List<PatientTreatNoteBean> data) {
        super(context, data);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatientDetailHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout params on the item layout's root are ignored.
            convertView = inflater.inflate(R.layout.item_patient_detail, null);
            holder = new PatientDetailHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PatientDetailHolder) convertView.getTag();
        }

        PatientTreatNoteBean item = data.get(position);
        holder.tvTreatDate.setText(item.getTreatmentDate());
        holder.tvTreatContent.setText(item.getDiagnosis());
        // The diagnosis line is removed entirely when empty, rather than left as a blank gap.
        holder.tvTreatContent.setVisibility(TextUtils.isEmpty(item.getDiagnosis()) ? View.GONE : View.VISIBLE);
        // An empty time span selects the sign_in_live label and clears the time. Otherwise
        // make_an_appoitment is shown together with the span.
        if (TextUtils.isEmpty(item.getTreatmentTimeSpan())) {
            holder.tvVisitStyle.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.sign_in_live));
            holder.tvVisitTime.setText("");
        } else {
            holder.tvVisitStyle.setText(R.string.make_an_appoitment);
            holder.tvVisitTime.setText(item.getTreatmentTimeSpan());
        }

        // The doctor line is shown only when StringUtils.isBlank rejects the name, and it is
        // hidden again on recycled rows otherwise.
        if (!StringUtils.isBlank(item.doctorName)) {

            holder.tvTreatDoctor.setVisibility(View.VISIBLE);
            holder.tvTreatDoctor.setText(WanjiaApplication.getAppContext().getString(R.string.patient_treat_doctor, item.doctorName));
        } else {

            holder.tvTreatDoctor.setVisibility(View.GONE);
        }
        return convertView;
    }


    static class PatientDetailHolder {
        @BindView(R.id.tv_treat_date)
        TextView tvTreatDate;
        @BindView(R.id.tv_treat_style)
        TextView tvTreatStyle;
        @BindView(R.id.tv_visit_style)
        TextView tvVisitStyle;
        @BindView(R.id.tv_visit_time)
        TextView tvVisitTime;
        @BindView(R.id.tv_treat_content)
        TextView tvTreatContent;
        @BindView(R.id.tv_treat_doctor)
        TextView tvTreatDoctor;

        /**
         * Fills every annotated field from the row view passed in; it must run before getView
         * reads the holder.
         */
        public PatientDetailHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

/*
 * Shows patients taken from a shift's schedule entries, one row per DoctorScheduleByShiftBean.
 * Each row shows an avatar chosen by sex, the age and a formatted name, all read from the entry's
 * patient visit. The constructor's list is used by reference until updatePatients swaps it. Rows
 * are reused through a holder stored in the view's tag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DoctorScheduleByShiftBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 *
 * 患者adapter
 * 
 */
public class PatientAdapter extends BaseAdapter {
    private List<DoctorScheduleByShiftBean> patients = null;

    private Context context;

    public PatientAdapter(Context context, List<DoctorScheduleByShiftBean> patients) {
        this.patients = patients;
        this.context = context;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, so the attached view asks getCount
     * again and rebinds the visible rows. Passing null shows an empty list.
     */
    public void updatePatients(List<DoctorScheduleByShiftBean> patients) {
        this.patients = patients;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (patients != null) {
            return patients.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so a caller needing the entry must read it
        // from its own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatientViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_patient_brief, null);

            // The child views are looked up only when a row is first inflated; a recycled row
            // reuses the holder from its tag.
            holder = new PatientViewHolder();
            holder.headIcon = (ImageView) convertView
                    .findViewById(R.id.iv_patient_headicon);
            holder.numberText = (TextView) convertView
                    .findViewById(R.id.tv_patient_num);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_patient_name);
            holder.ageText = (TextView) convertView
                    .findViewById(R.id.tv_patient_age);

            convertView.setTag(holder);
        } else {
            holder = (PatientViewHolder) convertView.getTag();
        }
        // A null bean or null visit skips binding, so the row is cleared first and stays blank.
        holder.ageText.setText("");
        holder.nameText.setText("");
        holder.headIcon.setBackgroundResource(0);
        // Positions come from getCount and stay inside the list. A null element can still appear,
        // and the check below handles it.
        DoctorScheduleByShiftBean patient = patients.get(position);
        if (patient != null) {
            DoctorScheduleByShiftBean.PatientVisit info = patient.getPatientVisit();
            if (info != null) {
                String age = info.getAge();
                holder.ageText.setText(age);
                // Sex code "2" selects the female avatar. Any other value, including null, selects
                // the male one, since equals is called on the literal.
                if ("2".equals(info.getSexCode())) {
                    holder.headIcon
                            .setBackgroundResource(R.drawable.iv_doctor_female);
                } else {
                    holder.headIcon
                            .setBackgroundResource(R.drawable.iv_doctor_male);
                }
                String name = info.getName();
                // The name goes through StringUtils2.formatName, while the age string is shown
                // exactly as returned.
                holder.nameText.setText(StringUtils2.formatName(name));
            }
        }
        return convertView;
    }

    /**
     * Plain holder, filled field by field in getView and stored as the row's tag.
     */
    static class PatientViewHolder {
        private ImageView headIcon;
        private TextView numberText;
        private TextView nameText;
        private TextView ageText;
    }

}

/*
 * Renders one list that can hold both clinic staff and patient entries. getView checks the runtime
 * type of each item and passes it to the binder for that type. Each binder reuses a recycled row
 * only when the row's tag holds its own holder class, and otherwise inflates its own layout, so
 * the two row kinds never share widgets. Items of any other type are not bound.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;

import java.util.List;

/**
 * T is not constrained. Only ClinicStaffBean and PatientBean elements produce a bound row, and the
 * context and getItem used here are inherited from BaseListAdapter.
 */
public class MixedItemAdapter<T> extends BaseListAdapter<T> {
    public MixedItemAdapter(Context context, List<T> items) {
        super(context, items);
    }

    private View bindStaffView(View convertView, ViewGroup parent, ClinicStaffBean bean) {
        StaffViewHolder holder;
        // The instanceof test rejects untagged views and recycled patient rows. A staff item
        // landing on a view that last showed a patient therefore gets a fresh staff layout instead
        // of failing on the cast below.
        if (convertView == null || !(convertView.getTag() instanceof StaffViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_staff_search, parent, false);
            holder = new StaffViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StaffViewHolder) convertView.getTag();
        }
        ImageLoader.loadImageNoFade(bean.headPhotoUrl, holder.logoView, R.drawable.icon_user_logo_default);
        holder.deptView.setText(bean.employeePostName);
        holder.nameView.setText(bean.employeeName);
        // The gender icon goes to the right of the name. Any code other than 1 or 2 clears the
        // drawables, which also removes an icon left by the recycled row's previous item.
        if (bean.sexCode == 2) {
            // 1 男，2 女
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
        } else if (bean.sexCode == 1) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        return convertView;
    }

    private View bindPatientView(View convertView, ViewGroup parent, PatientBean bean) {
        // 患者
        PatientViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof PatientViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_patient, parent, false);
            holder = new PatientViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PatientViewHolder) convertView.getTag();
        }
        // Uses the same default avatar drawable as staff rows.
        ImageLoader.loadImageNoFade(bean.getHeadPhotoUrl(), holder.logoView, R.drawable.icon_user_logo_default);
        holder.nameView.setText(bean.getName());
        // The age text is built by DateUtils from the birth date. Here the gender icon sits on the
        // age view, not on the name as in staff rows, and the same else branch clears a leftover
        // icon.
        holder.ageView.setText(DateUtils.getAgeText(bean.getPatientBirthDate()));

        if (bean.getSexCode() == 2) {
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
        } else if (bean.getSexCode() == 1) {
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
        } else {
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.visitTimeView.setText(bean.getLastTreatmentDate());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T t = getItem(position);
        if (t instanceof ClinicStaffBean) {
            return bindStaffView(convertView, parent, (ClinicStaffBean) t);
        } else if (t instanceof PatientBean) {
            return bindPatientView(convertView, parent, (PatientBean) t);
        }
        // An item of any other type returns the recycled view unbound, or null when there was
        // none.
        return convertView;
    }

    /**
     * Caches the staff row widgets so rebinding skips findViewById. Its presence as the tag is
     * what marks a view as a staff row.
     */
    private static class StaffViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView deptView;

        public StaffViewHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.civ_staff_logo);
            nameView = (TextView) view.findViewById(R.id.tv_staff_name);
            deptView = (TextView) view.findViewById(R.id.tv_staff_dept);
        }
    }

    /**
     * Caches the patient row widgets. As the tag, it marks a view as a patient row for the check
     * in bindPatientView.
     */
    private static class PatientViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView ageView;
        public TextView visitTimeView;

        public PatientViewHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.iv_patient_logo);
            nameView = (TextView) view.findViewById(R.id.tv_patient_name);
            ageView = (TextView) view.findViewById(R.id.tv_patient_age);
            visitTimeView = (TextView) view.findViewById(R.id.tv_visit_time);
        }
    }
}

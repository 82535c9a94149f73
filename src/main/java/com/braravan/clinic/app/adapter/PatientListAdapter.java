/*
 * Lists patients flat, one inflated item_my_patient row each, with the visit date and birth-date
 * age text formatted by DateUtils and a gender icon chosen by sex code. A choose icon appears only
 * when a selectedPatients list was given and selection is not disabled. Its checked state is
 * whether that list contains the row's patient. Both lists are held by reference, so the caller
 * edits the selection and refreshes the list to update the icons.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;

import java.util.List;

/**
 * 我的患者列表adapter
 */
public class PatientListAdapter extends BaseAdapter {

    private Context context;
    private List<PatientBean> patients;
    /**
     * Null hides every choose icon. Membership is tested with contains, so it follows
     * PatientBean.equals.
     */
    private List<PatientBean> selectedPatients;

    /**
     * When true, the choose icon stays hidden even if a selection list is present.
     */
    private boolean selectionDisabled = false;

    public PatientListAdapter(Context context, List<PatientBean> patients) {
        // Passes a null selection, so rows from this constructor never show a choose icon.
        this(context, patients, null);
    }

    public PatientListAdapter(Context context, List<PatientBean> patients, List<PatientBean> selectedPatients) {
        this.context = context;
        this.patients = patients;
        this.selectedPatients = selectedPatients;
    }

    public PatientListAdapter(Context context, List<PatientBean> patients, List<PatientBean> selectedPatients, boolean selectionDisabled) {
        this.context = context;
        this.patients = patients;
        this.selectedPatients = selectedPatients;
        this.selectionDisabled = selectionDisabled;
    }

    @Override
    public int getCount() {
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatientItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_patient, null);
            holder = new PatientItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PatientItemHolder) convertView.getTag();
        }
        PatientBean bean = patients.get(position);
        ImageLoader.loadImageNoFade(bean.getHeadPhotoUrl(), holder.logoView, R.drawable.icon_user_logo_default);
        // Unlike the expandable adapter, the stored date is formatted here before it is shown.
        holder.visitTimeView.setText(DateUtils.formatDate(bean.getLastTreatmentDate()));
        holder.nameView.setText(bean.getName());
        // The age text is derived from the birth date rather than from a stored age.
        holder.ageView.setText(DateUtils.formatBirthDate(bean.getPatientBirthDate()));
        if (bean.getSexCode() == 1) {
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
        } else if (bean.getSexCode() == 2) {
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
        } else {
            // Clears any gender icon left on a recycled row when the sex code is neither 1 nor 2.
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Visibility is set on every bind because a recycled row may have been visible or hidden
        // before.
        if (selectionDisabled || selectedPatients == null) {
            holder.chooseIconView.setVisibility(View.GONE);
        } else {
            holder.chooseIconView.setVisibility(View.VISIBLE);
            holder.chooseIconView.setImageResource(
                    selectedPatients.contains(bean) ? R.drawable.icon_choose_down : R.drawable.icon_choose_normal);
        }
        return convertView;
    }


    public static class PatientItemHolder {

        public ImageView logoView;
        public ImageView chooseIconView;
        public TextView nameView;
        public TextView ageView;
        public TextView visitTimeView;
        public LinearLayout contentLayout;

        public PatientItemHolder(View convertView) {
            this.chooseIconView = (ImageView)convertView.findViewById(R.id.iv_choose);
            this.logoView = (ImageView) convertView.findViewById(R.id.iv_patient_logo);
            this.nameView = (TextView) convertView.findViewById(R.id.tv_patient_name);
            this.ageView = (TextView) convertView.findViewById(R.id.tv_patient_age);
            this.visitTimeView = (TextView) convertView.findViewById(R.id.tv_visit_time);
            this.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_contenter);
        }
    }

}

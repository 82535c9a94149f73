/*
 * Lists doctors for the treatment statistics view and gives each row a rounded border. A doctor
 * contained in selectedDoctors gets a border and divider in a chart color picked by row position
 * from DoctorTreatStatisticFragment.chartColors. Every other doctor gets the common border-line
 * color. Both lists are held by reference, so changes made to those same list objects show on the
 * next getView.
 */
package com.braravan.clinic.app.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.fragment.DoctorTreatStatisticFragment;
import com.braravan.clinic.app.model.response.ClinicDoctorsResponse;

import java.util.List;

/**
 *
 * Doctor list adapter for treat statistics
 * 
 */
public class DoctorStatisticAdapter extends BaseAdapter {

    private Context context;

    /**
     * getCount and getItem use this list with no null check, so it must be non-null.
     */
    private List<ClinicDoctorsResponse.Doctor> doctors;

    /**
     * Selection is tested with contains, so it depends on how the Doctor type defines equals.
     */
    private List<ClinicDoctorsResponse.Doctor> selectedDoctors;

    /**
     * Resolved once per adapter from the application context. It is used as the border stroke
     * width.
     */
    private int itemPadding = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px2);

    private int cornerRadius = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px8);

    public DoctorStatisticAdapter(Context context, List<ClinicDoctorsResponse.Doctor> doctors,
                                  List<ClinicDoctorsResponse.Doctor> selectedDoctors) {
        super();
        this.context = context;
        this.doctors = doctors;
        this.selectedDoctors = selectedDoctors;
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorStatisticViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_statistic, null);
            holder = new DoctorStatisticViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DoctorStatisticViewHolder) convertView.getTag();
        }
        // A new drawable is built on every bind, so a recycled row never keeps the stroke of the
        // doctor it showed before.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        ClinicDoctorsResponse.Doctor doctor = doctors.get(position);
        holder.nameText.setText(doctor.doctorName);
        if (selectedDoctors.contains(doctor)) {
            // The index wraps with modulo. With 5 chart colors, row 7 uses index 2 and so shares a
            // color with row 2. The color follows the row position, not the doctor's place in
            // selectedDoctors.
            int color = DoctorTreatStatisticFragment.chartColors[position % DoctorTreatStatisticFragment.chartColors.length];
            gradientDrawable.setStroke(itemPadding, WanjiaApplication.getAppContext().getResources().getColor(color));
            holder.divider.setBackgroundColor(WanjiaApplication.getAppContext().getResources().getColor(color));
        } else {
            gradientDrawable.setStroke(itemPadding, WanjiaApplication.getAppContext().getResources().getColor(R.color.common_border_line));
            holder.divider.setBackgroundColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.common_border_line));
        }
        // setBackground exists from API level 16 (Jelly Bean); older devices use
        // setBackgroundDrawable instead. The TargetApi annotation keeps lint from flagging the
        // newer call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.container.setBackground(gradientDrawable);
        } else {
            holder.container.setBackgroundDrawable(gradientDrawable);
        }
        return convertView;
    }

    /**
     * Holder cached in each row's tag. Only the background color of the divider view is ever set.
     */
    public static class DoctorStatisticViewHolder {
        public LinearLayout container;
        public View divider;
        public TextView nameText;

        public DoctorStatisticViewHolder(View convertView) {
            container = (LinearLayout) convertView.findViewById(R.id.ll_doctor_item);
            divider = convertView.findViewById(R.id.tv_tip_rectangle);
            nameText = (TextView) convertView.findViewById(R.id.tv_doctor_name);
        }
    }
}

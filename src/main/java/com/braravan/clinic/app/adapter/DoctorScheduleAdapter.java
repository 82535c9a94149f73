/*
 * Feeds an AdapterView one row per appointment summary, each row showing an avatar image, an
 * optional name label and a booked-over-total count. Rows are inflated once and then reused
 * through a holder stored in the view's tag. Because of that reuse, getView rebinds every field on
 * each call.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.ClinicDoctorScheduleInfoResponse;
import com.braravan.clinic.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Doctor schedule brief list adapter
 * 
 */
public class DoctorScheduleAdapter extends BaseAdapter {

    /**
     * The constructor replaces this list with the caller's list and keeps it by reference. A null
     * list makes getCount report zero rows.
     */
    private List<ClinicDoctorScheduleInfoResponse.AppointInfo> appointments = new ArrayList<>();
    private Context context;

    public DoctorScheduleAdapter(Context context,
                                 List<ClinicDoctorScheduleInfoResponse.AppointInfo> appointments) {
        super();
        this.context = context;
        this.appointments = appointments;
    }

    @Override
    public int getCount() {
        if (appointments != null) {
            return appointments.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list yields null without calling get. A non-empty list is indexed
        // directly, so an out-of-range position throws.
        if (appointments != null && appointments.size() > 0) {
            return appointments.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the row and not the appointment
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleViewHolder holder;
        // A null convertView means no recycled row is available. The holder is built once here and
        // attached as the tag, so later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_schedule_brief, null);
            holder = new ScheduleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }
        ClinicDoctorScheduleInfoResponse.AppointInfo schedule = appointments.get(position);
        ImageLoader.loadImageDefault(schedule.showImgUrl, holder.headIcon, R.drawable.icon_user_logo_default);
        // Builds an HTML snippet in two font colors. For apptCount 3 and totalCount 10 the row
        // reads "3/10", with the slash and total in the second color.
        String string = "<font color=\"#ff6602\">" + schedule.apptCount + "</font><font color=\"#000000\">/" + schedule.totalCount + "</font>";
        // Visibility is set on every bind because a recycled row may still carry the state of a
        // previous appointment; an empty or null showName hides the label.
        holder.specialityText.setVisibility(TextUtils.isEmpty(schedule.showName)?View.GONE:View.VISIBLE);
        holder.specialityText.setText(schedule.showName);
        holder.scheduleCountText.setText(Html.fromHtml(string));
        return convertView;
    }

    private static class ScheduleViewHolder {
        public ImageView headIcon;
        public TextView specialityText;
        public TextView scheduleCountText;

        public ScheduleViewHolder(View convertView) {
            headIcon = (ImageView) convertView.findViewById(R.id.iv_doctor_headicon);
            specialityText = (TextView) convertView.findViewById(R.id.tv_doctor_speciality);
            scheduleCountText = (TextView) convertView.findViewById(R.id.tv_schedules_number);
        }
    }
}

/*
 * Renders attendance groups in a list, one row per AttendanceGroupBean, showing name, location,
 * time range and members. getView reuses rows through a ViewHolder kept in the view tag. It fills
 * each text from the bean and shows blank or missing values as empty text. The edit icon is wired
 * to the OnEditClickListener with the row position, so that listener must be set through
 * setOnEditClickListener before any edit icon is tapped.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.AttendanceGroupBean;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.List;

public class AttendanceGroupAdapter extends BaseListAdapter<AttendanceGroupBean> {

    private OnEditClickListener listener;

    public AttendanceGroupAdapter(Context context, List<AttendanceGroupBean> data) {
        super(context, data);
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.listener = listener;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attendance_group,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For a null bean nothing below runs, so a recycled row keeps whatever it showed before.
        AttendanceGroupBean bean = data.get(position);
        if(bean != null) {
            // Non-blank names are formatted through the attendance_group_name string resource;
            // blank names give empty text.
            holder.tvGroupName.setText(StringUtils.isBlank(bean.attendanceGroupName) ? "" :
                    WanjiaApplication.getAppContext().getString(R.string.attendance_group_name,bean.attendanceGroupName));
            holder.tvAttendancePlace.setText(bean.attendanceLocation == null||StringUtils.isBlank(bean.attendanceLocation.getName()) ? "" :
                    bean.attendanceLocation.getName());
            // Bounds are set by hand because setCompoundDrawables, unlike
            // setCompoundDrawablesWithIntrinsicBounds, does not size the drawable itself.
            if(bean.hasWifiSetting) {
                Drawable drawable= ContextCompat.getDrawable(context,R.drawable.wifi_item);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                holder.tvAttendancePlace.setCompoundDrawables(null,null,drawable,null);
            }else {
                // The icon is cleared explicitly so a recycled row that last showed a Wi-Fi group
                // loses it.
                holder.tvAttendancePlace.setCompoundDrawables(null,null,null,null);
            }
            // The time shows only when both ends are non-blank; for example, 09:00 and 18:00 give
            // "09:00 - 18:00". If either end is missing, the field is empty.
            holder.tvAttendanceTime.setText(bean.attendanceTime == null ||
                    StringUtils.isBlank(bean.attendanceTime.beginTime) ||
                    StringUtils.isBlank(bean.attendanceTime.endTime) ? "" : bean.attendanceTime.beginTime + " - " + bean.attendanceTime.endTime);
            // Non-blank names are appended, each followed by one space, so members A and B give "A
            // B " with a trailing space. A null or empty list gives an empty string.
            String members = "";
            if (!ListUtils.isEmpty(bean.attendanceMembers)) {
                for (AttendanceGroupBean.AttendanceMembers member : bean.attendanceMembers) {
                    if(!StringUtils.isBlank(member.employeeName)) {
                        members += member.employeeName + " ";
                    }
                }
            }
            holder.tvGroupMember.setText(members);
            // A new listener is attached on every bind, so a reused row reports its current
            // position rather than an old one.
            holder.ivGroupEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditClick(position);
                }
            });
        }
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_group_member)
        TextView tvGroupMember;
        @BindView(R.id.tv_attendance_place)
        TextView tvAttendancePlace;
        @BindView(R.id.tv_attendance_time)
        TextView tvAttendanceTime;
        @BindView(R.id.iv_group_edit)
        ImageView ivGroupEdit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnEditClickListener{
        void onEditClick(int position);
    }
}

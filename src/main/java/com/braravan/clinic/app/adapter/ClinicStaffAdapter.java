/*
 * Feeds a PinnedSectionListView with one flat list of ClinicStaffBean rows, where a bean's type
 * picks the layout: 0 is a staff row, 1 is a section header showing the post name, and headers are
 * the pinned rows. getView picks the holder by type, reuses it through the view tag, and binds the
 * bean. Staff rows then get their divider and the attendance-group/select-frame flag applied on
 * top of what StaffHolder.bind set. Toggling that flag re-renders the visible rows.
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

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.AddAttendanceGroupActivity;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.widget.PinnedSectionListView;

import java.util.List;

public class ClinicStaffAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private Context context;
    private List<ClinicStaffBean> staffList;
    // Whether staff rows show their attendance group name and the select frame.
    private boolean showAttendanceGroupAndSelectFrame;

    public ClinicStaffAdapter(Context context, List<ClinicStaffBean> staffList) {
        this.context = context;
        this.staffList = staffList;
    }

    /**
     * Calling notifyDataSetChanged here makes the list rebind visible rows, so the new flag takes
     * effect at once.
     */
    public void setShowAttendanceGroupAndSelectFrame(boolean show) {
        this.showAttendanceGroupAndSelectFrame = show;
        notifyDataSetChanged();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // View type 1 matches the section rows, so only headers stick to the top while scrolling.
        return viewType == 1;
    }

    @Override
    public int getCount() {
        return staffList.size();
    }

    @Override
    public Object getItem(int position) {
        return staffList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type doubles as the view type, so it must be 0 or 1 to stay within the two
        // types declared below.
        return staffList.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        // Declaring two types means the list hands back only a convertView of the same type, so
        // the tag cast in getView gets the matching holder class.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ClinicStaffBean bean = staffList.get(position);
        switch (bean.type) {
            case 0:
               StaffHolder staffHolder;
                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_add_attendance_group, null);
                    staffHolder = new StaffHolder(view);
                    view.setTag(staffHolder);
                }else {
                    staffHolder = (StaffHolder) view.getTag();
                }
                // The divider shows only when a section header follows. For rows staff, staff,
                // header, the first divider is hidden and the second is visible, and the last
                // row's divider is always hidden. Checking getCount() - 1 first keeps position + 1
                // from reading past the end.
                if (position == getCount() - 1 || (staffList.get(position + 1).type != 1)){
                       staffHolder.lineView.setVisibility(View.GONE);
                }else {
                    staffHolder.lineView.setVisibility(View.VISIBLE);
                }
                // Bind runs before the overrides below, so the flag decides the final visibility
                // of the group name and the select frame.
                staffHolder.bind(bean);
                // bind sets the select frame's visibility, so only the hidden case is overridden.
                staffHolder.groupNameText.setVisibility(showAttendanceGroupAndSelectFrame ? View.VISIBLE : View.GONE);
                if (!showAttendanceGroupAndSelectFrame) {
                    staffHolder.selectImage.setVisibility(View.GONE);
                }
                break;
            case 1:
                SectionHolder sectionHolder;
                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_clinic_staff_section, null);
                    sectionHolder = new SectionHolder(view);
                    view.setTag(sectionHolder);
                }else {
                    sectionHolder = (SectionHolder) view.getTag();
                }
                sectionHolder.bind(bean);
                break;
        }
        return view;
    }

    /**
     * Header holder; the section title comes from the bean's employeePostName.
     */
    private static class SectionHolder {
        public TextView categoryView;

        public SectionHolder(View view) {
            categoryView = (TextView) view.findViewById(R.id.tv_staff_category);
        }

        public void bind(ClinicStaffBean bean) {
            categoryView.setText(bean.employeePostName);
        }
    }

    /**
     * Holds the staff row's child views, looked up once per inflated row and then reused through
     * the view tag.
     */
    public static class StaffHolder {
        public View lineView;
        public ImageView headerImage;
        public TextView nameText;
        public TextView groupNameText;
        public TextView ageText;
        public View stoppedView;
        public ImageView selectImage;

        public StaffHolder(View view) {
            lineView = view.findViewById(R.id.v_item_line);
            headerImage = (ImageView) view.findViewById(R.id.civ_staff_header);
            nameText = (TextView) view.findViewById(R.id.tv_staff_name);
            groupNameText = (TextView) view.findViewById(R.id.group_name);
            ageText = (TextView) view.findViewById(R.id.tv_staff_age);
            stoppedView = view.findViewById(R.id.stopped_em);
            selectImage = (ImageView) view.findViewById(R.id.civ_select);
        }

        /**
         * Every branch below sets its view explicitly, so a recycled row never keeps text, icons
         * or visibility from the previous bean.
         */
        public void bind(ClinicStaffBean bean) {
            //头像
           ImageLoader.loadImageNoFade(TextUtils.isEmpty(bean.headPhotoUrl)?"":
                UserSession.getInstance().getImageRootUrl() + bean.headPhotoUrl,headerImage,R.drawable.icon_user_logo_default);
            //姓名
            nameText.setText(bean.employeeName);
            // 性别和年龄
            ageText.setText(bean.age == 0 ? "" : WanjiaApplication.getAppContext().getResources().getString(R.string.my_patients_age, bean.age));
            // A sexCode other than 1 or 2 clears the gender icon.
            if (bean.sexCode == 2) {
                ageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
            } else if (bean.sexCode == 1) {
                ageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
            } else {
                ageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            //停用
            if ("1".equals(bean.delFlag)){
                // A delFlag of "1" shows the stopped marker. Any other value, including null,
                // hides it, because the literal is the receiver of equals.
                stoppedView.setVisibility(View.VISIBLE);
            }else {
                stoppedView.setVisibility(View.GONE);
            }
            //已加入的分组
            if (!TextUtils.isEmpty(bean.attendanceGroupId)){
                // A staff member who already has a group shows that group's name; otherwise the
                // name text is cleared.
                groupNameText.setText(bean.attendanceGroupName);
                // The select frame becomes INVISIBLE, keeping its space, when the staff's
                // attendanceGroupId differs from AddAttendanceGroupActivity.currentGroupName. It
                // stays visible when they match or when the staff has no group.
                if (!bean.attendanceGroupId.equals(AddAttendanceGroupActivity.currentGroupName)){
                    selectImage.setVisibility(View.INVISIBLE);
                }else {
                    selectImage.setVisibility(View.VISIBLE);
                }
            }else {
                selectImage.setVisibility(View.VISIBLE);
                groupNameText.setText("");
            }
            // attendanceGroupSelected only picks the frame image, xuanze_1 when false and xuanze_2
            // when true; visibility was decided above.
            if (!bean.attendanceGroupSelected){
                selectImage.setImageResource(R.drawable.xuanze_1);
            }else {
                selectImage.setImageResource(R.drawable.xuanze_2);
            }
        }

    }
}

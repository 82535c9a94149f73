/*
 * Feeds an expandable patient list in one of two grouping modes. When clinicGroups is non-null its
 * entries are the groups, and each one's casUuid is the key into childMap; otherwise groups is
 * used, keyed by group id. Every group-based method repeats this choice on the stored references,
 * so the lists and map are read live on each call. Each bound view is tagged with its group and
 * child position, and headers carry -1 as the child position.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientClinicGroupBean;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PatientExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<PatientGroupBean> groups;
    /**
     * Keyed by casUuid in clinic mode or by group id otherwise; a key with no entry means that
     * group has no children.
     */
    private Map<String, List<PatientBean>> childMap;

    // 非空时按诊所分组显示，优先于groups
    private List<PatientClinicGroupBean> clinicGroups;

    public PatientExpandableAdapter(Context context, List<PatientGroupBean> groups, List<PatientClinicGroupBean> clinicGroups, Map<String, List<PatientBean>> childMap) {
        this.context = context;
        this.groups = groups;
        this.clinicGroups = clinicGroups;
        this.childMap = childMap;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The key is resolved the same way in getChildrenCount and getChildView, so all three must
        // stay in step when the grouping changes.
        String groupId;
        if (clinicGroups != null) {
            groupId = clinicGroups.get(groupPosition).getCasUuid();
        } else {
            groupId = groups.get(groupPosition).getGroupId();
        }
        return childMap.get(groupId) != null
                ? (Serializable) childMap.get(groupId).get(childPosition)
                : 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are child positions, unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_patient, null);
            holder = new ChildHolder(convertView);
            // The holder sits in the plain tag, while the keyed tags set below carry positions;
            // both coexist on the same view.
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        String groupId;
        if (clinicGroups != null) {
            groupId = clinicGroups.get(groupPosition).getCasUuid();
        } else {
            groupId = groups.get(groupPosition).getGroupId();
        }
        // No null check is made here: getChildrenCount returns 0 for a missing key, so the list
        // does not request a child row for that group.
        PatientBean bean = childMap.get(groupId).get(childPosition);

        // Positions are rewritten on every bind because a recycled view may have shown a different
        // row before.
        convertView.setTag(R.id.tag_item_group_position, Integer.valueOf(groupPosition));
        convertView.setTag(R.id.tag_item_child_position, Integer.valueOf(childPosition));

        ImageLoader.loadImageNoFade(bean.getHeadPhotoUrl(), holder.logoView, R.drawable.icon_user_logo_default);
        // The last treatment date is shown as stored, while PatientListAdapter passes it through
        // DateUtils.formatDate.
        holder.visitTimeView.setText(bean.getLastTreatmentDate());
        holder.nameView.setText(bean.getName());
        // The age is inserted into the my_patients_age string resource rather than being computed
        // from a birth date.
        holder.ageView.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.my_patients_age, bean.getAge()));
        if (bean.getSexCode() == 1) {      // 性别：1：男；2：女；
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
        } else if (bean.getSexCode() == 2) {
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
        } else {
            // Any sex code other than 1 or 2 clears the icon, which also removes one left on a
            // recycled view.
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String groupId;
        if (clinicGroups != null) {
            groupId = clinicGroups.get(groupPosition).getCasUuid();
        } else {
            groupId = groups.get(groupPosition).getGroupId();
        }
        // A group with no entry in childMap reports 0 children instead of failing.
        return childMap.get(groupId) != null
                ? childMap.get(groupId).size()
                : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns a clinic group bean or a patient group bean depending on the mode, so callers
        // must know which mode is active to cast the result.
        Serializable g = clinicGroups != null
                ? (Serializable) clinicGroups.get(groupPosition)
                : (Serializable) groups.get(groupPosition);
        return g;
    }

    @Override
    public int getGroupCount() {
        // Clinic mode wins whenever clinicGroups is non-null, even if it is empty, so an empty
        // clinic list shows no groups at all.
        return clinicGroups != null ? clinicGroups.size() : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Clinic mode hands off to its own layout and holder before the plain header path runs.
        if (clinicGroups != null) {
            return getClinicGroupView(groupPosition, isExpanded, convertView, parent);
        }
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_patient_group, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        convertView.setTag(R.id.tag_item_group_position, Integer.valueOf(groupPosition));
        // -1 marks the view as a header, since real child positions start at 0.
        convertView.setTag(R.id.tag_item_child_position, Integer.valueOf(-1));

        // A group named A with count 3 shows "A(3)". The number comes from the group bean's count,
        // not from the size of its childMap list.
        holder.groupNameView.setText(String
                .format("%s(%d)", groups.get(groupPosition).getGroupName(), groups.get(groupPosition).getCount()));
        return convertView;
    }

    // 诊所分组头：医生名 + 科室/职级 + 患者数
    private View getClinicGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ClinicGroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_patient_clinic_group, null);
            holder = new ClinicGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ClinicGroupHolder) convertView.getTag();
        }

        PatientClinicGroupBean group = clinicGroups.get(groupPosition);
        convertView.setTag(R.id.tag_item_group_position, Integer.valueOf(groupPosition));
        convertView.setTag(R.id.tag_item_child_position, Integer.valueOf(-1));

        holder.doctorNameView.setText(group.getDoctorName());
        String deptInfo;
        // In the first and third cases the same "other" format is used, with its first slot
        // holding either the rank name or the department name. For example, no department with
        // rank R fills it with R, and department D with no rank fills it with D; with both present
        // the full format gets D, R and the patient count.
        if (TextUtils.isEmpty(group.getDepartmentName())) {
            // 无科室：显示职级
            deptInfo = WanjiaApplication.getAppContext().getResources().getString(
                    R.string.my_patients_clinic_group_dept_other,
                    StringUtils2.toSafeString(group.getRankName()), group.getEmpiCount());
        } else if (!TextUtils.isEmpty(group.getRankName())) {
            // 有科室和职级
            deptInfo = WanjiaApplication.getAppContext().getResources().getString(
                    R.string.my_patients_clinic_group_dept,
                    StringUtils2.toSafeString(group.getDepartmentName()),
                    StringUtils2.toSafeString(group.getRankName()), group.getEmpiCount());
        } else {
            // 有科室无职级
            deptInfo = WanjiaApplication.getAppContext().getResources().getString(
                    R.string.my_patients_clinic_group_dept_other,
                    StringUtils2.toSafeString(group.getDepartmentName()), group.getEmpiCount());
        }
        holder.deptInfoView.setText(deptInfo);
        return convertView;
    }

    // 诊所分组头ViewHolder（医生名 + 科室信息）
    public static class ClinicGroupHolder {
        public TextView doctorNameView;
        public TextView deptInfoView;

        public ClinicGroupHolder(View convertView) {
            this.doctorNameView = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            this.deptInfoView = (TextView) convertView.findViewById(R.id.tv_dept_info);
        }
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the data changes, so they are not declared stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public static class GroupHolder {
        public TextView groupNameView;

        public GroupHolder(View convertView) {
            this.groupNameView = (TextView) convertView.findViewById(R.id.tv_patient_group_name);
        }
    }

    /**
     * Caches the four views of an item_my_patient row, looked up once when the row is inflated.
     */
    private static class ChildHolder {


        public ImageView logoView;
        public TextView nameView;
        public TextView ageView;
        public TextView visitTimeView;

        public ChildHolder(View convertView) {
            this.logoView = (ImageView) convertView.findViewById(R.id.iv_patient_logo);
            this.nameView = (TextView) convertView.findViewById(R.id.tv_patient_name);
            this.ageView = (TextView) convertView.findViewById(R.id.tv_patient_age);
            this.visitTimeView = (TextView) convertView.findViewById(R.id.tv_visit_time);
        }


    }

}

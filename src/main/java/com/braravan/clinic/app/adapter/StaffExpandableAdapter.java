/*
 * Shows staff grouped under group names: the groups list gives header order, and each name is the
 * key for its children in childrenMap. One child can be marked from outside by a group and child
 * position pair, and that row is drawn in the highlight color. Child rows show the name, up to
 * three department names, and a divider that is inset except under a group's last child.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.bean.DepartmentBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class StaffExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    private Map<String, List<ClinicStaffBean>> childrenMap;
    /**
     * Both positions start at -1, which matches no row, so nothing is highlighted until the
     * setters are called.
     */
    private int selectedChild = -1;
    private int selectedGroup = -1;

    public StaffExpandableAdapter(Context context, List<String> groups, Map<String, List<ClinicStaffBean>> childrenMap) {
        this.context = context;
        this.groups = groups;
        this.childrenMap = childrenMap;
    }

    /**
     * Neither setter refreshes the list. The highlight shows only once rows are redrawn, for
     * example after notifyDataSetChanged.
     */
    public void setSelectedChildPosition(int selectedChild) {
        this.selectedChild = selectedChild;
    }

    public void setSelectedGroupPosition(int selectedGroup) {
        this.selectedGroup = selectedGroup;
    }


    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String group = groups.get(groupPosition);
        // A group name with no entry in the map counts as having no children.
        if (childrenMap.get(group) != null) {
            return childrenMap.get(group).size();
        }
        return 0;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String group = groups.get(groupPosition);
        if (childrenMap.get(group) != null) {
            return (Serializable) childrenMap.get(group).get(childPosition);

        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        GroupHolder groupHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_emplyer_group, null);
            groupHolder = new GroupHolder(view);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }

        groupHolder.groupNameText.setText(groups.get(groupPosition));
        // The arrow is set on every call, so a recycled header never keeps the icon of a group in
        // the other state.
        if (isExpanded) {
            groupHolder.groupNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_collapse, 0);
        } else {
            groupHolder.groupNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_expand, 0);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        ChildHolder childHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_emplyer, null);
            childHolder = new ChildHolder(view);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) view.getTag();
        }
        // Both positions must match, so the same child position in another group is not
        // highlighted. The else branch restores the default colors because a recycled row may
        // still carry the highlight.
        if (selectedGroup == groupPosition && selectedChild == childPosition) {
            childHolder.nameText.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_view_highlight_color));
            childHolder.departText.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_view_highlight_color));
        } else {
            childHolder.nameText.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_primary));
            childHolder.departText.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_secondary));
        }
        String groupName = groups.get(groupPosition);
        // No null check is needed here, because children are only requested for a group whose
        // getChildrenCount was above zero, and that requires a non-null list.
        ClinicStaffBean employee = childrenMap.get(groupName).get(childPosition);
        if (employee != null && employee.departmentList != null) {
            childHolder.nameText.setText(employee.employeeName);
            String departmentName = "";
            int len = 0;
            // Takes the first three non-null department names, each followed by a space: for A,
            // null, B, C, D the text is "A B C ".
            for (DepartmentBean departmentBean : employee.departmentList) {
                if (len < 3) {
                    if (departmentBean.getDepartmentName() != null) {
                        departmentName += departmentBean.getDepartmentName() + " ";
                        len++;
                    }
                } else {
                    break;
                }
            }
            childHolder.departText.setText(departmentName);
        } else {
            // Without a department list the name is still shown and the department text is
            // cleared.
            childHolder.nameText.setText(employee != null ? employee.employeeName : "");
            childHolder.departText.setText("");
        }
        // The cast expects the divider's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childHolder.lineView.getLayoutParams();
        // The last child's divider spans the full width; the others are inset by
        // common_item_h_padding on both sides. Both branches write the margins, so a recycled row
        // never keeps the wrong inset.
        if (childPosition == (getChildrenCount(groupPosition) - 1)) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.rightMargin = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_item_h_padding);
            params.leftMargin = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_item_h_padding);
        }
        childHolder.lineView.setLayoutParams(params);

        return view;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public static class GroupHolder {
        public TextView groupNameText;

        public GroupHolder(View view) {

            groupNameText = (TextView) view.findViewById(R.id.tv_emplyer_group_name);
        }
    }

    public static class ChildHolder {
        public TextView nameText;
        public TextView departText;
        public View lineView;

        public ChildHolder(View view) {

            nameText = (TextView) view.findViewById(R.id.tv_emplyer_name);
            departText = (TextView) view.findViewById(R.id.tv_emplyer_depart);
            lineView = view.findViewById(R.id.emplyer_line);
        }
    }
}

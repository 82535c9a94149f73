/*
 * Lays out patient groups as titled sections, one for each key of groupMap, and shows each
 * section's items in a nested NineGridView through GroupItemAdapter. groupNames fixes the section
 * order and stays empty until loadGroupNames copies the map's keys, so getCount is zero before
 * that call. All nested adapters share the same checkBean, and each marks an item selected when
 * its id matches the choice held there. Item clicks go to the listener from setItemClickListener.
 * A nested adapter captures that listener when it is created, so it must be set before sections
 * are first bound.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.bean.PatientClinicGroupBean;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.ixtatro.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PatientGroupPopAdapter<T> extends NineGridView.Adapter {
    /**
     * Keys are section titles and values are the items of that section; sections follow the map's
     * key iteration order.
     */
    private Map<String, List<T>> groupMap;
    private PatientHomeActivityNew.PatientCheckBean checkBean;
    private View.OnClickListener clickListener;

    @Override
    public int getCount() {
        // Counts the names copied by loadGroupNames, not groupMap itself, so changes to the map
        // appear only after reloading.
        return groupNames.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroupName(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected View newView(View conventView, ViewGroup parent) {
        // A new section view is inflated only when none is given, and it carries its GroupHolder
        // as tag for bindView.
        if(conventView == null) {
            conventView = LayoutInflater.from(mContext).inflate(R.layout.item_patient_group_pop, parent, false);
            conventView.setTag(new GroupHolder(conventView));
        }
        return conventView;
    }

    public String getGroupName(int position) {
        return groupNames.get(position);
    }

    private List<String> groupNames;
    /**
     * 加载患者分组组名
     */
    public void loadGroupNames() {
        // Clearing first stops repeated calls from adding duplicate names; a null or empty map
        // leaves zero sections.
        groupNames.clear();
        if(groupMap != null && groupMap.size() > 0) {
            groupNames.addAll(groupMap.keySet());
        }
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void bindView(View convertView, int position) {
        GroupHolder holder = (GroupHolder) convertView.getTag();
        String groupName = getGroupName(position);
        holder.tvGroupTitle.setText(groupName);
        // The first bind of a section view creates its nested adapter. Later binds reuse that
        // adapter by swapping in the new group's list and name and then notifying, so a recycled
        // section shows the right group.
        if(holder.ngvGroup.getAdapter() == null) {
            GroupItemAdapter<T> adapter = new GroupItemAdapter<>(mContext, groupMap.get(groupName), groupName, checkBean, clickListener);
            holder.ngvGroup.setAdapter(adapter);
        } else {
            ((GroupItemAdapter<T>)holder.ngvGroup.getAdapter()).setGroup(groupMap.get(groupName), groupName);
            holder.ngvGroup.getAdapter().notifyDataSetChanged();
        }
    }

    public PatientGroupPopAdapter(Context context, Map<String, List<T>> groupMap, PatientHomeActivityNew.PatientCheckBean checkBean) {
        // The base adapter gets null data; counting and item lookup here go through groupNames
        // instead.
        super(context, null);
        this.groupMap = groupMap;
        this.checkBean = checkBean;
        groupNames = new ArrayList<>();
    }

    /**
     * Fills the grid of one section. PatientGroupBean and PatientClinicGroupBean items set text
     * and selection; items of any other type are never selected.
     */
    public static class GroupItemAdapter<T> extends NineGridView.Adapter<T> {
        private PatientHomeActivityNew.PatientCheckBean checkBean;
        private View.OnClickListener clickListener;
        private String groupName;

        public GroupItemAdapter(Context context, List<T> data, String groupName, PatientHomeActivityNew.PatientCheckBean bean, View.OnClickListener l) {
            super(context, data);
            checkBean = bean;
            this.groupName = groupName;
            clickListener = l;
        }

        @Override
        protected View newView(View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_patient_group_pop_item, parent, false);
                convertView.setTag(new GroupItemHolder(convertView));
            }
            return convertView;
        }

        @Override
        protected void bindView(View convertView, int position) {
            T item = getItem(position);
            GroupItemHolder holder = (GroupItemHolder) convertView.getTag();
            boolean isSelect = false;
            if(item instanceof PatientGroupBean) {
                PatientGroupBean bean = (PatientGroupBean) item;
                String code = bean.getGroupId();
                // A plain group is selected when its group id equals checkBean.groupId, whatever
                // section it is in.
                if(code != null && code.equals(checkBean.groupId)) {
                    isSelect = true;
                }
                holder.groupItemText.setText(bean.getGroupName());
            } else if(item instanceof PatientClinicGroupBean) {
                PatientClinicGroupBean bean = (PatientClinicGroupBean) item;
                String code = bean.getCasUuid();
                // A clinic item needs two matches: the section name must equal
                // checkBean.groupInDepartment and its casUuid must equal groupId. So the same
                // doctor listed under another section stays unselected.
                if(groupName != null && groupName.equals(checkBean.groupInDepartment)
                        && code != null && code.equals(checkBean.groupId)) {
                    isSelect = true;
                }
                holder.groupItemText.setText(bean.getDoctorName());
            }
            holder.groupItemText.setSelected(isSelect);
            // The item and its section name are stored as tags on the view so that the one shared
            // click listener can tell which item in which section was tapped.
            holder.groupItemText.setTag(item);
            holder.groupItemText.setTag(R.id.tag_common, groupName);
            holder.groupItemText.setOnClickListener(clickListener);
        }

        /**
         * Replaces the data and name without notifying; the caller must call notifyDataSetChanged
         * afterwards, as bindView does.
         */
        public void setGroup(List<T> data, String groupName) {
            this.mData = data;
            this.groupName = groupName;
        }

        static class GroupItemHolder {
            TextView groupItemText;

            GroupItemHolder(View v) {
                groupItemText = (TextView) v.findViewById(R.id.tv_group_item);
            }
        }
    }

    static class GroupHolder {
        @BindView(R.id.tv_group_title)
        TextView tvGroupTitle;
        @BindView(R.id.ngv_group)
        NineGridView ngvGroup;

        GroupHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

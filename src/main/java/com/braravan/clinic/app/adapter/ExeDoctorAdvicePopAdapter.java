/*
 * Builds a filter popup as an outer NineGridView of titled groups, each holding an inner
 * NineGridView of selectable labels. The outer adapter takes its titles from groupKeys, a snapshot
 * of the map's keys; refreshGroupKeys must run before the count matches the map. Each group's
 * GroupItemAdapter draws its items and marks as selected the doctor whose USER_ID equals the
 * filter bean's execDoctorUserId. All labels share one click listener and carry their item as the
 * view tag, so the handler can tell which entry was tapped.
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
import com.braravan.clinic.app.activity.ExeDoctorAdviceActivity;
import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.ixtatro.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 高级筛选adapter
 */
public class ExeDoctorAdvicePopAdapter<T>  extends NineGridView.Adapter {
    /**
     * Maps each group title to its items. The map is kept by reference, so later changes show up
     * after refreshGroupKeys.
     */
    private Map<String, List<T>> groups;
    /**
     * Fixes the display order of the groups. getCount, getItem and bindView all index into this
     * list.
     */
    private List<String>         groupKeys;
    /**
     * Shared with every inner adapter; its execDoctorUserId decides which label is shown as
     * selected.
     */
    private ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean filterBean;
    private View.OnClickListener clickListener;

    public ExeDoctorAdvicePopAdapter(Context context, Map<String, List<T>> groups,ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean filterBean) {
        // The base adapter gets no list. This class serves the count and items from groupKeys
        // through its own overrides.
        super(context, null);
        this.groups = groups;
        this.filterBean = filterBean;
        // Empty until refreshGroupKeys runs, so a freshly built adapter reports a count of 0.
        this.groupKeys = new ArrayList<String>();
    }

    @Override
    protected View newView(View convertView, ViewGroup parent) {
        // Rows are created once and tagged with their holder; a recycled view is returned
        // unchanged, and bindView fills it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_patient_group_pop, parent, false);
            convertView.setTag(new GroupHolder(convertView));
        }
        return convertView;
    }

    public String getGroupKey(int index) {
        return groupKeys.get(index);
    }

    /**
     * Order follows the map's keySet iteration, for example insertion order for a LinkedHashMap. A
     * null or empty map leaves the list empty.
     */
    public void refreshGroupKeys() {
        groupKeys.clear();
        if (groups != null && groups.size() > 0) {
            groupKeys.addAll(groups.keySet());
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void bindView(View groupView, int groupIndex) {
        GroupHolder groupHolder = (GroupHolder) groupView.getTag();
        String key = getGroupKey(groupIndex);
        groupHolder.tvGroupTitle.setText(key);
        // The inner adapter is created on the first bind, with the click listener current at that
        // moment. Later binds reuse it and only swap its items, so setClickListener must run
        // before the first bind.
        if (groupHolder.ngvGroup.getAdapter() == null) {
            groupHolder.ngvGroup.setAdapter(new GroupItemAdapter<>(this.mContext, groups.get(key),filterBean, clickListener));
        } else {
            GroupItemAdapter<T> adapter = (GroupItemAdapter<T>) groupHolder.ngvGroup.getAdapter();
            adapter.setItems(groups.get(key));
            // setItems only swaps the reference; this notify makes the inner grid redraw with the
            // new group.
            groupHolder.ngvGroup.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The count comes from the key snapshot, not from the map itself.
        return groupKeys.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroupKey(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across a refresh that reorders keys.
        return position;
    }

    static class GroupHolder {
        @BindView(R.id.tv_group_title)
        TextView   tvGroupTitle;
        @BindView(R.id.ngv_group)
        NineGridView ngvGroup;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one group's items. selection state is worked out on each bind from filterBean instead
     * of being stored on the items.
     */
    public static class GroupItemAdapter<T> extends NineGridView.Adapter<T> {
        private View.OnClickListener clickListener;
        private ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean filterBean;

        public GroupItemAdapter(Context context, List<T> items,ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean filterBean, View.OnClickListener clickListener) {
            super(context, items);
            this.filterBean = filterBean;
            this.clickListener = clickListener;
        }

        @Override
        protected View newView(View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_patient_group_pop_item, parent, false);
                convertView.setTag(new ItemHolder(convertView));
            }
            return convertView;
        }

        @Override
        protected void bindView(View itemView, int position) {
            // Only ExeAdviceDoctorBean items get text and a selection check. Any other type gets
            // no text set here and is shown unselected.
            T item = getItem(position);
            ItemHolder itemHolder = (ItemHolder) itemView.getTag();
            boolean isSelect = false;
            if(item instanceof ExeAdviceDoctorBean){
                ExeAdviceDoctorBean doctorBean = (ExeAdviceDoctorBean)item;
                // A null USER_ID is never selected. A null execDoctorUserId selects nothing,
                // because equals(null) is false.
                isSelect = (doctorBean.USER_ID != null && doctorBean.USER_ID.equals(filterBean.execDoctorUserId));
                itemHolder.itemLabel.setText(((ExeAdviceDoctorBean)item).DOCTOR_NAME);
            }
            itemHolder.itemLabel.setSelected(isSelect);
            // The tag carries the bound item, so the shared listener can read which entry was
            // tapped from the view it receives.
            itemHolder.itemLabel.setTag(item);
            // The same listener instance is set on every label of every group.
            itemHolder.itemLabel.setOnClickListener(clickListener);
        }

        /**
         * Replaces the list by reference without copying; the caller must notify the grid
         * afterwards, as the outer bindView does.
         */
        public void setItems(List<T> items) {
            this.mData = items;
        }

        static class ItemHolder {
            TextView itemLabel;


            /**
             * Looked up directly by id, not through ButterKnife, so a missing id leaves itemLabel
             * null instead of failing here.
             */
            ItemHolder(View view) {
                itemLabel = (TextView) view.findViewById(R.id.tv_group_item);
            }
        }
    }
}

/*
 * Lists PatientGroupBean rows straight from the list it was given, without copying it, so changes
 * to that list show after notifyDataSetChanged. getView binds the name and makes the check mark
 * follow each bean's isEmpiInGroup flag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * Rows of the patient's group choice: the group name, and a check mark shown when the patient is
 * in that group. The check mark is the ViewHolder's ivSelected, which the screen toggles in place.
 */
public class PatientGroupChooseAdapter extends BaseAdapter {
    private Context context;
    private List<PatientGroupBean> groups;

    public PatientGroupChooseAdapter(Context context, List<PatientGroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a group when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_patient_group_choose, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PatientGroupBean group = groups.get(position);
        holder.nameView.setText(StringUtils2.nullToEmpty(group.getGroupName()));
        // GONE is used when the patient is not in the group. Because each redraw reads the bean,
        // the bean's flag decides the state after any refresh.
        holder.ivSelected.setVisibility(group.isEmpiInGroup() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Public so code outside the adapter can reach the holder, and its check mark, through the
     * row's tag.
     */
    public static class ViewHolder {
        public TextView nameView;
        public ImageView ivSelected;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_group_name);
            ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
        }
    }
}

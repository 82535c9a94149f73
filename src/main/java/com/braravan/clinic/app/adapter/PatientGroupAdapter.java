/*
 * Lists patient groups by name, each row with modify and delete icons. The two click listeners are
 * built once in the constructor and shared by all rows. Each bind stores the row position in the
 * icons' tags under separate keys. A listener reads that tag back to tell OnGroupActionListener
 * which group was tapped.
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

public class PatientGroupAdapter extends BaseAdapter {
    private Context context;
    private List<PatientGroupBean> groups;
    private View.OnClickListener modifyClickListener;

    private View.OnClickListener deleteClickListener;

    /**
     * groups must be non-null, because getCount and getView use it directly. The list is kept by
     * reference, and a null listener makes the icons do nothing.
     */
    public PatientGroupAdapter(Context context, List<PatientGroupBean> groups, final OnGroupActionListener listener) {
        this.context = context;
        this.groups = groups;
        this.modifyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag set in getView, not from a captured variable.
                // That is what lets one listener instance serve every row.
                int pos=(Integer)v.getTag(R.id.tag_item_group_modify);
                if(listener!=null){
                    listener.onModify(pos);
                }
            }
        };
        this.deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=(Integer)v.getTag(R.id.tag_item_group_delete);
                if(listener!=null){
                    listener.onDelete(pos);
                }
            }
        };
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_patient_divide,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // The group name goes through nullToEmpty before being shown.
        PatientGroupBean group=groups.get(position);
        holder.nameView.setText(StringUtils2.nullToEmpty(group.getGroupName()));
        // Tags are rewritten on every bind so a recycled icon reports its current position. A view
        // moving from row 5 to row 2 makes a tap call onModify(2).
        holder.modifyView.setTag(R.id.tag_item_group_modify,position);
        holder.deleteView.setTag(R.id.tag_item_group_delete,position);
        // The shared listeners are attached on every bind.
        holder.modifyView.setOnClickListener(modifyClickListener);
        holder.deleteView.setOnClickListener(deleteClickListener);
        return convertView;
    }

    public static class ViewHolder {

        public TextView nameView;
        public ImageView modifyView;
        public ImageView deleteView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_group_name);
            modifyView = (ImageView) view.findViewById(R.id.iv_group_modify);
            deleteView = (ImageView) view.findViewById(R.id.iv_group_delete);
        }
    }

    /**
     * Callbacks receive only the row position, which indexes the groups list given to the
     * constructor.
     */
    public interface OnGroupActionListener {
        void onModify(int positon);

        void onDelete(int position);
    }

}

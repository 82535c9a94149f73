/*
 * Lists DepartmentBean names and highlights the one that is currently selected. updateData refills
 * the adapter's list, stores the selected name, and calls notifyDataSetChanged so the list
 * redraws. Each row keeps a ViewHolder in its view tag. While binding, that holder compares its
 * department name with the stored selection to choose the text color.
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
import com.braravan.clinic.app.bean.DepartmentBean;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.List;

public class DepartmentAdapter extends BaseListAdapter<DepartmentBean> {
    /**
     * An empty value means nothing is selected, and then bindDepartment does not touch the text
     * color.
     */
    String selectedDepartment = "";

    public DepartmentAdapter(Context context
    ) {
        super(context);
    }


    public void updateData(List<DepartmentBean> data, String selectedDepartment) {
        this.selectedDepartment = selectedDepartment;
        // The existing list is cleared and refilled rather than replaced, so the base class keeps
        // working on the same list object.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            // The holder inflates its own layout, and that root becomes the row view that is
            // reused later.
            viewHolder = new ViewHolder(R.layout.item_department, inflater);
            convertView = viewHolder.getItemView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.bindDepartment(data.get(position));

        return convertView;
    }


    /**
     * Not static, so it can read the enclosing adapter's selectedDepartment and context.
     */
    public class ViewHolder {
        @BindView(R.id.department)
        TextView departmentView;

        View itemView;

        public ViewHolder(int layout, LayoutInflater inflater) {
            itemView = inflater.inflate(layout, null);
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bindDepartment(DepartmentBean bean) {
            // When nothing is selected the color is left as it is: the layout's own color, or the
            // one from the row's last bind.
            if (!StringUtils.isEmpty(selectedDepartment)) {
                // The match is an exact, case-sensitive name comparison. The selected row gets the
                // highlight color and every other row gets white.
                if (selectedDepartment.equals(bean.getDepartmentName())) {
                    departmentView.setTextColor(context.getResources().getColor(R.color.common_view_highlight_color));
                } else {
                    departmentView.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
            departmentView.setText(bean.getDepartmentName());
        }

    }
}

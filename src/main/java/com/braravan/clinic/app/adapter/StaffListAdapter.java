/*
 * Adapts clinic staff entries to rows that show a photo and a name. The data list and inflater are
 * inherited from BaseListAdapter. A ViewHolder inflates the row, binds its views, and is kept as
 * the row's tag so recycled rows reuse it without new lookups.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.utils.ImageLoader;

/**
 * 员工列表适配器
 */
public class StaffListAdapter extends BaseListAdapter<ClinicStaffBean> {
    public StaffListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // The holder inflates in its constructor, but its view fields are only looked up in
            // bindAndGetView, so that call has to come before bind.
            viewHolder = new ViewHolder(R.layout.item_staff_list, inflater);
            convertView = viewHolder.bindAndGetView();
            convertView.setTag(viewHolder);
        }

        viewHolder.bind(data.get(position));

        return convertView;
    }

    /**
     * Being non-static, each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder {
        @BindView(R.id.civ_staff_header)
        ImageView civStaffHeaderView;
        @BindView(R.id.tv_staff_name)
        TextView staffNameView;

        View itemView;

        public ViewHolder(int resource, LayoutInflater inflater) {
            itemView = inflater.inflate(resource, null);
        }

        public View bindAndGetView() {
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        public void bind(ClinicStaffBean bean) {
            // The photo URL and a default user icon resource are both handed to ImageLoader, and
            // the name goes straight into the text view.
            ImageLoader.loadImageNoFade(bean.headPhotoUrl, civStaffHeaderView, R.drawable.icon_user_logo_default);
            staffNameView.setText(bean.employeeName);
        }
    }
}

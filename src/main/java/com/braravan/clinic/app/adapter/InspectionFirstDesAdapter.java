/*
 * Draws first-level inspection categories, each with an icon, a name and an underline that depends
 * on the bean's isSelected flag. getView inflates and tags a holder only when no recycled view is
 * given. It then restyles the row from the bean at that position, picks the selected or normal
 * icon URL, and hands that URL to ImageLoader.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.utils.ImageLoader;

import java.util.List;

public class InspectionFirstDesAdapter extends BaseListAdapter<ToothInspectionProjectBean> {

    public InspectionFirstDesAdapter(Context context, List<ToothInspectionProjectBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_first_inspection_des, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ToothInspectionProjectBean inspectionBean = data.get(position);
        holder.tvCategory.setText(inspectionBean.getItemName());

        // The view's selected state is set from the bean on every bind, so recycled rows do not
        // keep an old state.
        holder.tvCategory.setSelected(inspectionBean.isSelected);

        String url;

        if (inspectionBean.isSelected) {
            holder.vLine.setVisibility(View.VISIBLE);
            url = inspectionBean.getSelectedIconUrl();
        } else {
            // INVISIBLE rather than GONE, so the line still takes up its space in the layout.
            holder.vLine.setVisibility(View.INVISIBLE);
            url = inspectionBean.getIconUrl();
        }

        ImageLoader.loadImage(url, holder.ivLogo);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo) ImageView ivLogo;
        @BindView(R.id.tv_category) TextView tvCategory;
        @BindView(R.id.v_line) View vLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

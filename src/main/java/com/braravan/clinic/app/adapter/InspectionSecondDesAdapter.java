/*
 * Draws second-level inspection items as category rows whose text state and arrow depend on two
 * bean flags. getView reuses a tagged holder or inflates a new row. It then sets the name and
 * applies those flags to the row at that position.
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

import java.util.List;

public class InspectionSecondDesAdapter extends BaseListAdapter<ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean> {

    public InspectionSecondDesAdapter(Context context, List<ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_inspection_second_des, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean secondBean = data.get(position);
        holder.tvCategory.setText(secondBean.getItemName());

        // Cases: isSelected gives selected text and a visible arrow. Not selected but hasThirdData
        // gives selected text with no arrow. Neither flag gives unselected text and no arrow.
        // Every branch sets both views, so recycled rows are fully reset.
        if (secondBean.isSelected) {
            holder.tvCategory.setSelected(true);
            holder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            if (secondBean.hasThirdData) {
                holder.tvCategory.setSelected(true);
            } else {
                holder.tvCategory.setSelected(false);
            }
            holder.ivArrow.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_category) TextView tvCategory;
        @BindView(R.id.iv_arrow) ImageView ivArrow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

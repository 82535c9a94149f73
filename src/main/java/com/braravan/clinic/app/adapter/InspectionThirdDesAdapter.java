/*
 * Renders one row per third-level dental exam item, showing the item's name and an icon whose look
 * follows the item's isSelected flag. getView either inflates a new row or reuses a recycled one
 * through the ViewHolder kept in the view's tag. It then restyles every child on each call, so
 * nothing from the item the row showed before survives. Icons come from ImageLoader, using either
 * the selected or the plain icon URL.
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

public class InspectionThirdDesAdapter extends BaseListAdapter<ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean.DwsDentalExamItemThirdLevelsBean> {

    private Boolean enabled = true;

    public InspectionThirdDesAdapter(Context context, List<ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean.DwsDentalExamItemThirdLevelsBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when the list has none to recycle, and the holder is stored
        // in the tag so later calls skip the view lookups.
        if (convertView == null) {
            // With a null root, the layout parameters declared on the row's XML root are not
            // applied to the inflated view.
            convertView = inflater.inflate(R.layout.item_inspection_des_third,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean.DwsDentalExamItemThirdLevelsBean clinicProjectBean = data.get(position);
        viewHolder.tvCategory.setText(clinicProjectBean.getItemName());
        viewHolder.tvCategory.setSelected(clinicProjectBean.isSelected);
        String url = null;
        // Colour, check-mark visibility and icon URL are switched together: isSelected true gives
        // orange text, a visible ivSelect and getSelectedIconUrl; false gives the primary text
        // colour, a gone ivSelect and getIconUrl.
        if (clinicProjectBean.isSelected){
            viewHolder.tvCategory.setTextColor(context.getResources().getColor(R.color.color_orange));
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
            url = clinicProjectBean.getSelectedIconUrl();
        } else {
            viewHolder.tvCategory.setTextColor(context.getResources().getColor(R.color.common_text_color_primary));
            viewHolder.ivSelect.setVisibility(View.GONE);
            url = clinicProjectBean.getIconUrl();
        }
        // Loading in both branches means a recycled row always gets this item's icon.
        ImageLoader.loadImage(url,viewHolder.ivLogo);
        return convertView;
    }

    /**
     * Holds the three child views of a row so getView can restyle a recycled row without searching
     * its hierarchy again.
     */
    static class ViewHolder{
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

/*
 * Lists goods categories, one row each, showing the category's count and name. Unlike adapters
 * that inflate in getView, here the ViewHolder inflates its own row and exposes it through
 * getRootView. getView tags that view with the holder for reuse. bind then sets both texts and a
 * name colour chosen by whether the category has a type code.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.InventoryMedicationCategoryBean;

public class InventoryMedicationAdapter extends BaseListAdapter<InventoryMedicationCategoryBean> {

    public InventoryMedicationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView != null) {
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            // The returned view is the same one the holder bound its fields to, so the tag and the
            // displayed row always match.
            mHolder = new ViewHolder(R.layout.item_inventory_num, inflater);
            convertView = mHolder.getRootView();
            convertView.setTag(mHolder);
        }

        mHolder.bind(data.get(position));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_medication_num)
        TextView tvMedicationNum;
        @BindView(R.id.tv_medication_name)
        TextView tvMedicationName;

        View rootView;

        public ViewHolder(int layoutID, LayoutInflater inflater) {
            // A null root means the row's XML layout parameters are not applied.
            rootView = inflater.inflate(layoutID, null);
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        public void bind(InventoryMedicationCategoryBean bean) {
            // An empty or null goods type code gives an orange name and any other code the
            // secondary text colour; setting the colour in both branches keeps recycled rows from
            // showing a stale colour.
            if (TextUtils.isEmpty(bean.getGoodsTypeCode())) {
                tvMedicationName.setTextColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.color_orange));
            } else {
                tvMedicationName.setTextColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.common_text_color_secondary));
            }
            // Appending "" turns the count into text; an int passed straight to setText would be
            // read as a string resource id.
            tvMedicationNum.setText(bean.getGoodsTypeCount() + "");
            tvMedicationName.setText(bean.getGoodsTypeName());
        }
    }
}

/*
 * Fills a list of hospital choices from PinJianHospitalBean items, using the inflater and data
 * kept by BaseListAdapter in the view-holder pattern. Each row shows the hospital image, with a
 * default drawable, and a corner tip holding the hospital level. It also shows the name, address
 * and distance text.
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
import com.braravan.clinic.app.bean.PinJianHospitalBean;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.widget.CornerTipLayout;

import java.util.List;

/**
 * 选择医院Adapter
 */

public class PinJianHospitalChooseAdapter extends BaseListAdapter<PinJianHospitalBean> {

    public PinJianHospitalChooseAdapter(Context context, List<PinJianHospitalBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HospitalHolder holder;
        if (convertView == null)
        {
            // Inflating against parent with attachToRoot false applies the row's layout parameters
            // without adding the row to the list here.
            convertView = inflater.inflate(R.layout.item_pinjian_hospital, parent, false);
            holder = new HospitalHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HospitalHolder)convertView.getTag();
        }

        PinJianHospitalBean item = data.get(position);
        ImageLoader.loadImageDefault(item.hosp_img, holder.ivHospitalIcon, R.drawable.img_common_no_pic);
        // The tip text is looked up by level code in the static hosLevelMap, not shown as the raw
        // code.
        holder.ctlHospitalIcon.setTipContent(PinJianHospitalBean.hosLevelMap.get(item.hosp_level));
        holder.tvHospitalName.setText(item.hosp_name);
        holder.tvHospitalAddress.setText(item.hosp_addr);
        holder.tvHospitalDistance.setText(item.distance);
        return convertView;
    }

    /**
     * Caches the row's views so a recycled convertView skips the id lookups.
     */
    static class HospitalHolder {

        @BindView(R.id.ctl_hospital_icon)
        CornerTipLayout ctlHospitalIcon;

        @BindView(R.id.iv_hospital_icon)
        ImageView ivHospitalIcon;

        @BindView(R.id.tv_hospital_name)
        TextView tvHospitalName;

        @BindView(R.id.tv_hospital_address)
        TextView tvHospitalAddress;

        @BindView(R.id.tv_hospital_distance)
        TextView tvHospitalDistance;

        public HospitalHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

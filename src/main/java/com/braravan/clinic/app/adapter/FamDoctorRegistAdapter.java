/*
 * Fills one row per doctor with name, duty, bookability, hospital, division, reception count,
 * strengths, hospital grade label and photo. getView reuses the row's holder and writes each text
 * field, with null strings shown as empty text. It derives the bookability and grade labels from
 * codes and caps the hospital text's width against the screen width. Finally it hands the photo
 * value to ImageLoader together with a default drawable id.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.FamousDoctorsRegistrationBean;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.ScreenUtils;
import com.braravan.clinic.app.utils.StringUtils2;

public class FamDoctorRegistAdapter extends BaseListAdapter<FamousDoctorsRegistrationBean> {

    public FamDoctorRegistAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_famous_doctor, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Entries must be non-null, because the getters below are called on them without a check.
        FamousDoctorsRegistrationBean itemData = data.get(position);
        viewHolder.tvName.setText(StringUtils2.emptyIfNull(itemData.getDoctorName()));
        viewHolder.tvDuty.setText(StringUtils2.emptyIfNull(itemData.getDuty()));

        // A null value and "2" both give subscribe_no_can. Any other value gives subscribe_can.
        String subscribe = itemData.getSubscribe();
        viewHolder.tvSubscribe.setText((subscribe == null)? context.getString(R.string.subscribe_no_can) :
                ((subscribe.equals("2"))? context.getString(R.string.subscribe_no_can) : context.getString(R.string.subscribe_can)));

        // The cap is the screen width minus StringUtils2.dpToPx(context, 200), recomputed on every
        // bind. For example, if that call returns 600 on a 1080px-wide screen, the cap is 480px.
        Point p = ScreenUtils.getScreenSize(context);
        int maxWidth = p.x;
        viewHolder.tvHospital.setMaxWidth(maxWidth - StringUtils2.dpToPx(context, 200.0F));
        viewHolder.tvHospital.setText(StringUtils2.emptyIfNull(itemData.getHospital()));

        viewHolder.tvDivision.setText(StringUtils2.emptyIfNull(itemData.getDivision()));
        // Appending "" turns the value into text, so a numeric count is never taken by
        // setText(int) as a string resource id.
        viewHolder.tvReceptionNum.setText(itemData.getReceptionNum() + "");
        viewHolder.tvGoodArea.setText(StringUtils2.emptyIfNull(itemData.getGoodArea()));

        // Label kept for any grade code that no case below matches.
        String level = "普通";
        // Several codes share one label: 1 and 7, 2 and 8, and 3 and 9 each give the same text.
        // Codes 0, 4, 5 and 6 each have a label of their own.
        switch (itemData.getHospitalLevel()) {
            case 1:
            case 7:
                level = "三甲";
                break;
            case 2:
            case 8:
                level = "三乙";
                break;
            case 3:
            case 9:
                level = "三丙";
                break;
            case 4:
                level = "二甲";
                break;
            case 5:
                level = "二乙";
                break;
            case 6:
                level = "二丙";
                break;
            case 0:
                level = "三特";
                break;
            default:
                break;
        }
        viewHolder.tvLevel.setText(level);


        // Called on every bind so that a recycled row is given this doctor's photo, with
        // icon_user_logo_default passed as the drawable id.
        ImageLoader.loadImageNoFade(itemData.getDoctorPhoto(), viewHolder.ivDocLogo, R.drawable.icon_user_logo_default);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_doc_logo)
        ImageView ivDocLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_duty)
        TextView tvDuty;
        @BindView(R.id.tv_subscribe)
        TextView tvSubscribe;
        @BindView(R.id.tv_hospital)
        TextView tvHospital;
        @BindView(R.id.tv_division)
        TextView tvDivision;
        @BindView(R.id.tv_reception_num)
        TextView tvReceptionNum;
        @BindView(R.id.tv_good_area)
        TextView tvGoodArea;
        @BindView(R.id.tv_level)
        TextView tvLevel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}

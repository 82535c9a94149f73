/*
 * Lists patients awaiting follow-up today; each row shows photo, name, age, visit date and a sex
 * icon. getView reuses the holder tagged on a recycled row, or builds a new holder and tags its
 * root, then binds the item at that position. The holder's constructor only inflates the row, and
 * its views are bound to the fields inside getRootView.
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
import com.braravan.clinic.app.bean.FollowupPlanBean;
import com.braravan.clinic.app.utils.ImageLoader;

public class TodayWaitFUAdapter extends BaseListAdapter<FollowupPlanBean.WaitFollowup> {
    public TodayWaitFUAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // getRootView must run on a new holder before bindFollowup, because that call fills
            // the view fields. Recycled holders were filled when their row was first made.
            holder = new ViewHolder(R.layout.item_today_wait_fu, inflater);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        }
        holder.bindFollowup(data.get(position));
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_patient_name)
        TextView nameView;

        @BindView(R.id.tv_patient_age)
        TextView ageView;

        @BindView(R.id.iv_sex)
        ImageView sexView;

        @BindView(R.id.iv_patient_logo)
        ImageView headImgView;

        @BindView(R.id.tv_visit_time_value)
        TextView timeValueView;

        View rootView;

        public ViewHolder(int layoutId, LayoutInflater inflater) {
            rootView = inflater.inflate(layoutId, null);
        }

        public View getRootView() {
            ButterKnife.bind(this, rootView);
            return rootView;
        }

        public void bindFollowup(FollowupPlanBean.WaitFollowup followup) {
            ImageLoader.loadImage(followup.getHeadPhotoUrl(), headImgView, R.drawable.icon_user_logo_default);
            nameView.setText(followup.getName());
            // The age is joined to a fixed suffix as is, so an age of 30 shows as 30 followed by
            // the suffix.
            ageView.setText(followup.getAge() + "岁");
            timeValueView.setText(followup.getTreatmentDate());
            // Visibility is reset to visible on each bind because a recycled row may have hidden
            // the icon for an earlier patient. Code 1 picks the male icon, 2 the female icon, and
            // any other code hides it.
            sexView.setVisibility(View.VISIBLE);
            if (followup.getSexCode() == 1) {
                sexView.setImageResource(R.drawable.icon_gender_male);
            } else if(followup.getSexCode() == 2){
                sexView.setImageResource(R.drawable.icon_gender_female);
            } else {
                sexView.setVisibility(View.GONE);
            }
        }
    }
}

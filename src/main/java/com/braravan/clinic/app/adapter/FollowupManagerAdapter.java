/*
 * Lists doctors for follow-up management. Each row shows a photo, name, post, department, this
 * week's pending follow-up count and last week's completion rate. getView reuses a ViewHolder kept
 * in the view tag and binds the bean at that position from the inherited data list. Tapping a
 * row's card passes that bean to the FollowUpManagerView listener.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.FollowUpManagerBean;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.view2.FollowUpManagerView;

public class FollowupManagerAdapter extends BaseListAdapter<FollowUpManagerBean> {

    /**
     * Every card tap goes here. The click handler calls it without a null check, so the
     * constructor must receive a non-null listener.
     */
    FollowUpManagerView listener;


    public FollowupManagerAdapter(Context context, FollowUpManagerView listener) {

        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FollowUpManagerBean bean = data.get(position);
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // A new row is inflated here, and getItemView then binds its fields before the holder
            // is stored in the tag.
            holder = new ViewHolder(R.layout.item_follow_up_manager, inflater);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }
        holder.bind(bean);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.professional)
        TextView professionalView;
        @BindView(R.id.department)
        TextView departmentView;
        @BindView(R.id.need_followup)
        TextView needFollowupView;
        @BindView(R.id.finish_percent)
        TextView finishPercentView;
        @BindView(R.id.head_img)
        ImageView headImgView;
        @BindView(R.id.rl_wait_follow)
        RelativeLayout waitFollowupView;

        @BindView(R.id.cv_item)
        CardView itemCardView;

        View itemView;

        public ViewHolder(int resId, LayoutInflater inflater) {
            itemView = inflater.inflate(resId, null);
        }

        public View getItemView() {
            // getView calls this once per new row, which makes it the single place binding
            // happens. Recycled rows keep the fields bound at that time.
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        public void bind(final FollowUpManagerBean bean) {

            // The default user icon is passed as the fallback drawable for the photo.
            ImageLoader.loadImageNoFade(bean.getHeadPhotoUrl(), headImgView, R.drawable.icon_user_logo_default);

            nameView.setText(bean.getDoctorName());
            professionalView.setText(bean.getPostName());
            departmentView.setText(bean.getDepartmentName());
            needFollowupView.setText(bean.getWaitFollowUpCountThisWeek());
            finishPercentView.setText(bean.getFollowUpRateLastWeek());


            // The listener is replaced on every bind, so a recycled card reports the bean it
            // currently shows and not the one it showed before.
            itemCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.showManagerItem(bean);


                }
            });

        }
    }
}

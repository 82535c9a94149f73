/*
 * Lists follow-up plans as a mix of date header rows and patient rows drawn from one list of
 * WaitFollowupBean. getItemViewType treats a bean with an empty empiId as a header and any other
 * bean as a patient. getView then builds or reuses the matching holder and binds it by position
 * against the shared data list. Tapping a patient row hands its bean to the FollowupPlanCallback.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.WaitFollowupBean;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.FollowupPlanCallback;

public class WaitFollowupAdapter extends BaseListAdapter<WaitFollowupBean> {
    /**
     * These are the view type values. getView's switch uses the literals 1 and 2, so changing
     * these needs the same change there.
     */
    private int TYPE_TIME = 1;
    private int TYPE_CONTENT = 2;

    FollowupPlanCallback callback;

    public WaitFollowupAdapter(Context context, FollowupPlanCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        WaitFollowupBean bean = data.get(position);
        if (StringUtils.isEmpty(bean.getEmpiId())) {
            return TYPE_TIME;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every view type to be below this count. The types returned are 1 and
        // 2, so 3 is the smallest count that fits both.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            // ListView only passes a convertView made for the same view type, so the tag cast
            // matches the holder built in this branch.
            case 1:
                ViewHolderTime holderTime;
                if (convertView == null) {
                    holderTime = new ViewHolderTime(R.layout.item_time, inflater);
                    convertView = holderTime.bindViews();
                    convertView.setTag(holderTime);
                } else {
                    holderTime = (ViewHolderTime) convertView.getTag();
                }
                holderTime.setTime(position);
                break;

            case 2:
                ViewHolderContent holder;
                if (convertView == null) {
                    holder = new ViewHolderContent(R.layout.item_wait_followup, inflater);
                    convertView = holder.bindViews();
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderContent) convertView.getTag();
                }
                holder.bind(position);

                break;

            // Not reached, since getItemViewType returns only 1 or 2.
            default:
                break;
        }

        return convertView;
    }


    class ViewHolderContent {
        @BindView(R.id.iv_patient_logo)
        ImageView logoImgView;
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.tv_patient_age)
        TextView ageView;
        @BindView(R.id.sex)
        ImageView sexView;

        @BindView(R.id.rl_wait_item)
        RelativeLayout waitItemView;

        View rootView;

        public ViewHolderContent(int layoutRes, LayoutInflater inflater) {
            rootView = inflater.inflate(layoutRes, null);
        }

        public View bindViews() {
            ButterKnife.bind(this, rootView);
            return rootView;
        }

        public void bind(final int position) {
            // The bean is read from the shared list at bind time, so the click listener below
            // captures the bean this row currently shows.
            final WaitFollowupBean bean = data.get(position);

            ImageLoader.loadImageNoFade(bean.getHeadPhotoUrl(), logoImgView, R.drawable.icon_user_logo_default);

            nameView.setText(bean.getName());
            // The age number is followed by a 岁 suffix; for example, age 35 shows as 35岁.
            ageView.setText(bean.getAge() + "岁");

            // The icon is made visible first because a recycled row may have had it hidden by an
            // earlier bean with another sex code.
            sexView.setVisibility(View.VISIBLE);
            // Sex code 2 shows the female icon, 1 the male icon, and any other value hides the
            // icon.
            if (bean.getSexCode() == 2) {
                sexView.setImageResource(R.drawable.icon_gender_female);
            } else if (bean.getSexCode() == 1) {
                sexView.setImageResource(R.drawable.icon_gender_male);
            } else {
                sexView.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a reused row never reports the bean it
            // showed before.
            waitItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.showWaitFollowup(bean);
                }
            });

        }

    }

    class ViewHolderTime {
        @BindView(R.id.time)
        public TextView timeView;
        View rootView;

        public ViewHolderTime(int layoutRes, LayoutInflater inflater) {
            rootView = inflater.inflate(layoutRes, null);
        }

        public View bindViews() {
            ButterKnife.bind(this, rootView);
            return rootView;
        }

        public void setTime(int position) {
            // Header rows show only the follow-up date string of the bean at this position.
            timeView.setText(data.get(position).getPlanFollowUpDate());
        }


    }


}

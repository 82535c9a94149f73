/*
 * Feeds a RecyclerView with one row per credit gain record. It works like the conversion adapter
 * but has a fourth text view for the source description, and it shows the day string exactly as
 * received. The caller's list is held in the public beans field without copying and is never
 * refreshed here.
 */
package com.braravan.clinic.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.CreditsGetResponse;

import java.util.List;

/**
 * 描述： 获取积分界面，RecyclerView的Adapter
 */


public class CreditsGetAdapter extends
        RecyclerView.Adapter<CreditsGetAdapter.GetViewHolder> {

    /**
     * getItemCount reads this list's size, so it must be non-null once the adapter is attached.
     */
    public List<CreditsGetResponse.CreditGetBean> beans = null;

    public CreditsGetAdapter(List<CreditsGetResponse.CreditGetBean> beans) {
        this.beans = beans;
    }

    @Override
    public GetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recycler_credit_get_layout, parent, false);

        GetViewHolder viewHolder = new GetViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GetViewHolder holder, int position) {

        CreditsGetResponse.CreditGetBean bean = beans.get(position);

        // A null entry returns early, leaving the recycled holder's previous text in place.
        if (bean == null) {
            return;
        } else {
            holder.titleView.setText(bean.getRuleEventName());
            holder.subtitleView.setText(bean.getSourceDesc());

            // Example: 10 becomes "+10" and -4 stays "-4"; zero gets no sign. The fixed suffix is
            // then appended.
            String score = (bean.getIntegral() > 0 ? "+" : "") + bean.getIntegral();
            holder.scoreView.setText(score + "分");

            // Shown without formatting, and with no timestamp fallback.
            holder.timeView.setText(bean.getLogDay());
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public static class GetViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public TextView scoreView;
        public TextView timeView;

        /**
         * Looks up the four text views once so that each bind only calls setText.
         */
        public GetViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.item_title);
            subtitleView = (TextView) itemView.findViewById(R.id.item_sub);
            scoreView = (TextView) itemView.findViewById(R.id.score);
            timeView = (TextView) itemView.findViewById(R.id.time);
        }
    }
}

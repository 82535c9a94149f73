/*
 * Feeds a RecyclerView with one row per credit conversion record. onCreateViewHolder inflates the
 * row layout and caches its three text views in CreditConvertViewHolder, and onBindViewHolder
 * fills them from the record at the given position. The caller's list is stored in the public
 * beans field without copying, and nothing here notifies the RecyclerView when that list changes.
 */
package com.braravan.clinic.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.CreditsConvertResponse;
import com.braravan.clinic.app.utils.DateHelper;

import java.util.List;

/**
 * 描述： 兑换积分列表界面，RecyclerView的Adapter
 */


public class CreditConvertAdapter extends
        RecyclerView.Adapter<CreditConvertAdapter.CreditConvertViewHolder> {

    /**
     * Assigned by reference from the constructor. getItemCount reads its size directly, so it must
     * be a non-null list once the adapter is attached.
     */
    public List<CreditsConvertResponse.CreditConvertBean> beans = null;

    public CreditConvertAdapter(List<CreditsConvertResponse.CreditConvertBean> beans) {
        this.beans = beans;
    }

    @Override
    public CreditConvertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recycler_credit_convert_layout, parent, false);

        CreditConvertViewHolder viewHolder = new CreditConvertViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CreditConvertViewHolder holder, int position) {

        CreditsConvertResponse.CreditConvertBean bean = beans.get(position);

        // A null entry returns before any setText call, so the holder keeps whatever text it
        // showed when it was last bound.
        if (bean == null) {
            return;
        } else {
            holder.titleView.setText(bean.getRuleEventName());

            // Positive amounts get an explicit plus sign, negative ones already carry their minus
            // from the string conversion, and zero shows bare: 5 gives "+5", -3 gives "-3", 0
            // gives "0". The fixed suffix is appended afterwards.
            String score = (bean.getIntegral() > 0 ? "+" : "") + bean.getIntegral();
            holder.scoreView.setText(score + "分");

            String logDay;
            // The timestamp field is preferred and formatted to minute precision. The preformatted
            // day string is used only when the timestamp is null or empty.
            if (!TextUtils.isEmpty(bean.getLogDayDate())) {
                logDay = DateHelper.formatTimestampWithPattern(bean.getLogDayDate(),
                        "yyyy-MM-dd HH:mm");
            } else {
                logDay = bean.getLogDay();
            }
            holder.timeView.setText(logDay);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public static class CreditConvertViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView scoreView;
        public TextView timeView;

        /**
         * Finds the three text views once per inflated row, so binding does not repeat
         * findViewById.
         */
        public CreditConvertViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.item_title);
            scoreView = (TextView) itemView.findViewById(R.id.score);
            timeView = (TextView) itemView.findViewById(R.id.time);
        }
    }
}

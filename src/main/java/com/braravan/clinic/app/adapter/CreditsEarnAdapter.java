/*
 * Supplies ListView rows for credit-earning records using the BaseAdapter recycling pattern.
 * getView reuses a recycled row only when its view id matches this layout; otherwise it inflates a
 * new row and stores an EarnViewHolder in its tag. Each row shows the rule name, source text, day
 * and a formatted score, and the bottom divider is hidden on the last row. setItems only stores
 * the list, so the caller must refresh the list view afterwards.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.CreditsEarnBean;

import java.util.List;

/**
 * @ Description: 能攒积分，列表适配器
 */
public class CreditsEarnAdapter extends BaseAdapter {

    private Context context;
    private List<CreditsEarnBean> items;

    public CreditsEarnAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference without calling notifyDataSetChanged. A null list makes
     * getCount report zero rows.
     */
    public void setItems(List<CreditsEarnBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the list view has no stable ids to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EarnViewHolder holder;
        // A recycled view is reused only if its id equals item_credits_earn_list. Any other view
        // gets replaced by a fresh inflation, because its tag may not hold an EarnViewHolder.
        if (convertView == null || convertView.getId() != R.id.item_credits_earn_list) {
            holder = new EarnViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_credits_earn_list, parent, false);

            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
            holder.channelView = (TextView) convertView.findViewById(R.id.tv_channel);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.dividerView = convertView.findViewById(R.id.v_bottom_divide);

            convertView.setTag(holder);
        } else {
            holder = (EarnViewHolder) convertView.getTag();
        }

        CreditsEarnBean bean = items.get(position);
        // A null item skips every text update, but the divider visibility below is still set.
        if (bean != null) {
            holder.titleView.setText(bean.ruleEventName);
            holder.channelView.setText(bean.sourceDesc);
            holder.dateView.setText(bean.logDay);

            // A zero score clears the text instead of formatting it. Any nonzero value, positive
            // or negative, goes through String.format with the credits_reward_score resource, so
            // that resource's format specifier must match the type of integral.
            if (bean.integral != 0) {
                String template = context.getResources().getString(R.string.credits_reward_score);
                String scoreText = String.format(template, bean.integral);
                holder.scoreView.setText(scoreText);
            } else {
                holder.scoreView.setText("");
            }
        }

        // Visibility is set in both branches because rows are recycled and would otherwise keep a
        // stale state. Only the last position hides its divider.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class EarnViewHolder {
        public TextView titleView;
        public TextView scoreView;
        public TextView channelView;
        public TextView dateView;
        public View dividerView;
    }
}

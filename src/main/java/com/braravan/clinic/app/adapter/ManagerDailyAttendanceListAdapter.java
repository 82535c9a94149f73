/*
 * Shows one row per ManagerSignInBean in a ListView: the user's name plus up to two formatted sign
 * times. A click on a row hands the user's name and ID to an OnUserClickListener. The caller
 * supplies the list through setSignInList, and getCount reads its size. getView inflates or
 * recycles a row, takes its ViewHolder from the view tag, fills it from the bean at that position
 * and attaches a fresh click handler.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ManagerSignInBean;
import com.braravan.clinic.app.utils.TimeFormatUtils;

import java.util.List;

public class ManagerDailyAttendanceListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference as passed in; null until setSignInList is called.
     */
    private List<ManagerSignInBean> signInList;
    private OnUserClickListener listener;

    public ManagerDailyAttendanceListAdapter(Context context, OnUserClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only stores the list; the rows refresh once notifyDataSetChanged is called on this adapter.
     */
    public void setSignInList(List<ManagerSignInBean> signInList) {
        this.signInList = signInList;
    }

    @Override
    public int getCount() {
        // Reports zero rows while no list is set, so getView is not reached with a null list.
        if (signInList == null) {
            return 0;
        }
        return signInList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_manager_attendance, null);
            holder = new ViewHolder(convertView);
            // The holder rides on the row view's tag, so a recycled convertView skips the ID
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ManagerSignInBean signIn = signInList.get(position);
        if (signIn != null) {
            holder.m_tvName.setText(signIn.userName);
            if (TextUtils.isEmpty(signIn.firstSignTime) && TextUtils.isEmpty(signIn.lastSignTime)) {//没有签到
                // Both times are cleared on purpose, because a recycled row may still show the
                // previous user's times.
                holder.m_tvTime1.setText("");
                holder.m_tvTime2.setText("");
            } else if (!TextUtils.isEmpty(signIn.firstSignTime) && !TextUtils.isEmpty(signIn.lastSignTime)) {
                // Both times go through TimeFormatUtils.formatDate with the same input and output
                // patterns. The first sign time fills column one and the last fills column two.
                String signinTime = TimeFormatUtils.formatDate(signIn.firstSignTime, TimeFormatUtils.INPUT_PATTERN, TimeFormatUtils.OUTPUT_PATTERN);
                String signoutTime = TimeFormatUtils.formatDate(signIn.lastSignTime, TimeFormatUtils.INPUT_PATTERN, TimeFormatUtils.OUTPUT_PATTERN);
                holder.m_tvTime1.setText(signinTime);
                holder.m_tvTime2.setText(signoutTime);
            } else {
                // only one of the two times is set: show it in the first column
                String time;
                if (!TextUtils.isEmpty(signIn.firstSignTime) && TextUtils.isEmpty(signIn.lastSignTime)) {
                    time = TimeFormatUtils.formatDate(signIn.firstSignTime, TimeFormatUtils.INPUT_PATTERN, TimeFormatUtils.OUTPUT_PATTERN);
                    holder.m_tvTime1.setText(time);
                    holder.m_tvTime2.setText("");
                } else if (TextUtils.isEmpty(signIn.firstSignTime) && !TextUtils.isEmpty(signIn.lastSignTime)) {
                    time = TimeFormatUtils.formatDate(signIn.lastSignTime, TimeFormatUtils.INPUT_PATTERN, TimeFormatUtils.OUTPUT_PATTERN);
                    holder.m_tvTime1.setText(time);
                    holder.m_tvTime2.setText("");
                }
            }
        }
        // A new listener is set on every bind, so a recycled row reports the bean it now shows,
        // not the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a row with no bean or an empty user ID does nothing, and so does a
                // click when no listener was given.
                if (signIn == null || TextUtils.isEmpty(signIn.userId))
                    return;
                if (listener != null) {
                    listener.onUserClick(signIn.userName, signIn.userId);
                }
            }
        });
        return convertView;
    }


    public static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView m_tvName;
        @BindView(R.id.tv_time_1)
        TextView m_tvTime1;
        @BindView(R.id.tv_time_2)
        TextView m_tvTime2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the clicked row's userName and userId, in that order.
     */
    public interface OnUserClickListener {
        void onUserClick(String name, String userId);
    }
}

/*
 * Lists resume entries, each showing the member name, a job line and a relative time, plus a
 * delete button. Pressing delete opens a confirm dialog, and confirming passes the row position to
 * the listener. setItems swaps in a new list and refreshes the list. Every getView call inflates a
 * fresh row and ignores convertView, hence the lint suppression.
 */
package com.braravan.clinic.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ResumeGetBean;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.List;

/**
 * des:履历列表
 */
public class ResumeAdapter extends BaseAdapter {
    private Context context;
    private List<ResumeGetBean> items;
    OnResumeDeleteListener listener;

    public ResumeAdapter(Context context, List<ResumeGetBean> items, OnResumeDeleteListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Replaces the stored reference and refreshes the list. A null list is allowed and gives zero
     * rows through getCount.
     */
    public void setItems(List<ResumeGetBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null here, matching the zero count from getCount.
        if (items != null)
            return items.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so no holder is reused and convertView goes
        // unused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_resume, null);
        ResumeHolder holder = new ResumeHolder();
        holder.memberAccView = (TextView) view.findViewById(R.id.tv_member_acc);
        holder.timeView = (TextView) view.findViewById(R.id.tv_time);
        holder.departmentView = (TextView) view.findViewById(R.id.tv_department);
        holder.deleteView = (TextView) view.findViewById(R.id.delete);

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown in the adapter's context cast to FragmentActivity, so the
                // adapter must be built with such an activity.
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setContentRes(R.string.confirm_resume_delete)
                        .setConfirmListener(new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // The position is captured when the row is bound, and the listener
                                // gets the index, not the bean.
                                listener.onItemDelete(position);
                            }
                        });
                dialog.showInActivity((FragmentActivity) context);
            }
        });
        ResumeGetBean resumeGetBean = items.get(position);

        holder.memberAccView.setText(StringUtils2.toSafeString(resumeGetBean.getMemberName()));
        // With no remark, the job name is shown alone. Otherwise the remark is appended after two
        // spaces, in parentheses when the name already contains "(". For example, "Doctor(A)" with
        // remark B gives "Doctor(A)  (B)", and "Doctor" with remark B gives "Doctor  B".
        if (StringUtils2.toSafeString(resumeGetBean.getJobRemark()).isEmpty()) {
            holder.departmentView.setText(StringUtils2.toSafeString(resumeGetBean.getJobName()));
        } else {
            holder.departmentView.setText(StringUtils2.toSafeString(resumeGetBean.getJobName()).contains("(") ? StringUtils2.toSafeString(resumeGetBean.getJobName()) + "" + "  (" + StringUtils2.toSafeString(resumeGetBean.getJobRemark()) + ")" : StringUtils2.toSafeString(resumeGetBean.getJobName()) + "" + "  " + StringUtils2.toSafeString(resumeGetBean.getJobRemark()));
        }

        // The relative time is measured from the entry's creation date against the system time
        // carried in the same bean.
        holder.timeView.setText(StringUtils2.formatRelativeTime(resumeGetBean.getCreateDate(), resumeGetBean.getSystemTime()));


        return view;
    }

    class ResumeHolder {
        public TextView memberAccView;
        public TextView timeView;
        public TextView departmentView;
        public TextView deleteView;
    }

    public interface OnResumeDeleteListener {
        void onItemDelete(int position);
    }
}

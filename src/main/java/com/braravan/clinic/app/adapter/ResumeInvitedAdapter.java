/*
 * Lists interview-invitation records, each row showing the member name, the job with its remark,
 * the creation date and a delete button. A CommonDialog shown in the hosting activity confirms
 * each deletion, and only after confirmation is the position passed to the
 * OnInvitedDeleteListener. The adapter never removes the entry itself, so the caller updates the
 * list and calls setResumes. A null list is treated as empty.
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

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 邀约列表记录适配器
 */
public class ResumeInvitedAdapter extends BaseAdapter {

    private Context context;
    private List<ResumeGetBean> resumes;
    /**
     * This listener is called without a null check when a deletion is confirmed, so it must be
     * supplied.
     */
    OnInvitedDeleteListener deleteListener;
    public ResumeInvitedAdapter(Context context, List<ResumeGetBean> resumes, OnInvitedDeleteListener deleteListener){
        this.context = context;
        this.resumes = resumes;
        this.deleteListener = deleteListener;
    }

    public void setResumes(List<ResumeGetBean> resumes){
        this.resumes = resumes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return resumes!=null?resumes.size():0;
    }

    @Override
    public Object getItem(int position) {
        return resumes!=null?resumes.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint({ "ViewHolder", "SimpleDateFormat" })
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, which is why the
        // ViewHolder lint warning is suppressed.
        convertView=LayoutInflater.from(context).inflate(R.layout.item_resume_interview_invited, null);
        InvitedViewHolder holder=new InvitedViewHolder();
        holder.accountText=(TextView)convertView.findViewById(R.id.tv_member_acc);
        holder.timeText=(TextView)convertView.findViewById(R.id.tv_time);
        holder.departmentText=(TextView)convertView.findViewById(R.id.tv_department);
        holder.deleteButton=(TextView)convertView.findViewById(R.id.delete);

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setMessage(R.string.confirm_resume_delete)
                        .setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // position is the final parameter captured when the row was bound,
                                // so if the list changes before confirmation it refers to whatever
                                // now sits at that index.
                                deleteListener.onDelete(position);
                            }
                        });
                // The context given to the constructor must be a FragmentActivity, or this cast
                // throws ClassCastException.
                dialog.showInActivity((FragmentActivity) context);
            }
        });

        ResumeGetBean r = resumes.get(position);
        holder.accountText.setText(StringUtils2.orEmpty(r.getMemberName()));
        if(StringUtils2.orEmpty(r.getJobRemark()).isEmpty()){
            holder.departmentText.setText(StringUtils2.orEmpty(r.getJobName()));
        }else{
            // When there is a remark and the job name contains "(", the remark goes in parentheses
            // after two spaces, e.g. "Nurse (A)" and "night" give "Nurse (A)  (night)"; otherwise
            // "Nurse" gives "Nurse  night".
            holder.departmentText.setText(StringUtils2.orEmpty(r.getJobName()).contains("(")?StringUtils2.orEmpty(r.getJobName())+"  ("+StringUtils2.orEmpty(r.getJobRemark())+")":StringUtils2.orEmpty(r.getJobName())+"  "+StringUtils2.orEmpty(r.getJobRemark()));
        }
        SimpleDateFormat format= new SimpleDateFormat("yyyy年MM月dd日");
        // Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
        // IllegalArgumentException otherwise, so createDate must use that form.
        Timestamp timestamp = Timestamp.valueOf(r.getCreateDate());
        holder.timeText.setText(format.format(timestamp).toString());
        return convertView;
    }

    public interface OnInvitedDeleteListener{
        void onDelete(int position);
    }

    /**
     * 邀约列表记录ViewHolder
     *
     */
    class InvitedViewHolder {
        public TextView accountText;
        public TextView timeText;
        public TextView departmentText;
        public TextView deleteButton;
    }
}

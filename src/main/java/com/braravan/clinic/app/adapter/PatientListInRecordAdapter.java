/*
 * Lists patient records that wait for a doctor's action, one row per PatientInRecordBean passed to
 * setRecords. actionType is fixed in the constructor and decides, for every row, the button text
 * and where a tap lands. For 0 and 1 the whole row is tappable; for 2 only the button is. Each tap
 * reports the row's record and actionType to the OnRecordActionListener.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.PatientInRecordBean;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.List;

/**
 * 需要医生处理的记录列表适配器
 */
public class PatientListInRecordAdapter extends BaseAdapter {

    /**
     * Null until setRecords is called; getCount treats null as an empty list. setRecords keeps the
     * list as given and does not notify, so the caller must refresh the view.
     */
    private List<PatientInRecordBean> records;

    private OnRecordActionListener listener;

    /**
     * Called for a row tap or a button tap; actionType repeats the value that was passed to the
     * constructor.
     */
    public interface OnRecordActionListener {
        /**
         *
         * @param item InRecordItem
         * @param actionType 适配器的类型值（0、1、2）
         */
        void onAction(PatientInRecordBean item, int actionType);
    }

    private Context context;
    /**
     * Only 0, 1 and 2 get a button label and a click handler. Any other value keeps the layout's
     * own button text and attaches no listener.
     */
    private int actionType=0;
    public PatientListInRecordAdapter(Context context, int actionType, final OnRecordActionListener listener) {
        this.actionType = actionType;
        this.context = context;
        this.listener = listener;
    }

    public void setRecords(List<PatientInRecordBean> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        if (records==null){
            return  0;
        }
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here, and getItemId returns 0, for every position, so callers must read
        // records directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_patient_list_in_record,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding and returns the row as it is.
        final PatientInRecordBean record = records.get(position);
        if (record==null){
            return convertView;
        }
        holder.m_tvName.setText(record.PATIENT_NAME);
        // When MODIFY_DATE is 0, ADD_DATE is shown instead.
        holder.m_tvTime.setText(DateUtils.formatTimestamp(record.MODIFY_DATE== 0 ? record.ADD_DATE : record.MODIFY_DATE));
        ImageLoader.loadImageNoFade(record.userHeadImg,holder.m_ivHeaderIcon,R.drawable.icon_user_logo_default);
        // A blank age shows only the sex; otherwise the age and sex are joined by one space.
        holder.m_tvInfo.setText(StringUtils.isBlank(record.AGE)?record.getPatientSex():record.AGE+" "+record.getPatientSex());
        switch (actionType){
            case 0:
                holder.m_tvBtn.setText(R.string.doctor_manege_get_visit_tip);
                // Each bind replaces the row's listener, so a reused row reports its current
                // record rather than the one it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onAction(record,actionType);
                        }
                    }
                });
                break;
            case 1:
                holder.m_tvBtn.setText(R.string.continue_to_treat);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onAction(record,actionType);
                        }
                    }
                });
                break;
            case 2:
                holder.m_tvBtn.setText(R.string.reception_again);
                // Case 2 uses the button's own listener, so row taps must be switched off below.
                holder.m_tvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onAction(record,actionType);
                        }
                    }
                });
                // only the button reacts; the whole item has no listener
                convertView.setOnClickListener(null);
                break;
            default:
                break;
        }
        return convertView;
    }



    public  static  class ViewHolder{
        @BindView(R.id.iv_header_icon)
        ImageView m_ivHeaderIcon;
        @BindView(R.id.tv_name)
        TextView m_tvName;
        @BindView(R.id.tv_info)
        TextView m_tvInfo;
        @BindView(R.id.tv_time)
        TextView m_tvTime;
        @BindView(R.id.tv_btn)
        TextView m_tvBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

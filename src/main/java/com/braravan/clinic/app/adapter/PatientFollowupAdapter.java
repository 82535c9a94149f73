/*
 * Shows a patient's follow-up records in a list, one row per FollowUpBean from the base adapter's
 * data. getView either reuses the ViewHolder stored as a recycled row's tag or inflates a new row,
 * then calls ViewHolder.bind to fill it. The constructor fixes today's date string and two colors
 * once. bind compares each record's date with that string and draws today's row with the highlight
 * background and line color.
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
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.FollowUpBean;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.Date;

public class PatientFollowupAdapter extends BaseListAdapter<FollowUpBean> {

    /**
     * Resolved once in the constructor. It colors the connector line of a row dated today;
     * borderColor colors every other row.
     */
    private int highlightColor;
    private int borderColor;


    public class ViewHolder {
        View itemView;
        @BindView(R.id.tv_visit_date) TextView dateView;
        @BindView(R.id.follow_type) TextView followTypeView;
        @BindView(R.id.call_type) TextView callTypeView;
        @BindView(R.id.follow_detail) TextView followDetailView;
        @BindView(R.id.follow_status) ImageView followStatusView;
        @BindView(R.id.v_back_line) View lineView;

        public ViewHolder(int layout, LayoutInflater inflater) {
            itemView =inflater.inflate(layout,null);
            ButterKnife.bind(this, itemView);
        }

        public View getItemView(){
            return itemView;
        }

        public void bind(FollowUpBean mBean){
            // Visibility is reset to VISIBLE first because a recycled row may have been hidden by
            // an earlier record. Status 1 and 2 pick an icon; any other value makes the icon
            // INVISIBLE, which keeps its space so the row does not shift.
            followStatusView.setVisibility(View.VISIBLE);
            if(mBean.getFollowUpStatus()==1){
                followStatusView.setImageResource(R.drawable.icon_be_follow_up);
            }else if(mBean.getFollowUpStatus()==2){
                followStatusView.setImageResource(R.drawable.icon_be_followed_up);
            }else{
                followStatusView.setVisibility(View.INVISIBLE);
            }
            String date ="";
            // The actual follow-up date is used when it is non-empty; otherwise the planned date
            // is shown and compared with today.
            if(!StringUtils.isEmpty(mBean.getActualFollowUpDate())){
                date = mBean.getActualFollowUpDate();
            }else{
                date = mBean.getPlanFollowUpDate();
            }
            // This is plain string equality, so a row is highlighted only when its date string
            // matches the DATE_FORMAT output exactly.
            dateView.setBackgroundResource(today.equals(date) ? R.drawable.bg_circle_highlight : R.drawable.bg_circle_color_secondry);
            lineView.setBackgroundColor(today.equals(date) ? highlightColor : borderColor);
            dateView.setText(DateUtils.formatDisplayDate(date));
            followDetailView.setText(mBean.getFollowUpContent());
            followTypeView.setText(mBean.getFollowUpType());
            callTypeView.setText(mBean.getFollowUpMethod());
        }
    }

    /**
     * Formatted once at construction, so every row is compared against the day on which the
     * adapter was created.
     */
    private final String today;
    public PatientFollowupAdapter(Context context) {
        super(context);
        highlightColor = WanjiaApplication.getAppContext().getResources().getColor(R.color.common_view_highlight_color);
        borderColor = WanjiaApplication.getAppContext().getResources().getColor(R.color.common_border_line);
        Date startDate = new Date(System.currentTimeMillis());
        today =DateUtils.DATE_FORMAT.format(startDate);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row is expected to carry the ViewHolder that was set as its tag in the branch
        // below.
        if(convertView!=null){
            holder=(ViewHolder) convertView.getTag();
        }else{
            // inflater comes from BaseListAdapter; the holder inflates the layout without a
            // parent.
            holder = new ViewHolder(R.layout.item_follow_up,inflater);
            convertView=holder.getItemView();
            convertView.setTag(holder);
        }
        holder.bind(data.get(position));
        return convertView;
    }
}

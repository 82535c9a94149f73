/*
 * Lists sent free text messages. Each row shows a success or failure icon, the receiver, the send
 * time and the content. getView reuses a ViewHolder kept in the view tag and hands the bean at
 * that position from the inherited data list to bind. bind sets every view, so a recycled row
 * carries nothing over.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.FreeMessageSendRecordsBean;
import com.braravan.clinic.app.utils.DateUtils;

public class FreeMessageSendRecordsAdapter  extends BaseListAdapter<FreeMessageSendRecordsBean> {

    public FreeMessageSendRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_free_message_record, inflater, context);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }
        FreeMessageSendRecordsBean msg = data.get(position);
        holder.bind(msg);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_failed)
        TextView tvFailed;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_success)
        ImageView ivSuccess;

        View itemView;
        Context context;

        public ViewHolder(int resId, LayoutInflater inflater, Context context) {
            itemView = inflater.inflate(resId, null);
            this.context = context;
            // Fields are bound as soon as the row is inflated, so the holder is usable straight
            // away.
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bind(FreeMessageSendRecordsBean msg) {
            //0是发送成功，不为0是发送失败
            if("0".equals(msg.getStatus())){
                ivSuccess.setImageResource(R.drawable.icon_free_message_success);
                // The failed label shows for any status other than "0". A null status also counts
                // as failure, because the literal is on the left of equals.
                tvFailed.setVisibility(View.GONE);
            }else{
                ivSuccess.setImageResource(R.drawable.icon_message_failed);
                tvFailed.setVisibility(View.VISIBLE);
            }
            // A total count below 2 shows the receiver alone. At 2 or more, a "send to" prefix
            // goes before it; for example, a count of 3 shows the prefix followed by the receiver.
            if(msg.getTotalCount() < 2){
                tvNumber.setText(msg.getReceiver());
            }else{
                tvNumber.setText("发送给"+msg.getReceiver());
            }
            // Only a non-empty sendTime is formatted and set; otherwise the time is cleared.
            if(!TextUtils.isEmpty(msg.getSendTime())){
                tvTime.setText(DateUtils.formatTime(msg.getSendTime()));
            }else{
                tvTime.setText("");
            }
            // The content is set on every bind, so a recycled row never shows the previous
            // message.
            tvContent.setText(msg.getSmsContent());
        }

    }
}

/*
 * Rows are drawn from MessgBean objects, which hold the edit and selected flags themselves, so a
 * ticked state survives row recycling and redraws. setMessages swaps the list and getView binds
 * each row and rewires its checkbox. Each tick recounts the whole list before telling the
 * OnSelectChangeListener.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MessgBean;

import java.util.List;

/**
 * 消息列表：每行显示消息的标题、内容和时间；编辑状态下每行带一个勾选框，勾选变化时把已选条数告诉监听者。
 */
public class MsgAdapter extends BaseListAdapter<MessgBean> {

    private OnSelectChangeListener onSelectChangeListener;

    public MsgAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the given list (it may be the list this adapter already holds) and redraws.
     */
    public void setMessages(List<MessgBean> messages) {
        this.data = messages;
        notifyDataSetChanged();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.onSelectChangeListener = listener;
    }

    /**
     * Number of rows whose box is ticked.
     */
    private int getSelectedCount() {
        int count = 0;
        // Counts across the whole list, not only the visible rows, so selected rows that are
        // scrolled away are included.
        for (MessgBean bean : data) {
            if (bean.isSelected()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_msg, parent, false);
            holder = new MsgHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MsgHolder) convertView.getTag();
        }
        final MessgBean bean = data.get(position);
        holder.tvMsgTitle.setText(bean.getTopic() == null ? "" : bean.getTopic());
        holder.tvMsgContent.setText(bean.getContent() == null ? "" : bean.getContent());
        // The send time is preferred. When it is null or empty the publish date is shown, and a
        // null result shows empty text.
        String time = TextUtils.isEmpty(bean.getSendTime()) ? bean.getPublishDate() : bean.getSendTime();
        holder.tvMsgTime.setText(time == null ? "" : time);
        // 勾选框只在编辑状态下出现
        holder.cbMsgSelect.setVisibility(bean.isEdit() ? View.VISIBLE : View.GONE);
        // The box is set from the bean on every bind because the view may have been reused from
        // another message.
        holder.cbMsgSelect.setChecked(bean.isSelected());
        // A click listener is used instead of a checked-change listener, so the setChecked call
        // above reports no change. It is set again on each bind so that it updates this row's
        // bean, not the bean the view showed before.
        holder.cbMsgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setIsSelected(((CheckBox) v).isChecked());
                // With no listener the bean is still updated; only the count goes unreported.
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChange(getSelectedCount());
                }
            }
        });
        return convertView;
    }

    /**
     * Told the number of ticked rows each time a box is ticked or cleared.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(int count);
    }

    static class MsgHolder {
        CheckBox cbMsgSelect;
        TextView tvMsgTitle;
        TextView tvMsgContent;
        TextView tvMsgTime;

        MsgHolder(View view) {
            cbMsgSelect = (CheckBox) view.findViewById(R.id.cb_msg_select);
            tvMsgTitle = (TextView) view.findViewById(R.id.tv_msg_title);
            tvMsgContent = (TextView) view.findViewById(R.id.tv_msg_content);
            tvMsgTime = (TextView) view.findViewById(R.id.tv_msg_time);
        }
    }
}

package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MsgGroup;
import com.braravan.clinic.app.widget.bgabadgeviews.BGABadgeView;

import java.util.List;

/**
 * 消息中心的分类列表：系统消息(1)、业务消息(2)、活动消息(3)，每行显示最新一条的标题、时间和未读数。
 */
public class MsgCenterAdapter extends BaseListAdapter<MsgGroup> {

    public MsgCenterAdapter(Context context, List<MsgGroup> groups) {
        super(context, groups);
    }

    /**
     * Keeps the given list (it may be the list this adapter already holds) and redraws.
     */
    public void setGroups(List<MsgGroup> groups) {
        this.data = groups;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgGroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_msg_center, parent, false);
            holder = new MsgGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MsgGroupHolder) convertView.getTag();
        }
        MsgGroup group = data.get(position);
        switch (group.getMessageTypeId()) {
            case 1:
                holder.ivMsgIcon.setImageResource(R.drawable.icon_msg_system);
                holder.tvMsgTitle.setText(R.string.msg_type_system);
                break;
            case 2:
                holder.ivMsgIcon.setImageResource(R.drawable.icon_msg_business);
                holder.tvMsgTitle.setText(R.string.msg_type_business);
                break;
            default:
                holder.ivMsgIcon.setImageResource(R.drawable.icon_msg_activity);
                holder.tvMsgTitle.setText(R.string.msg_type_activity);
                break;
        }
        // 最新一条消息的标题；分类下没有消息时显示提示
        if (TextUtils.isEmpty(group.getTopic())) {
            holder.tvMsgContent.setText(R.string.msg_no_message);
        } else {
            holder.tvMsgContent.setText(group.getTopic());
        }
        String time = TextUtils.isEmpty(group.getSendTime()) ? group.getPublishDate() : group.getSendTime();
        holder.tvMsgTime.setText(time == null ? "" : time);
        int unread = group.getUnReadTotal();
        if (unread > 0) {
            holder.unreadBadge.showTextBadge(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            holder.unreadBadge.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class MsgGroupHolder {
        ImageView ivMsgIcon;
        TextView tvMsgTitle;
        TextView tvMsgContent;
        TextView tvMsgTime;
        BGABadgeView unreadBadge;

        MsgGroupHolder(View view) {
            ivMsgIcon = (ImageView) view.findViewById(R.id.iv_msg_icon);
            tvMsgTitle = (TextView) view.findViewById(R.id.tv_msg_title);
            tvMsgContent = (TextView) view.findViewById(R.id.tv_msg_content);
            tvMsgTime = (TextView) view.findViewById(R.id.tv_msg_time);
            unreadBadge = (BGABadgeView) view.findViewById(R.id.tv_unread_count);
        }
    }
}

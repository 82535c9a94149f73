package com.braravan.clinic.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ChatPatientInfoBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.widget.bgabadgeviews.BGABadgeView;

import java.util.HashMap;
import java.util.List;

/**
 * Conversation list showing each conversation's last message, time, send status and unread badge.
 * Patient details come from a map keyed by conversation id.
 */
public class ChatConversationListAdapter extends BaseListAdapter<EMConversation> {

    Context context3;
    HashMap<String, ChatPatientInfoBean> patientInfoMap;

    Drawable maleIcon;
    Drawable femaleIcon;

    public ChatConversationListAdapter(Context context, List<EMConversation> data, HashMap<String, ChatPatientInfoBean> patientInfoMap) {
        super(context, data);
        femaleIcon = context.getResources().getDrawable(R.drawable.icon_gender_female);
        maleIcon = context.getResources().getDrawable(R.drawable.icon_gender_male);
        maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
        femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
        this.patientInfoMap = patientInfoMap;
        context3 = context;

    }


    /**
     * Shows an icon for a failed or in-progress message. While the message is still sending, the
     * time text is replaced by the sending label.
     */
    void showMessageStatus(EMMessage message, Holder holder) {
        switch (message.status()) {
            case FAIL:
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.statusImg.setImageResource(R.drawable.con_send_error);
                break;
            case INPROGRESS:
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.statusImg.setImageResource(R.drawable.sending);
                holder.timeTxt.setText(context3.getString(R.string.chat_sending));
                break;
            default:
                break;
        }

        // Each bind replaces this message's status callback. On success it refreshes the whole
        // list.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onSuccess() {
                // The refresh is posted to the UI thread, because adapter notifications must run
                // there. It is skipped when the context is not an Activity.
                if (context3 != null && context3 instanceof Activity) {
                    ((Activity) context3).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }

            }
        });


    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_conversation, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        EMConversation conversation = data.get(pos);

        String avatar = null;
        // Every optional view is hidden first so a recycled row does not show the previous
        // conversation's message, time, status or badge.
        holder.unreadCount.setVisibility(View.GONE);
        holder.timeTxt.setVisibility(View.GONE);
        holder.groupNameTxt.setText("");
        holder.ageTxt.setText("");
        holder.msgTxt.setVisibility(View.GONE);
        holder.statusImg.setVisibility(View.GONE);
        // A conversation with no messages shows only name, age and avatar.
        if (conversation.getAllMsgCount() > 0) {
            holder.msgTxt.setVisibility(View.VISIBLE);
            EMMessage last = conversation.getLastMessage();
            // Only text and image messages set the preview text here.
            if (last.getType() == EMMessage.Type.TXT) {
                EMTextMessageBody textBody = (EMTextMessageBody) last.getBody();
                holder.msgTxt.setText(textBody.getMessage());
            } else if (last.getType() == EMMessage.Type.IMAGE) {
                holder.msgTxt.setText(context3.getResources().getString(R.string.picture));
            }

            holder.timeTxt.setVisibility(View.VISIBLE);
            // Set before showMessageStatus, which overwrites it with the sending label while the
            // message is in progress.
            holder.timeTxt.setText(DateUtils.formatTime(last.getMsgTime()));
            showMessageStatus(last, holder);
            int unReadCount = conversation.getUnreadMsgCount();
            if (unReadCount > 0) {
                holder.unreadCount.setVisibility(View.VISIBLE);
                // Counts above 99 are capped; for example, 150 shows as "99+".
                holder.unreadCount.showTextBadge(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
                holder.unreadCount.getBadgeViewHelper().setBadgeTextSizeSp(11);
                holder.unreadCount.getBadgeViewHelper().setBadgePaddingDp(4);
            }
        }

        ChatPatientInfoBean info = patientInfoMap.get(conversation.conversationId());
        if (info != null) {
            holder.ageTxt.setText(info.age);
            holder.ageTxt.setVisibility(View.VISIBLE);
            String sex = info.sex;

            // Cleared first so a recycled row does not keep the other gender's icon. A sex other
            // than "1" or "2" shows no icon.
            holder.ageTxt.setCompoundDrawables(null, null, null, null);
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("1")) {
                    holder.ageTxt.setCompoundDrawables(null, null, maleIcon, null);
                } else if (sex.equals("2")) {
                    holder.ageTxt.setCompoundDrawables(null, null, femaleIcon, null);
                }
            }
            avatar = info.avatar;
            if (!TextUtils.isEmpty(info.nickname)) {
                holder.groupNameTxt.setText(info.nickname.trim());
            } else {
                holder.groupNameTxt.setText(info.mobile);
            }
        } else {
            holder.groupNameTxt.setText("");
            holder.ageTxt.setVisibility(View.GONE);
        }
        ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + avatar, holder.logoImg, R.drawable.chat_default_pic);
        return convertView;
    }

    static class Holder {
        @BindView(R.id.group_name)
        TextView groupNameTxt;

        @BindView(R.id.msg)
        TextView msgTxt;

        @BindView(R.id.unread_count)
        BGABadgeView unreadCount;

        @BindView(R.id.time)
        TextView timeTxt;

        @BindView(R.id.age)
        TextView ageTxt;

        @BindView(R.id.logo)
        ImageView logoImg;

        @BindView(R.id.status)
        ImageView statusImg;

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }


    }
}

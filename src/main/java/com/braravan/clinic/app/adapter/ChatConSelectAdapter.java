/*
 * Lists chat conversations for selection, showing each one's patient name, age, gender icon and
 * avatar. getView looks up the conversation id in patientInfoMap, a map the caller supplies; a
 * missing entry leaves the row with no name and no age. The two gender drawables are loaded and
 * sized once in the constructor and are shared by every row.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMConversation;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ChatPatientInfoBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class ChatConSelectAdapter extends BaseListAdapter<EMConversation> {
    HashMap<String, ChatPatientInfoBean> patientInfoMap;
    Context context2;

    Drawable maleIcon;
    Drawable femaleIcon;

    public ChatConSelectAdapter(Context context, List<EMConversation> list, HashMap<String, ChatPatientInfoBean> patientInfoMap) {
        super(context, list);
        femaleIcon = context.getResources().getDrawable(R.drawable.icon_gender_female);
        maleIcon = context.getResources().getDrawable(R.drawable.icon_gender_male);
        // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set once
        // here; without them the gender icons would have empty bounds and would not show.
        maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
        femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
        this.patientInfoMap = patientInfoMap;
        context2 = context;

    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_conversation_select, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        EMConversation conversation = data.get(pos);

        String avatar = null;
        // Text is cleared first because a reused row may still show values from a previous
        // conversation.
        holder.groupNameTxt.setText("");
        holder.ageTxt.setText("");
        ChatPatientInfoBean info = patientInfoMap.get(conversation.conversationId());
        if (info != null) {
            holder.ageTxt.setText(info.age);
            holder.ageTxt.setVisibility(View.VISIBLE);
            String sex = info.sex;

            // Drawables are cleared before one is chosen, so an empty or unknown sex value shows
            // no icon rather than a stale one; "1" picks the male icon and "2" picks the female
            // icon.
            holder.ageTxt.setCompoundDrawables(null, null, null, null);
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("1")) {
                    holder.ageTxt.setCompoundDrawables(null, null, maleIcon, null);
                } else if (sex.equals("2")) {
                    holder.ageTxt.setCompoundDrawables(null, null, femaleIcon, null);
                }
            }
            avatar = info.avatar;
            // Falls back to the mobile number when the nickname is null or empty.
            if (!TextUtils.isEmpty(info.nickname)) {
                holder.groupNameTxt.setText(info.nickname.trim());
            } else {
                holder.groupNameTxt.setText(info.mobile);
            }
        } else {
            holder.groupNameTxt.setText("");
            holder.ageTxt.setVisibility(View.GONE);
        }
        // The avatar path is appended to the session's image root, and R.drawable.chat_default_pic
        // is passed to the loader along with it.
        ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + avatar, holder.logoImg, R.drawable.chat_default_pic);
        return convertView;
    }

    static class Holder {

        @BindView(R.id.group_name)
        TextView groupNameTxt;

        @BindView(R.id.age)
        TextView ageTxt;

        @BindView(R.id.logo)
        ImageView logoImg;
        public Holder(View v) {
            ButterKnife.bind(this, v);
        }


    }
}

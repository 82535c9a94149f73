package com.braravan.clinic.app.utils;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.braravan.clinic.app.bean.ChainClinicInfoBean;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.bean.NameValuePair;
import com.braravan.clinic.app.session.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUtils {

    /**
     * @param conversationId 发送给谁的会话ID
     */
    public static EMMessage createTextMessage(String comment, String conversationId, NameValuePair user, EMConversation.EMConversationType chatType) {
        // prepareMessage already sends the message before it is returned, so callers must not send
        // it again.
        EMMessage eMMessage = EMMessage.createTxtSendMessage(comment, conversationId);

        prepareMessage(conversationId, eMMessage, user, chatType);

        return eMMessage;
    }
    public static EMMessage createImageMessage(String imgPath, String conversationId, NameValuePair user, EMConversation.EMConversationType
            chatType) {
        EMMessage eMMessage = null;
        // 1048576 bytes is 1 MiB, and larger files are sent without the original image. An empty
        // path returns null and sends nothing.
        if (!TextUtils.isEmpty(imgPath)) {
            //超过1MB的图片不发送原图
            eMMessage = EMMessage.createImageSendMessage(imgPath, new File(imgPath).length() > 1048576 ? false : true, conversationId);

            prepareMessage(conversationId, eMMessage, user, chatType);
        }
        return eMMessage;
    }

    /**
     * 获取消息的文本内容
     */
    public static String getTextContent(EMMessage message) {
        EMMessage.Type type = message.getType();

        // Returns null for any message that is not text.
        if (type == EMMessage.Type.TXT) {

            EMTextMessageBody body = ((EMTextMessageBody) message.getBody());

            return body.getMessage();
        }

        return null;
    }

    public static List<EMConversation> getAllConversations() {
        List<EMGroup> groupList = EMClient.getInstance().groupManager().getAllGroups();

        // Loads the stored conversations first, so the map below includes them.
        EMClient.getInstance().chatManager().loadAllConversations();
        Map<String, EMConversation> allConversations = EMClient.getInstance().chatManager().getAllConversations();

        List<EMConversation> conversationList = new ArrayList<>();
        conversationList.addAll(allConversations.values());

        //加入群组会话
        for (EMGroup group : groupList) {
            // Passing true creates a conversation for any group that has none, so every joined
            // group is listed even without messages. The containsKey check keeps a group from
            // appearing twice.
            EMConversation groupConcersation = EMClient.getInstance().chatManager().getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat, true);
            if (!allConversations.containsKey(groupConcersation.conversationId())) {
                conversationList.add(groupConcersation);
            }
        }

        sortConversations(conversationList);

        return conversationList;
    }

    /**
     * 设置消息的扩展属性并发送
     *
     * @param chatType       EMConversation.EMConversationType.GroupChat 或 简单会话
     * @param user           当前用户的昵称(key)和头像(value)
     */
    private static void prepareMessage(String conversationId, EMMessage eMMessage, NameValuePair user, EMConversation.EMConversationType chatType) {

        // Any other type keeps the message's default chat type.
        if (chatType == EMConversation.EMConversationType.GroupChat) {
            eMMessage.setChatType(EMMessage.ChatType.GroupChat);
        }
        eMMessage.setAttribute("conversation_id", conversationId);
        // The pair carries the nickname in key and the avatar URL in value.
        eMMessage.setAttribute("avatar", user.value);
        eMMessage.setAttribute("nickname", user.key);

        eMMessage.setAttribute("clinicId", UserSession.getInstance().getClinicId());

        //推送通知标题设置
        try {
            JSONObject extendPush = new JSONObject();
            // Title for push notifications, passed to the chat SDK under em_apns_ext.
            extendPush.put("em_push_title", "您有一条新的咨询消息");
            eMMessage.setAttribute("em_apns_ext", extendPush);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sending happens here, so every message built through this class is sent on creation.
        EMClient.getInstance().chatManager().sendMessage(eMMessage);
    }

    static public void sortConversations(List<EMConversation> conversationList) {
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(final EMConversation con1, final EMConversation con2) {

                // Sorts by last message, newest first. Conversations without a last message go to
                // the end.
                if (con1.getLastMessage() == null) {
                    return 1;
                }
                if (con2.getLastMessage() == null) {
                    return -1;
                }

                long start1 = con1.getLastMessage().getMsgTime();
                long start2 = con2.getLastMessage().getMsgTime();
                if (start2 > start1) {
                    return 1;
                }
                if (start2 == start1) {
                    return 0;
                }
                return -1;
            }
        });
    }

    /**
     * @return 获取未读数
     */
    public static int getUnreadCount() {
        int unReadCount = 0;

        // Sums unread counts over all stored conversations after loading them.
        EMClient.getInstance().chatManager().loadAllConversations();
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> list = new ArrayList<EMConversation>(conversationMap.values());
        for (int i = 0; i < list.size(); i++) {
            unReadCount += list.get(i).getUnreadMsgCount();
        }

        return unReadCount;
    }


    public static NameValuePair getCurrentUserInfo() {
        NameValuePair user = new NameValuePair();
        // User types other than 2 to 5 return an empty pair. Type 4 sets only the name, so value
        // stays null.
        switch (UserSession.getInstance().getUserType()) {
            case 2:
                DoctorBaseInfoBean doctorInfoBean = UserSession.getInstance().getDoctorInfo();
                user.key = doctorInfoBean.getDoctorName();
                // The avatar URL is the image root URL followed by the stored photo path.
                user.value = UserSession.getInstance().getImageRootUrl() + doctorInfoBean.getDoctorPhoto();
                break;
            case 3:
                ClinicBaseInfoBean clinicInfo = UserSession.getInstance().getClinicInfo();
                user.key = clinicInfo.getClinicName();
                user.value = UserSession.getInstance().getImageRootUrl() + clinicInfo.getClinicLogoPath();
                break;
            case 4:
                user.key = UserSession.getInstance().getInnerStaffInfo().employeeName;
                break;
            case 5:
                ChainClinicInfoBean chainClinicInfo = UserSession.getInstance().getChainClinicInfo();
                user.key=chainClinicInfo.enterpriseFullName;
                user.value=UserSession.getInstance().getImageRootUrl() + chainClinicInfo.enterpriseLogoPath;
                break;
        }

        return user;
    }
}

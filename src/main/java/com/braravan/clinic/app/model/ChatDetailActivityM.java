/*
 * Chat screen helpers. They build expand-menu entries from parallel arrays, read the current
 * user's name and avatar, and fill a map from each sender to a profile taken from message
 * attributes.
 */
package com.braravan.clinic.app.model;

import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.bean.ChatMenuEntry;
import com.braravan.clinic.app.bean.NameValuePair;
import com.braravan.clinic.app.utils.ChatUtils;
import com.braravan.clinic.app.widget.chatview.ChatExpandMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatDetailActivityM extends BaseM {

    /**
     * 由传入的标题、图标和排序数组构建菜单项
     */
    public ArrayList<ChatMenuEntry> getExpandMsgData(String[] titles, int[] drawables,
            int[] sortOrders, ChatExpandMenu.OnMenuClickListener listener) {
        ArrayList<ChatMenuEntry> chatMenuMenuEntries = new ArrayList<ChatMenuEntry>();
        // The loop length comes from titles, so drawables and sortOrders need at least as many
        // elements or the indexing throws; every entry gets the same listener.
        for (int j = 0; j < titles.length; j++) {
            ChatMenuEntry en = new ChatMenuEntry();
            en.label = titles[j];
            en.iconRes = drawables[j];
            en.sortOrder = sortOrders[j];
            en.menuItem = listener;
            chatMenuMenuEntries.add(en);
        }
        return chatMenuMenuEntries;
    }

    /**
     * 获取当前用户的昵称和头像 key 是昵称，value是 avatar
     */
    public NameValuePair getUserNameAndLogo(){
        return ChatUtils.getCurrentUserInfo();
    }

    public void updateLogoMap(HashMap<String,NameValuePair> map, List<EMMessage> lists){
        // Walks from the end of the list and adds only senders not yet in the map, so each sender
        // keeps the profile from its message nearest the end. Keys already in the map are never
        // replaced, and missing attributes become empty strings.
        for (int i = lists.size() - 1; i >= 0; i--) {
            EMMessage emm = lists.get(i);
            String name = emm.getFrom();
            NameValuePair nameValuePair = new NameValuePair();
            nameValuePair.value = emm.getStringAttribute("avatar","");
            nameValuePair.key = emm.getStringAttribute("nickname","");
            if(!map.containsKey(name)){
                map.put(name,nameValuePair);
            }
        }
    }

}

/*
 * Passes chat screen requests straight to a ChatDetailActivityM it creates itself. These cover the
 * user's name and logo, menu entries built from the given labels, res and ids arrays with a click
 * listener, and updates to a message logo map for a message list. No other state is kept.
 */
package com.braravan.clinic.app.presenter;

import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.bean.ChatMenuEntry;
import com.braravan.clinic.app.bean.NameValuePair;
import com.braravan.clinic.app.model.ChatDetailActivityM;
import com.braravan.clinic.app.widget.chatview.ChatExpandMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatDetailPresenter extends BasePresenter {
    ChatDetailActivityM chatModel;

    public ChatDetailPresenter(){
        chatModel = new ChatDetailActivityM();
    }

    public NameValuePair getUserNameAndLogo(){
        return chatModel.getUserNameAndLogo();
    }

    public ArrayList<ChatMenuEntry> getExpandMsgData(String[] labels, int[] res, int[] ids, ChatExpandMenu.OnMenuClickListener onMenuClickListener){
        return chatModel.getExpandMsgData(labels, res, ids, onMenuClickListener);
    }

    public void updateLogoMap(HashMap<String, NameValuePair> msgLogoMap, List<EMMessage> messageList){
        chatModel.updateLogoMap(msgLogoMap, messageList);
    }
}

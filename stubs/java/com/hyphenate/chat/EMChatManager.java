// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): its native libraries cannot load on the JVM,
// so this in-memory chat client, written from the app's calls, takes its place (see stubs/README.md).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the client's conversations by id and sends and delivers messages into them. */
public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The stored conversation with that id, or null. */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** The conversations are held in memory already: nothing to load. */
    public void loadAllConversations() {
    }

    /** The conversations that hold messages, by id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> out = new LinkedHashMap<>();
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getAllMsgCount() > 0) {
                out.put(conversation.conversationId(), conversation);
            }
        }
        return out;
    }

    /**
     * Stores the message in its conversation and sends it: sent while logged in (its callback's
     * onSuccess), else failed (onError).
     */
    public void sendMessage(EMMessage message) {
        store(message);
        EMCallBack callback = message.getMessageStatusCallback();
        if (!client.isLoggedInBefore()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMClient.NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        message.setProgress(100);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Makes an image message's file available: there is no file server, so it succeeds when the
     * image's local file is there and fails otherwise.
     */
    public void downloadAttachment(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        boolean present = message.getBody() instanceof EMImageMessageBody
                && new File(((EMImageMessageBody) message.getBody()).getLocalUrl()).exists();
        if (callback != null) {
            if (present) {
                callback.onSuccess();
            } else {
                callback.onError(EMClient.FILE_NOT_FOUND, "no such file");
            }
        }
    }

    /**
     * Delivers messages into the client: each is stored in its conversation (a group message also
     * puts the client in that group), and the message listeners are told of the received ones.
     */
    public void importMessages(List<EMMessage> messages) {
        List<EMMessage> received = new ArrayList<>();
        for (EMMessage message : messages) {
            store(message);
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                received.add(message);
            }
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(Collections.unmodifiableList(received));
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    private void store(EMMessage message) {
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        getConversation(message.conversationId(), group ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat, true).add(message);
        if (group) {
            client.groupManager().join(message.conversationId());
        }
    }

    synchronized void clear() {
        conversations.clear();
        messageListeners.clear();
    }
}

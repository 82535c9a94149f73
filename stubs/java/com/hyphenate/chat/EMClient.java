// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): its native libraries cannot load on the JVM,
// so this in-memory chat client, written from the app's calls, takes its place (see stubs/README.md).
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat client: one per process, holding its conversations and groups in memory from init on.
 * A login with a user name and password is accepted and connects; the messages that wait for
 * the user at the chat server's stand-in (chat/messages of the back-end stand-in, at the
 * clinic.server.url setting) are then fetched and delivered as received messages.
 */
public class EMClient {
    static final int INVALID_USER_NAME = 101;
    static final int NOT_LOGGED_IN = 201;
    static final int FILE_NOT_FOUND = 401;

    private static final EMClient instance = new EMClient();

    private Context context;
    private String currentUser;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public static EMClient getInstance() {
        return instance;
    }

    /** Starts the client for this process: empty, logged out. */
    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        currentUser = null;
        chatManager.clear();
        groupManager.clear();
        connectionListeners.clear();
    }

    /** The context given to init, or null before it. */
    public Context getContext() {
        return context;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(INVALID_USER_NAME, "user name and password needed");
            return;
        }
        currentUser = username;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
        deliverWaiting(username);
    }

    /** Fetches the user's waiting messages off the main thread and delivers them on it. */
    private void deliverWaiting(final String user) {
        final String server = System.getProperty("clinic.server.url");
        if (TextUtils.isEmpty(server)) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<EMMessage> messages = new ArrayList<>();
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(server + "chat/messages?user="
                            + URLEncoder.encode(user, "UTF-8")).openConnection();
                    try (InputStream in = c.getInputStream()) {
                        JSONArray rows = new JSONArray(new String(readAll(in), StandardCharsets.UTF_8));
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                            message.setChatType(EMMessage.ChatType.GroupChat);
                            message.setFrom(row.optString("from"));
                            message.setTo(row.getString("groupId"));
                            message.addBody(new EMTextMessageBody(row.optString("text")));
                            messages.add(message);
                        }
                    }
                } catch (IOException | JSONException e) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (user.equals(currentUser) && !messages.isEmpty()) {
                            chatManager.importMessages(messages);
                        }
                    }
                });
            }
        }).start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}

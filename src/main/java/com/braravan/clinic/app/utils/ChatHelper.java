/*
 * Wraps the Hyphenate chat client (EMClient) for login, logout and status-bar notices about
 * incoming chat messages. login always runs logout first, and on success calls loadConversations,
 * which loads local groups and conversations and registers the one shared messageListener. That
 * listener notifies when the app is in the background or no screen has registered through
 * addMessageListener, at most once per conversation every ten minutes. The class keeps static
 * state: appContext, set by loadConversations; the screen listener list; the per-conversation last
 * notify times; and a rising notification id. logout cancels all of the app's notifications.
 */
package com.braravan.clinic.app.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EasyUtils;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.OpenAppActivityByUri;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.TagEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatHelper {

    private static final String TAG = "x";

    public interface LogoutCallback {
        void onLogout();
    }


    /**
     * Does nothing unless the SDK reports a login. Removing the shared listener before adding it
     * keeps it registered once when this runs after every login. appContext is set before the
     * listener is added, so onMessageReceived always sees a context.
     */
    public static void loadConversations() {
        if (isLoggedIn()) {
            appContext = WanjiaApplication.getAppContext();
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
            EMClient.getInstance().groupManager().loadAllGroups();
            // 加载本地聊天记录
            EMClient.getInstance().chatManager().loadAllConversations();
            // 更新群列表
            EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {

                @Override
                public void onSuccess(List<EMGroup> value) {
                }

                @Override
                public void onError(int error, String errorMsg) {
                }
            });

        }
    }


    /**
     * Null until loadConversations runs with a logged-in client. Only the shared listener and the
     * notifications it posts read it.
     */
    private static Context appContext;

    /**
     * Shared SDK listener. It notifies only when the app is in the background or when no listener
     * has been registered through addMessageListener.
     */
    private static EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // An empty messageListeners means no screen has registered through
            // addMessageListener, so nothing on screen shows the message.
            if (!EasyUtils.isAppRunningForeground(appContext) || messageListeners.size() == 0) {
                //应用退后台或者Activity未打开的时候发通知
                if (isLoggedIn()) {
                    //更新在线咨询未读标志
                    EventBusUtil.post(new TagEvent("zxfw"));
                    // The unread tag event above is posted once per batch. Each message is then
                    // checked on its own, and a message without a conversation_id attribute never
                    // notifies.
                    for (EMMessage message : messages) {
                        String conversationId = message.getStringAttribute("conversation_id", "");
                        if (!TextUtils.isEmpty(conversationId)) {
                            // Within one batch, the first message of a conversation that passes
                            // stores its time. Later messages of that conversation less than ten
                            // minutes newer are refused, so a burst gives one notification.
                            if (shouldNotify(conversationId, message.getMsgTime())) {
                                // 发通知
                                showNotification(appContext);
                            }
                        }
                    }
                }
            }
        }

        // Command, read, delivery, recall and change events are ignored, so only new messages can
        // notify.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Holds only listeners added through addMessageListener. Its size decides whether foreground
     * messages produce notifications.
     */
    private static ArrayList<EMMessageListener> messageListeners = new ArrayList<>();

    /**
     * Pair every call with removeMessageListener. Otherwise the count stays above zero and
     * foreground notifications stay suppressed.
     */
    public static void addMessageListener(EMMessageListener listener) {
        // The SDK receives the listener and the local list records it. Adding the same listener
        // twice leaves two entries, and each removeMessageListener drops only one.
        EMClient.getInstance().chatManager().addMessageListener(listener);
        messageListeners.add(listener);
    }

    public static void removeMessageListener(EMMessageListener listener) {
        EMClient.getInstance().chatManager().removeMessageListener(listener);
        // ArrayList.remove drops the first equal entry. A listener that was never added leaves the
        // list unchanged.
        messageListeners.remove(listener);
    }

    /**
     * The callback runs only when the client has a context. login depends on this, so it logs in
     * only in that case.
     */
    public static void logout(final LogoutCallback callback) {
        // When the client has no context, no SDK logout happens and the callback is not run.
        // Notifications are still cancelled below.
        LogUtils.info(TAG, "退出聊天登陆！");
        if (EMClient.getInstance().getContext() != null) {
            // Success and error both run the callback, so login goes ahead whether or not the
            // logout succeeded.
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onLogout();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        callback.onLogout();
                    }
                }

                @Override
                public void onProgress(int i, String s) {
                }
            });
        }
        // Runs right after logout is started, without waiting for the SDK callback. cancelAll
        // clears every notification this app has posted, not only chat ones.
        cancelNotifications(WanjiaApplication.getAppContext());
    }

    public static boolean isLoggedIn() {
        // This flag is the login gate used by loadConversations and by the shared listener.
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * On success, loadConversations is called before the caller's onSuccess, so the shared
     * listener is already registered when the caller hears of the login. Errors and progress are
     * passed through unchanged, and any of them may come while the logout callback is still
     * running.
     */
    public static void login(final String username, final String password, final EMCallBack listener) {
        logout(new LogoutCallback() {
            @Override
            public void onLogout() {
                EMClient.getInstance().login(username, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtils.info(TAG, "登录聊天服务器成功！");
                        loadConversations();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtils.info(TAG, "登录聊天服务器失败！" + s);
                        if (listener != null) {
                            listener.onError(i, s);
                        }
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        if (listener != null) {
                            listener.onProgress(i, s);
                        }
                    }
                });
            }
        });
    }


    /**
     * Keyed by conversation id. Each value is the message time of the last message that raised a
     * notification, not the device time. It is kept in memory and written to preferences as JSON
     * after each change.
     */
    private static Map<String/*conversationId*/, Long/*notifyTime*/> lastNotifyTimes = new HashMap<>();

    /**
     * The window is 10 * 60 * 1000 = 600000 ms. Example: the last notify was at 1000000. A message
     * at 1500000 gives 500000, which is refused; one at 1600000 gives 600000, which passes and is
     * stored. A message older than the stored time gives a negative difference and is refused.
     */
    private static boolean shouldNotify(String conversationId, long msgTime) {
        Long notifyTime = lastNotifyTimes.get(conversationId);
        if (notifyTime == null || msgTime - notifyTime >= 10 * 60 * 1000) {
            lastNotifyTimes.put(conversationId, msgTime);
            PrefsHelper.putString(PrefsHelper.HUANXIN_CHAT_INTERVAL,new Gson().toJson(lastNotifyTimes));
            LogUtils.debug(TAG, "after add new notify json--" + new Gson().toJson(lastNotifyTimes));
            return true;
        }
        return false;
    }

    /**
     * Starts at 8899 and goes up after each notification. Each notice therefore gets its own id
     * and PendingIntent request code, and earlier notices are not replaced.
     */
    private static int notificationId = 8899;

    /**
     * The context must not be null, since it is used to get the NotificationManager.
     */
    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }


    private static void showNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        //初始化通知
        builder.setSmallIcon(R.drawable.ic_launcher);//设置状态栏上面的图标
        builder.setContentTitle(context.getString(R.string.app_name));//大标题
        builder.setAutoCancel(true);//自动取消
        builder.setWhen(System.currentTimeMillis());//发出通知的时间
        builder.setContentText(context.getString(R.string.msg_show));//内容标题
        builder.setTicker(context.getString(R.string.msg_show));//状态栏上面的提示
        // Tapping the notice opens OpenAppActivityByUri with a VIEW action and the consult
        // chat-list URI, which that activity handles.
        Intent intent = new Intent(context, OpenAppActivityByUri.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("clinicmanage://consult/consultchatlist"));
        // Using notificationId as the request code keeps each notification's PendingIntent
        // separate. FLAG_UPDATE_CURRENT then only refreshes an intent with the same code.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // 发送通知
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
        ++notificationId;
    }


}

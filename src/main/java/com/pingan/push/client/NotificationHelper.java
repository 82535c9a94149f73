/*
 * Turns a raw push payload into either a notification-bar entry or a home-page badge.
 * onPushReceived stops when notifications are switched off, lets parseMessages fill pushMessages
 * from the JSON, and asks checkRedPoint whether the first message may be shown. When the app is
 * not in the foreground, showNotification posts a notification whose tap intent carries the first
 * message and the raw payload. In the foreground, MainActivity gets the message count, but only if
 * it is the current activity.
 */
package com.pingan.push.client;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.RedPointEvent;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.PushHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Parses received push messages and either shows them in the notification bar
 * or lets the home page handle them when the app is in the foreground.
 */
public class NotificationHelper {

    private final static String logTag = LogTagHelper.buildTag(NotificationHelper.class);
    /**
     * Seeds the request codes given to PendingIntent.getActivity. A fresh random code for each
     * notification keeps FLAG_UPDATE_CURRENT from rewriting the extras of an earlier tap intent
     * that is still pending.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * Must match the id passed to NotificationCompat.Builder in showNotification, or the
     * notification will not appear on Android O and later.
     */
    private final String channelId = "default";
    private final String channelName = "示例诊所";
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Holds only the messages of the latest payload. parseMessages clears it first, and
     * checkRedPoint, showNotification and the foreground path read it right after, within the same
     * onPushReceived call.
     */
    List<PushMsgBean> pushMessages = new ArrayList<>();
    /**
     * Used as the intent action, so a tap opens whichever activity declares this action.
     */
    private static String backProcessActivityName = "com.pingan.push.client.BackAppProcessActivity";
    private static String mainActivityName = " com.braravan.clinic.app.activity.MainActivity";

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating the same id again on each construction keeps
        // the existing channel rather than adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * 解析出推送消息，如果消息为空则不予通知
     */
    private void parseMessages(String mes) {
        // Cleared before parsing, so a payload that fails to parse leaves an empty list, and
        // checkRedPoint then returns false.
        pushMessages.clear();
        JSONArray RT = null;
        String messageType = null;
        try {
            // A null or unparseable string ends in the catch and leaves RT or MT null.
            JSONObject jsonObject = JSON.parseObject(mes);
            RT = jsonObject.getJSONArray("RT");
            messageType = jsonObject.getString("MT");
        } catch (Exception e) {
            // 无法解析的消息直接忽略
        }
        // 缺少 RT 或 MT 时不解析消息
        if (RT != null && messageType != null) {
            // MT only has to be present; its value is not used further. Each RT element becomes
            // one bean: for example
            // {"MT":"1","RT":[{"CO":"hi","JUMPPARAM":"{\"moduleId\":\"22\"}"}]} yields one bean
            // whose CO is "hi", and any absent keys are left null.
            for (int i = 0; i < RT.size(); i++) {
                PushMsgBean pushMsgBean = new PushMsgBean();
                JSONObject temp = RT.getJSONObject(i);
                String Co = temp.getString("CO");
                String Ct = temp.getString("CT");
                String Link = temp.getString("LINK");
                String imgpath = temp.getString("IMGPATH");
                String jumpType = temp.getString("JUMPTYPE");
                String jumpParam = temp.getString("JUMPPARAM");
                pushMsgBean.setIMGPATH(imgpath);
                pushMsgBean.setLINK(Link);
                pushMsgBean.setCO(Co);
                pushMsgBean.setCT(Ct);
                pushMsgBean.setJUMPTYPE(jumpType);
                pushMsgBean.setJUMPPARAM(jumpParam);
                pushMsgBean.setShareFlag(temp.getString("shareFlag"));
                pushMsgBean.setShareIcon(temp.getString("shareIcon"));
                pushMsgBean.setShareTheme(temp.getString("shareTheme"));
                pushMsgBean.setShareContent(temp.getString("shareContent"));
                pushMsgBean.setRecommendLink(temp.getString("recommendLink"));
                pushMsgBean.setJUMPTOPIC(temp.getString("JUMPTOPIC"));
                pushMsgBean.setID(temp.getString("ID"));
                pushMessages.add(pushMsgBean);
            }
        }
    }


    /**
     * 判断是否需要通知；模块22的消息只对诊所或连锁用户通知，并设置红点标识
     */
    private boolean checkRedPoint() {
        // Only the first message decides. An empty list gives false. A missing or unparseable
        // JUMPPARAM, or one without moduleId, gives true. A moduleId of "22" gives true only for
        // clinic or chain users, and any other moduleId gives true.
        if (pushMessages != null) {
            if (pushMessages.size() == 0) {
                return false;
            }

            //如果没有moduleId则不显示红点
            if (TextUtils.isEmpty(pushMessages.get(0).getJUMPPARAM())) {
                return true;
            }
            JSONObject jumpParamObj;
            try {
                jumpParamObj = JSON.parseObject(pushMessages.get(0).getJUMPPARAM());
            } catch (Exception e) {
                return true;
            }
            if (jumpParamObj == null) {
                return true;
            }
            String moduleId = jumpParamObj.getString("moduleId");
            if (TextUtils.isEmpty(moduleId)) {
                return true;
            }
            switch (moduleId) {
                case "22":
                    if (UserSession.getInstance().isClinicUser() || UserSession.getInstance().isChainUser()) {
                        // The saved flag and the red point event are set here, before
                        // onPushReceived chooses between a notification and the home page.
                        AppDataSync.saveFlag(true);
                        EventBusUtil.post(new RedPointEvent(3, true));
                        return true;
                    }
                    // A moduleId of "22" for any other user falls out of the switch to the final
                    // false, so the push is dropped.
                    break;
                default:
                    return true;
            }

        }
        return false;
    }

    /**
     * 如果app处于后台，则显示通知栏
     * app处于前台则显示提示
     */
    public void onPushReceived(String id, String apiKey, String title, String message, String uri) {
        // Checked before parsing, so a disabled push leaves pushMessages as the previous call left
        // it.
        if (!PushHelper.loadNotificationEnabled()) {
            LogUtils.debug(logTag, "disable notify");
            return;
        }

        //解析消息，并保存到pushMessages中
        parseMessages(message);
        if (!checkRedPoint()) {
            return;
        }
        // This title reaches the tap intent only as the NOTIFICATION_TITLE extra. showNotification
        // sets the visible title from the same resource itself.
        String notificationTitle = context.getString(R.string.app_name);

        LogUtils.debug(logTag, message);

        // If the app is not in the foreground, show a notification
        if (!isAppInForeground(context.getApplicationContext())) {
            showNotification(id, apiKey, notificationTitle, message, uri);
        } else {
            /**
             * 当app处于前台且当前页面为首页时，由首页处理提示
             */
            Activity a = AppManager.getInstance().currentActivity();
            // In the foreground the push is shown only when MainActivity exists and is the current
            // activity. Otherwise it is dropped, though checkRedPoint's side effects have already
            // happened.
            if (AppManager.getInstance().getActivity(MainActivity.class) == null || a == null || !(a instanceof MainActivity)) {
                return;
            }
            MainActivity mainActivity = (MainActivity) a;
            // 首页的未读处理：消息标签显示红点，正在看消息列表时一并刷新列表
            mainActivity.showUpdateCode(pushMessages.size());
        }
    }


    /**
     * Checks if our application is actually running in the foreground.
     *
     * @return true if it was successful to check if the app is in the foreground and it is, false if not
     */
    private boolean isAppInForeground(Context context) {
        // From Lollipop on, the result is true when any process of foreground importance lists
        // this package. Before Lollipop, the top task's package is compared instead. Any
        // exception, such as a null process list, leaves the result false.
        boolean result = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String name : appProcess.pkgList) {
                            if (name.equals(context.getPackageName())) {
                                result = true;
                            }
                        }
                    }
                }
            } else {
                ComponentName topActivity = am.getRunningTasks(1).get(0).topActivity;
                if (topActivity.getPackageName().equals(context.getPackageName())) {
                    result = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    private Intent createBackIntent(String notificationId, String apiKey, String title, String message, String uri) {
        Intent intent = new Intent();
        intent.setAction(backProcessActivityName);
        intent.putExtra("NOTIFICATION_ID", notificationId);
        intent.putExtra("NOTIFICATION_API_KEY", apiKey);
        intent.putExtra("NOTIFICATION_TITLE", title);
        intent.putExtra("NOTIFICATION_URI", uri);

        // 每次 setFlags 都会覆盖之前设置的值，最终生效的是最后一个
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        return intent;
    }

    private void showNotification(String id, String apiKey, String title, String message, String uri) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        PushMsgBean temp = null;
        // On the onPushReceived path this list is never empty, because checkRedPoint returns false
        // for an empty one, so the text is the first message's CO.
        if (pushMessages.size() != 0) {
            temp = pushMessages.get(0);
            notificationBuilder.setContentText(temp.getCO());
            notificationBuilder.setTicker(temp.getCO());
        }

        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setWhen(System.currentTimeMillis());

        Intent intent = createBackIntent(id, apiKey, title, message, uri);
        // PushMsgBean travels as an intent extra, so it must stay Serializable or Parcelable for
        // this putExtra overload to resolve.
        intent.putExtra("NOTIFICATION_MESSAGE", temp);
        intent.putExtra("NOTIFICATION_MESSAGE_STR", message);
        PendingIntent contentIntent = PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(contentIntent);
        Notification notification = notificationBuilder.build();
        // The fixed id 1 makes each new push replace the previous one in the notification bar.
        notificationManager.notify(1, notification);
    }
}

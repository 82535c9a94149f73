package com.braravan.clinic.app.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import clinicstub.PushServer;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.activity.SplashViewActivity;
import com.braravan.clinic.app.utils.PushHelper;
import com.pingan.push.client.BackAppProcessActivity;
import com.pingan.push.client.NotificationService;
import com.pingan.push.client.PushMsgBean;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push notification from the push server reaches the notification bar and opens the app. */
public class PushNotificationTest extends AppTest {
    private static PushServer push;

    @BeforeClass
    public static void startPushServer() {
        push = PushServer.start(0);
        System.setProperty("clinic.push.host", "127.0.0.1");
        System.setProperty("clinic.push.port", String.valueOf(push.port()));
    }

    @AfterClass
    public static void stopPushServer() {
        push.stop();
        System.clearProperty("clinic.push.host");
        System.clearProperty("clinic.push.port");
    }

    @Test
    public void notificationInBackgroundOpensTheApp() throws Exception {
        login("13800000001", "Doctor@123");
        Application app = RuntimeEnvironment.getApplication();

        // The service as PushHelper starts it, connecting, registering and logging in.
        PushHelper.startPushService(app);
        Intent started = shadowOf(app).getNextStartedService();
        while (!NotificationService.class.getName().equals(started.getAction())) started = shadowOf(app).getNextStartedService();
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1).get();
        String user = service.getConnection().getUsername();
        waitUntil(() -> push.online(user));
        service.getExecutor().submit(() -> { }).get(); // the login task has added its packet listener

        // The app is in the background: the message goes to the notification bar.
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[] {app.getPackageName()});
        proc.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(proc));
        assertNotNull(push.send(user, "clinic", "Reminder",
                "{\"MT\":\"1\",\"RT\":[{\"ID\":\"M7\",\"CO\":\"Patient Li booked 10:30\",\"JUMPTYPE\":\"JUMP_02\",\"JUMPPARAM\":\"{\\\"moduleId\\\":\\\"01\\\"}\"}]}", ""));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Patient Li booked 10:30", shadowOf(n).getContentText().toString());

        // Tapping it opens BackAppProcessActivity, which hands the message to the splash screen.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        n.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(tapped, 0);
        assertEquals(BackAppProcessActivity.class.getName(), target.activityInfo.name);
        BackAppProcessActivity back = start(BackAppProcessActivity.class, tapped);
        Intent splash = nextStarted(back);
        assertEquals(SplashViewActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("M7", ((PushMsgBean) splash.getSerializableExtra("NOTIFICATION_MESSAGE")).getID());

        // A message whose jump parameter is plain text is shown as well.
        assertNotNull(push.send(user, "clinic", "Reminder",
                "{\"MT\":\"1\",\"RT\":[{\"ID\":\"M8\",\"CO\":\"Stock is low\",\"JUMPPARAM\":\"stock\"}]}", ""));
        waitUntil(() -> "Stock is low".equals(String.valueOf(shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText())));
        service.onDestroy();
    }

    @Test
    public void stoppingGoesOfflineAndAnExistingAccountLogsInAgain() throws Exception {
        login("13800000001", "Doctor@123");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(NotificationService.class.getName()).setPackage(app.getPackageName());
        NotificationService first = Robolectric.buildService(NotificationService.class, intent).create().get();
        String user = first.getConnection().getUsername();
        waitUntil(() -> push.online(user) && first.getTaskCounter().count == 0);

        // Stopping the service, as the push switch does, closes the connection.
        first.onDestroy();
        waitUntil(() -> !push.online(user));

        // Once the device has forgotten its registration, the server refuses it as taken (409):
        // the service logs in with the account all the same.
        app.getSharedPreferences("compawanjiaclinicapp", Context.MODE_PRIVATE).edit().remove("XMPP_USERNAME").commit();
        NotificationService second = Robolectric.buildService(NotificationService.class, intent).create().get();
        waitUntil(() -> push.online(user));
        second.onDestroy();
    }
}

/*
 * Verifies the push-message switch in settings. The switch writes its state to the server's
 * messageSwitches table and to PushHelper's saved flag. It also stops or starts the notification
 * service, and the test reads those service intents from the queues that Robolectric's shadow
 * application records.
 */
package com.braravan.clinic.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.SettingsActivity;
import com.braravan.clinic.app.utils.PushHelper;
import com.braravan.clinic.app.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The push-message switch of the settings also stops and starts the push service. */
public class PushMessageSwitchTest extends AppTest {
    static final String DOCTOR = "13800000001";

    @Test
    public void turningMessagesOffStopsPushAndOnStartsIt() {
        SettingsActivity settings = openMySettings(login(DOCTOR, "Doctor@123"));
        SwitchButton msg = (SwitchButton) settings.findViewById(R.id.sb_msg);
        // Waits for the request with code 22007 and for the switch to be on, so the click below
        // turns it off from a known state.
        waitUntil(() -> server.requestCount("22007") > 0 && msg.isChecked());
        Application app = RuntimeEnvironment.getApplication();
        // Empties the queue of started services so that the later getNextStartedService returns
        // only the service started by the switch.
        while (shadowOf(app).getNextStartedService() != null) {
            // the service MainActivity started after login
        }

        // The one-element array lets the lambda store the intent it found, since captured locals
        // must be effectively final.
        Intent[] seen = new Intent[1];
        msg.performClick();
        waitUntil(() -> (seen[0] = shadowOf(app).getNextStoppedService()) != null);
        Intent stopped = seen[0];
        assertEquals("com.pingan.push.client.NotificationService", stopped.getAction());
        assertFalse(PushHelper.loadNotificationEnabled());
        assertEquals("1", server.store().table("messageSwitches").get(0).get("switchStatus").getAsString());

        msg.performClick();
        waitUntil(() -> (seen[0] = shadowOf(app).getNextStartedService()) != null);
        Intent started = seen[0];
        // The count of 2 covers every 22006 request since login, so an extra or a missing call
        // fails.
        assertEquals(2, server.requestCount("22006"));
        assertEquals("com.pingan.push.client.NotificationService", started.getAction());
        assertTrue(PushHelper.loadNotificationEnabled());
    }
}

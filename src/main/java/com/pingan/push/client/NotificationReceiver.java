/*
 * Picks the five notification extras out of a SHOW_NOTIFICATION broadcast and forwards them to
 * onPushReceived of a new NotificationHelper; any other action is logged and ignored.
 */
package com.pingan.push.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braravan.clinic.app.utils.LogUtils;

/**
 * Receives the local SHOW_NOTIFICATION broadcast of NotificationPacketListener and hands the
 * notification to NotificationHelper.
 */
public class NotificationReceiver extends BroadcastReceiver {

	private static final String TAG = LogTagHelper.buildTag(NotificationReceiver.class);

	public NotificationReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtils.debug(TAG, "NotificationReceiver.onReceive()... action=" + action);

		// With the constant first, a null action simply fails the match instead of throwing.
		if ("org.androidpn.client.SHOW_NOTIFICATION".equals(action)) {
			// A missing extra arrives as null and is passed on unchanged.
			String notificationId = intent.getStringExtra("NOTIFICATION_ID");
			String notificationApiKey = intent.getStringExtra("NOTIFICATION_API_KEY");
			String notificationTitle = intent.getStringExtra("NOTIFICATION_TITLE");
			String notificationMessage = intent.getStringExtra("NOTIFICATION_MESSAGE");
			String notificationUri = intent.getStringExtra("NOTIFICATION_URI");

			// A helper is built for each broadcast from the receiving context; none is kept
			// between calls.
			NotificationHelper helper = new NotificationHelper(context);
			helper.onPushReceived(notificationId, notificationApiKey, notificationTitle,
					notificationMessage, notificationUri);
		}
	}

}

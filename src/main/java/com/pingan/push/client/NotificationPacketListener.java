/*
 * Turns received push packets into a local broadcast: each PushPacket whose child XML contains the
 * notification namespace has its five fields copied into an intent with the SHOW_NOTIFICATION
 * action, sent in-process through LocalBroadcastManager.
 */
package com.pingan.push.client;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.braravan.clinic.app.utils.LogUtils;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public class NotificationPacketListener implements PacketListener {

	/**
	 * Yields "Androidpn_" plus the simple class name.
	 */
	private static final String TAG = LogTagHelper.buildTag(NotificationPacketListener.class);

	private final XmppConnectionManager connection;

	private LocalBroadcastManager broadcastManager;

	public NotificationPacketListener(XmppConnectionManager connection) {
		this.connection = connection;
		// Taken once from the connection's context, so that context must already exist when this
		// listener is built.
		this.broadcastManager = LocalBroadcastManager.getInstance(connection
				.getContext());
	}

	@Override
	public void processPacket(Packet packet) {

		LogUtils.d(TAG, "NotificationPacketListener.processPacket()...");
		// Logs the whole packet XML, message text included, at debug level.
		LogUtils.d(TAG, "packet.toXML()=" + packet.toXML());

		// Other packet types are ignored.
		if (packet instanceof PushPacket) {
            PushPacket notificationPacket = (PushPacket) packet;

			// A PushPacket whose child XML lacks this string is dropped without a broadcast.
			if (notificationPacket.getChildElementXML().contains(
					"androidpn:iq:notification")) {

				String notificationId = notificationPacket.getId();
				String notificationApiKey = notificationPacket.getApiKey();
				String notificationTitle = notificationPacket.getTitle();
				String notificationMessage = notificationPacket.getMessage();
				String notificationUri = notificationPacket.getUri();

                // Send a local broadcast to show the notification
				Intent intentBroadcast = new Intent("org.androidpn.client.SHOW_NOTIFICATION");
				// Null field values are still put into the intent.
				intentBroadcast.putExtra("NOTIFICATION_ID", notificationId);
				intentBroadcast.putExtra("NOTIFICATION_API_KEY", notificationApiKey);
				intentBroadcast.putExtra("NOTIFICATION_TITLE", notificationTitle);
				intentBroadcast.putExtra("NOTIFICATION_MESSAGE", notificationMessage);
				intentBroadcast.putExtra("NOTIFICATION_URI", notificationUri);
				broadcastManager.sendBroadcast(intentBroadcast);
			}
		}
	}

}

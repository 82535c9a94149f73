/*
 * Turns connectivity broadcasts into calls on the NotificationService it was built with. On each
 * broadcast it asks ConnectivityManager for the active network. A connected network leads to
 * connect(), and no active network at all leads to disconnect(). A network that exists but is not
 * connected yet, for example one still connecting, changes nothing.
 */
package com.pingan.push.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braravan.clinic.app.utils.LogUtils;

/**
 * Connects the push service when the network comes up and disconnects it when there is none.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	private static final String TAG = LogTagHelper.buildTag(ConnectivityReceiver.class);

	private final NotificationService notificationService;

	public ConnectivityReceiver(NotificationService notificationService) {
		this.notificationService = notificationService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.debug(TAG, "ConnectivityReceiver.onReceive()...");

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null here means no default network is active, which is the only case that disconnects.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo != null) {
			LogUtils.debug(TAG, "Network Type  = " + networkInfo.getTypeName());
			LogUtils.debug(TAG, "Network State = " + networkInfo.getState());
			if (networkInfo.isConnected()) {
				LogUtils.info(TAG, "Network connected");
				notificationService.connect();
			}
		} else {
			LogUtils.error(TAG, "Network unavailable");
			notificationService.disconnect();
		}
	}

}

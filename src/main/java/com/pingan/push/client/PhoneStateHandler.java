/*
 * Calls connect() on its NotificationService when the mobile data state becomes DATA_CONNECTED;
 * every other state is only logged.
 */
package com.pingan.push.client;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.braravan.clinic.app.utils.LogUtils;

/**
 * Connects the push service again when the mobile data connection comes up.
 */
public class PhoneStateHandler extends PhoneStateListener {

	private static final String TAG = LogTagHelper.buildTag(PhoneStateHandler.class);

	private final NotificationService notificationService;

	public PhoneStateHandler(NotificationService notificationService) {
		this.notificationService = notificationService;
	}

	@Override
	public void onDataConnectionStateChanged(int state) {
		super.onDataConnectionStateChanged(state);
		LogUtils.debug(TAG, "onDataConnectionStateChanged()...");
		LogUtils.debug(TAG, "Data Connection State = " + state);

		// Losing data is not handled here; ConnectivityReceiver calls disconnect() when no network
		// is active.
		if (state == TelephonyManager.DATA_CONNECTED) {
			notificationService.connect();
		}
	}

}

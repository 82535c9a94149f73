/*
 * Reacts to Smack connection events for an XmppConnectionManager. Every callback logs at debug
 * level, and only a close on error does more: it drops a connection that still reports connected,
 * then calls startReconnect() on the manager. A normal close and Smack's own reconnection
 * callbacks change nothing.
 */
package com.pingan.push.client;

import com.braravan.clinic.app.utils.LogUtils;

import org.jivesoftware.smack.ConnectionListener;

/**
 * Watches the XMPP connection and starts the reconnection thread when it is closed on an error.
 */
public class ConnectionStatusListener implements ConnectionListener {

	private static final String TAG = LogTagHelper.buildTag(ConnectionStatusListener.class);

	private final XmppConnectionManager connection;

	public ConnectionStatusListener(XmppConnectionManager connection) {
		this.connection = connection;
	}

	@Override
	public void connectionClosed() {
		LogUtils.debug(TAG, "connectionClosed()...");
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		LogUtils.debug(TAG, "connectionClosedOnError()...");
		// Disconnecting first means the reconnect does not begin while the old connection still
		// reports connected; a null connection skips this step.
		if (connection.getConnection() != null && connection.getConnection().isConnected()) {
			connection.getConnection().disconnect();
		}
		connection.startReconnect();
	}

	@Override
	public void reconnectingIn(int seconds) {
		LogUtils.debug(TAG, "reconnectingIn()...");
	}

	@Override
	public void reconnectionFailed(Exception e) {
		LogUtils.debug(TAG, "reconnectionFailed()...");
	}

	@Override
	public void reconnectionSuccessful() {
		LogUtils.debug(TAG, "reconnectionSuccessful()...");
	}

}

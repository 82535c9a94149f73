package com.pingan.push.client;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.braravan.clinic.app.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * This class is to manage the notification service and connection to the server.
 */
public class NotificationService extends Service {

	private static final String TAG = LogTagHelper.buildTag(NotificationService.class);

	private XmppConnectionManager connection;

	private BroadcastReceiver notificationReceiver;
	private BroadcastReceiver connectivityReceiver;
	private PhoneStateListener phoneStateListener;

	/**
	 * A single-thread executor runs start, connect and disconnect tasks one at a time, in
	 * submission order.
	 */
	private ExecutorService executor;
	private TaskExecutor executorWrapper;
	private TaskCallback taskCounter;

	private TelephonyManager telephonyManager;
	private LocalBroadcastManager broadcastManager;

	private SharedPreferences preferences;

	/**
	 * Class for submitting a new runnable task.
	 */
	public class TaskExecutor {

		final NotificationService service;

		public TaskExecutor(NotificationService notificationService) {
			this.service = notificationService;
		}

		/**
		 * Returns null and drops the task when the runnable is null or the executor is shut down.
		 * After stop, every submit is dropped.
		 */
		public Future submit(Runnable runnable) {
			Future result = null;
			if (!service.getExecutor().isTerminated() && !service.getExecutor().isShutdown()
					&& runnable != null) {
				result = service.getExecutor().submit(runnable);
			}
			return result;
		}

	}

	/**
	 * Class for monitoring the running task count.
	 */
	public class TaskCallback {

		final NotificationService service;

		public int count;

		public TaskCallback(NotificationService service) {
			this.service = service;
			this.count = 0;
		}

		public void increment() {
			// Locks the service's shared counter so changes from different threads do not
			// interleave.
			synchronized (service.getTaskCounter()) {
				service.getTaskCounter().count++;
				LogUtils.d(TAG, "Incremented task count to " + count);
			}
		}

		public void decrement() {
			synchronized (service.getTaskCounter()) {
				service.getTaskCounter().count--;
				LogUtils.d(TAG, "Decremented task count to " + count);
			}
		}

	}

	/**
	 * Only objects that need no Context are built here. System services and the connection are set
	 * up in onCreate.
	 */
	public NotificationService() {
		notificationReceiver = new NotificationReceiver();
		connectivityReceiver = new ConnectivityReceiver(this);
		phoneStateListener = new PhoneStateHandler(this);

		executor = Executors.newSingleThreadExecutor();
		executorWrapper = new TaskExecutor(this);
		taskCounter = new TaskCallback(this);

	}

	public ExecutorService getExecutor() {
		return executor;
	}

	public TaskExecutor getExecutorWrapper() {
		return executorWrapper;
	}

	public TaskCallback getTaskCounter() {
		return taskCounter;
	}

	public XmppConnectionManager getConnection() {
		return connection;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public void connect() {
		LogUtils.d(TAG, "connect()...");
		executorWrapper.submit(new Runnable() {
            @Override
            public void run() {
                getConnection().connect();
            }
        });
	}

	public void disconnect() {
		LogUtils.d(TAG, "disconnect()...");
		executorWrapper.submit(new Runnable() {
            @Override
            public void run() {
                getConnection().disconnect();
            }
        });
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtils.d(TAG, "onBind()...");
		// Binding is not supported; the service is used by starting it.
		return null;
	}

	@Override
	public void onCreate() {
		LogUtils.d(TAG, "onCreate()...");
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// The app's settings file (PrefsHelper's): the registered XMPP user is kept there.
		preferences = getSharedPreferences("compawanjiaclinicapp", MODE_PRIVATE);
		// Must exist before start is queued, since start calls connect on it.
		connection = new XmppConnectionManager(this);
		// Receiver registration and connecting run on the executor thread, off the main thread.
		executorWrapper.submit(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });

	}

	@Override
	public void onDestroy() {
		LogUtils.d(TAG, "onDestroy()...");
		stop();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtils.d(TAG, "onStart()...");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtils.d(TAG, "onUnbind()...");
		// Returning true makes later binds call onRebind.
		return true;
	}

	@Override
	public void onRebind(Intent intent) {
		LogUtils.d(TAG, "onRebind()...");
	}

	private void registerNotificationReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("org.androidpn.client.SHOW_NOTIFICATION");
		filter.addAction("org.androidpn.client.NOTIFICATION_CLICKED");
		filter.addAction("org.androidpn.client.NOTIFICATION_CLEARED");
		broadcastManager.registerReceiver(notificationReceiver, filter);
	}

	private void unregisterNotificationReceiver() {
		broadcastManager.unregisterReceiver(notificationReceiver);
	}

	private void registerConnectivityReceiver() {
		LogUtils.d(TAG, "registerConnectivityReceiver()...");
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);
	}

	private void unregisterConnectivityReceiver() {
		LogUtils.d(TAG, "unregisterConnectivityReceiver()...");
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		try {
			unregisterReceiver(connectivityReceiver);
		} catch(Exception e){
			// 未注册情况下报错
		}
	}

	private void start() {
		LogUtils.d(TAG, "start()...");

		// Register notification receiver
		registerNotificationReceiver();

		// Register connectivity receiver
		registerConnectivityReceiver();

		// Create a new connection
		connection.connect();
	}

	/**
	 * Queues the cleanup on the executor, so it runs after any queued start task. disconnect queues
	 * its own task, so it is called here, before the executor is shut down.
	 */
	private void stop() {
		LogUtils.d(TAG, "stop()...");

		executorWrapper.submit(new Runnable() {
            @Override
            public void run() {
                // Unregister notification receiver
                unregisterNotificationReceiver();

                // Unregister connectivity receiver
                unregisterConnectivityReceiver();
            }
        });

		connection.disconnect();

		// Shut down last. Tasks already queued still run, and submit drops new ones.
		executor.shutdown();
	}

}

/*
 * Runs the XMPP push login as a strictly serial queue of tasks on the service's executor.
 * connect() queues ConnectTask, RegisterTask, LoginTask and RegisterDevTask, and each task ends by
 * calling runNextTask, which submits the next one. addTask and runNextTask share taskQueue and
 * taskRunning under the queue's lock and keep the service's task counter in step. A hashed
 * username saved in preferences marks the account as registered, and reconnect removes it to force
 * registration again. Failed logins start ReconnectThread, which calls connect() again after a
 * growing delay.
 */
package com.pingan.push.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.session.AppUrls;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DeviceUtils;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.Md5Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Registration;
import org.jivesoftware.smack.provider.ProviderManager;

public class XmppConnectionManager {

    private final static String logTag = LogTagHelper.buildTag(XmppConnectionManager.class);

    /** The push server; WanjiaApplication sets them from clinic.push.host / clinic.push.port. */
    public static String pushHost = "xmpp-push.example";

    public static int pushPort = 5222;

    private Context context;

    /**
     * Replaced by ConnectTask whenever the current connection is missing or disconnected. The
     * other tasks read it through this field.
     */
    private XMPPConnection connection;

    /**
     * Starts as "B_" plus the lowercased device id, so a device id "ABC123" gives "B_abc123".
     * RegisterTask sends this name, and RegisterDevTask uses it as both token and device number.
     */
    private String username;

    private String password;

    /**
     * Both listeners are created once, and LoginTask attaches them to each new connection after
     * logging in.
     */
    private ConnectionListener connectionListener;

    private PacketListener packetListener;

    private NotificationService.TaskExecutor executor;

    private NotificationService.TaskCallback callback;

    private Thread reconnectThread;

    private SharedPreferences preferences;

    private Handler handler;

    /**
     * Holds pending tasks in submission order. It and taskRunning are read and written only while
     * holding its lock.
     */
    private List<Runnable> taskQueue;

    /**
     * True from the moment a task is submitted until that task calls runNextTask. While it is
     * true, addTask queues instead of submitting.
     */
    private boolean taskRunning = false;

    private Future<?> currentTask;

    public XmppConnectionManager(NotificationService service) {
        context = service;
        executor = service.getExecutorWrapper();
        callback = service.getTaskCounter();
        preferences = service.getPreferences();
        username = "B_" + DeviceUtils.getDeviceId().toLowerCase();
        password = "XMPP_PASSWORD_PLACEHOLDER";
        connectionListener = new ConnectionStatusListener(this);
        packetListener = new NotificationPacketListener(this);
        // The no-argument Handler binds to the calling thread's Looper, so the manager must be
        // built on a looper thread. ReconnectThread posts its failure callback through it.
        handler = new Handler();
        taskQueue = new ArrayList<>();
        reconnectThread = new ReconnectThread(this);
    }


    /**
     * Submits at once only when nothing is running and nothing is waiting; otherwise it appends,
     * so tasks run one after another. After connect() on an idle manager, ConnectTask is
     * submitted, and RegisterTask, LoginTask and RegisterDevTask wait in that order.
     */
    private void addTask(Runnable runnable) {
        LogUtils.debug(logTag, "addTask(runnable)...");
        // One increment per added task, matched by the decrement in runNextTask when that task
        // finishes.
        callback.increment();
        synchronized (taskQueue) {
            if (taskQueue.isEmpty() && !taskRunning) {
                taskRunning = true;
                currentTask = executor.submit(runnable);
                // A null future from the executor wrapper counts as not submitted, so the
                // increment is taken back.
                if (currentTask == null) {
                    callback.decrement();
                }
            } else {
                taskQueue.add(runnable);
            }
        }
        LogUtils.debug(logTag, "addTask(runnable)... done");
    }

    private boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    private boolean isLoggedIn() {
        return connection != null && connection.isConnected() && connection.isAuthenticated();
    }

    /**
     * Only the key's presence counts. The stored MD5 of the username is never compared.
     */
    private boolean isRegistered() {
        return preferences.contains("XMPP_USERNAME");
    }

    private void submitConnectTask() {
        LogUtils.debug(logTag, "submitConnectTask()...");
        addTask(new ConnectTask());
    }

    private void submitRegisterTask() {
        LogUtils.debug(logTag, "submitRegisterTask()...");
        submitConnectTask();
        addTask(new RegisterTask());
    }

    private void submitLoginTask() {
        LogUtils.debug(logTag, "submitLoginTask()...");
        // The nested submit calls fix the order: connect, register, log in, then the HTTP device
        // registration.
        submitRegisterTask();
        addTask(new LoginTask());
        addTask(new RegisterDevTask());
    }

    private void clearUsername() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("XMPP_USERNAME");
        editor.commit();
    }


    public Context getContext() {
        return context;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setConnection(XMPPConnection connection) {
        this.connection = connection;
    }

    public void connect() {
        LogUtils.debug(logTag, "connect()...");
        // Each call enqueues all four tasks. Tasks that find their work already done, such as an
        // existing connection or login, just hand over to runNextTask.
        submitLoginTask();
    }


    public void setPassword(String password) {
        this.password = password;
    }

    public void disconnect() {
        LogUtils.debug(logTag, "disconnect()...");
        terminatePersistentConnection();
    }

    /**
     * Queued like any other task, so the disconnect happens only after the tasks ahead of it
     * finish.
     */
    public void terminatePersistentConnection() {
        LogUtils.debug(logTag, "terminatePersistentConnection()...");
        Runnable runnable = new Runnable() {
            final XmppConnectionManager manager = XmppConnectionManager.this;

            @Override
            public void run() {
                if (manager.isConnected()) {
                    LogUtils.debug(logTag, "terminatePersistentConnection()... run()");
                    manager.getConnection().removePacketListener(manager.getPacketListener());
                    manager.getConnection().disconnect();
                }
                // Called even when already disconnected, because every task must release the
                // queue.
                manager.runNextTask();
            }
        };
        addTask(runnable);
    }

    public XMPPConnection getConnection() {
        return connection;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public ConnectionListener getConnectionListener() {
        return connectionListener;
    }

    public PacketListener getPacketListener() {
        return packetListener;
    }

    public void startReconnect() {
        synchronized (reconnectThread) {
            if (!reconnectThread.isAlive()) {
                reconnectThread.setName("Xmpp Reconnection Thread");
                reconnectThread.start();
            }
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * When LoginTask calls this on a 401, that task still holds the queue. Clearing the saved key
     * makes the next RegisterTask register again. The four new tasks are queued because
     * taskRunning is true. runNextTask then releases LoginTask's turn and starts whatever is next
     * in the queue, which is why LoginTask returns without calling runNextTask itself.
     */
    public void reconnect() {
        clearUsername();
        submitLoginTask();
        runNextTask();
    }

    /**
     * Every task must call this exactly once when it finishes. It clears the running state, takes
     * the head of the queue if there is one, and submits it.
     */
    public void runNextTask() {
        LogUtils.debug(logTag, "runTask()...");
        synchronized (taskQueue) {
            taskRunning = false;
            currentTask = null;
            if (!taskQueue.isEmpty()) {
                Runnable runnable = taskQueue.get(0);
                taskQueue.remove(0);
                taskRunning = true;
                currentTask = executor.submit(runnable);
                if (currentTask == null) {
                    callback.decrement();
                }
            }
        }
        callback.decrement();
        LogUtils.debug(logTag, "runTask()...done");
    }

    /**
     * A runnable task to connect the server.
     */
    private class ConnectTask implements Runnable {

        final XmppConnectionManager owner = XmppConnectionManager.this;

        final XmppConnectionManager manager = XmppConnectionManager.this;

        @Override
        public void run() {
            LogUtils.info(logTag, "ConnectTask.run()...");

            // A new connection object is built only when none is connected, so an earlier
            // disconnected one is replaced.
            if (!manager.isConnected()) {
                // Create the configuration for this new connection
                ConnectionConfiguration connConfig = new ConnectionConfiguration(pushHost, pushPort);

                // The connection runs without TLS, without SASL (Smack then uses non-SASL login)
                // and without stream compression.
                connConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
                connConfig.setSASLAuthenticationEnabled(false);
                connConfig.setCompressionEnabled(false);

                XMPPConnection connection = new XMPPConnection(connConfig);
                // Stored before connecting, so even after a failed connect isConnected reads this
                // new object and reports false, which makes RegisterTask skip ahead.
                manager.setConnection(connection);

                try {
                    // Connect to the server
                    connection.connect();

                    // After a successful connect, the IQ provider for the "notification" element
                    // in namespace "androidpn:iq:notification" is registered, so
                    // NotificationIQProvider parses those IQs. A failed connect skips this
                    // registration.
                    LogUtils.info(logTag, "XMPP connected successfully");

                    // packet provider
                    ProviderManager.getInstance().addIQProvider("notification",
                            "androidpn:iq:notification", new NotificationIQProvider());

                } catch (XMPPException e) {
                    // A failed connect is only logged, and the queue still moves on to the
                    // following tasks.
                    LogUtils.debugWithException(logTag, "XMPP connection failed", e);
                }

            } else {
                LogUtils.info(logTag, "XMPP connected already");
            }

            manager.runNextTask();
        }

    }

    /**
     * A runnable task to register a new user onto the server.
     */
    private class RegisterTask implements Runnable {

        final XmppConnectionManager owner = XmppConnectionManager.this;

        final XmppConnectionManager manager = XmppConnectionManager.this;

        @Override
        public void run() {
            LogUtils.info(logTag, "RegisterTask.run()...");

            if (!manager.isConnected()) {
                LogUtils.info(logTag, "XMPP not connected");
                manager.runNextTask();
                return;
            }

            // Registration runs only when no username key is saved; otherwise the task hands over
            // at once.
            if (!manager.isRegistered()) {
                final String newUsername = owner.username;

                Registration registration = new Registration();

                PacketFilter packetFilter = new AndFilter(new PacketIDFilter(registration
                        .getPacketID()), new PacketTypeFilter(IQ.class));

                PacketListener packetListener = new PacketListener() {
                    @Override
                    public void processPacket(Packet packet) {
                        LogUtils.debug("RegisterTask.PacketListener", "processPacket().....");
                        // The listener removes itself on its first matching reply, so it handles
                        // exactly one answer.
                        owner.connection.removePacketListener(this);
                        LogUtils.debug("RegisterTask.PacketListener", "packet=" + packet.toXML());
                        if (packet instanceof IQ) {
                            IQ response = (IQ) packet;
                            if (response.getType() == IQ.Type.ERROR) {
                                // An error whose text contains 409 is not logged. No error saves
                                // the username, so the next connect registers again, and the queue
                                // advances in every error case.
                                if (!response.getError().toString().contains("409")) {
                                    LogUtils.error(logTag,
                                            "Unknown error while registering XMPP account! "
                                                    + response.getError().getCondition());
                                }
                                manager.runNextTask();
                            } else if (response.getType() == IQ.Type.RESULT) {
                                // On success, the name and password are kept on the manager and an
                                // MD5 of the name is saved, which makes isRegistered true from
                                // then on.
                                manager.setUsername(newUsername);
                                manager.setPassword("XMPP_PASSWORD_PLACEHOLDER");
                                LogUtils.debug(logTag, "username=" + newUsername);
                                LogUtils.debug(logTag, "password=******");

                                // Save the hashed username of the newly
                                // registered account
                                SharedPreferences.Editor editor = owner.preferences.edit();

                                String userInfo = Md5Utils.md5(newUsername);

                                editor.putString("XMPP_USERNAME", userInfo);
                                editor.commit();
                                LogUtils.info(logTag, "Account registered successfully");

                                // Continue to run the next task
                                manager.runNextTask();

                            }
                        }
                    }
                };

                // The listener is added before sending so that a quick reply cannot be missed.
                // runNextTask is left to the listener, so the queue waits for the server's answer
                // before moving on.
                owner.connection.addPacketListener(packetListener, packetFilter);

                registration.setType(IQ.Type.SET);
                Map<String, String> attributes = new HashMap<>();
                attributes.put("username", newUsername);
                attributes.put("password", "XMPP_PASSWORD_PLACEHOLDER");
                registration.setAttributes(attributes);
                String sendPack = registration.toXML();
                LogUtils.info(logTag, sendPack);
                owner.connection.sendPacket(registration);

            } else {
                LogUtils.info(logTag, "Account registered already");
                manager.runNextTask();
            }

        }
    }

    /**
     * A runnable task to register this device with the push backend over HTTP.
     */
    private class RegisterDevTask implements Runnable {
        final XmppConnectionManager owner = XmppConnectionManager.this;
        final XmppConnectionManager manager = XmppConnectionManager.this;

        @Override
        public void run() {
            LogUtils.info(logTag, "RegisterDevTask.run()...");
            // Builds a GET URL with query parameters. With username "B_abc123", both appToken and
            // appDeviceNumber become "B_abc123". casUserId is appended only when the session has a
            // non-empty casUuid.
            String newUsername = owner.username;
            String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
            String url = AppUrls.apiBaseUrl +
                    "app.do?app_code=16008" +
                    "&deviceType=" + 2 +
                    "&targetType=1" +
                    "&appToken=" + newUsername +
                    "&appDeviceNumber=" + newUsername +
                    "&password=" + "XMPP_PASSWORD_PLACEHOLDER";
            if (!TextUtils.isEmpty(casUuid)) {
                url = url + "&casUserId=" + casUuid;
            }
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            OkHttpClient okHttpClient = WanjiaApplication.getSecondHttpClient().getOkHttpClient();
            try {
                // execute blocks the executor thread until the server answers, which keeps this
                // task's turn in the queue.
                Response response = okHttpClient.newCall(request).execute();
                // A non-2xx status closes the body and jumps to the same catch as a network error,
                // so both paths advance the queue.
                if (!response.isSuccessful()) {
                    response.body().close();
                    throw new IOException("Unexpected code " + response);
                }
                Headers responseHeaders = response.headers();
                for (int i = 0; i < responseHeaders.size(); i++) {
                    LogUtils.debug(logTag, responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }
                LogUtils.debug(logTag, response.body().string());
                manager.setUsername(newUsername);
                manager.setPassword("XMPP_PASSWORD_PLACEHOLDER");
                LogUtils.debug(logTag, "username=" + newUsername);
                LogUtils.debug(logTag, "password=******");
                // Writes the same key that RegisterTask writes, so a successful device
                // registration on its own also makes isRegistered true.
                SharedPreferences.Editor editor = owner.preferences.edit();
                String userInfo = Md5Utils.md5(newUsername);
                editor.putString("XMPP_USERNAME", userInfo);
                editor.commit();
                LogUtils.info(logTag, "RegisterDevTask  successfully");
                manager.runNextTask();
            } catch (IOException e) {
                LogUtils.debug(logTag, "Unexpected code ");
                manager.runNextTask();
            }
        }
    }

    /**
     * A runnable task to log into the server.
     */
    private class LoginTask implements Runnable {

        final XmppConnectionManager owner = XmppConnectionManager.this;

        final XmppConnectionManager manager = XmppConnectionManager.this;

        @Override
        public void run() {
            LogUtils.info(logTag, "LoginTask.run()...");

            if (!manager.isLoggedIn()) {

                LogUtils.debug(logTag, "username=" + owner.username);
                try {

                    // Logs in with resource "AndroidpnClient" on the connection set by
                    // ConnectTask.
                    manager.getConnection().login(manager.getUsername(), manager.getPassword(),
                                                  "AndroidpnClient");

                    LogUtils.debug(logTag, "Loggedn in successfully");

                    // connection listener
                    if (manager.getConnectionListener() != null) {
                        // Listeners are attached only after a successful login, once per login.
                        manager.getConnection().addConnectionListener(
                                manager.getConnectionListener());
                    }

                    // packet filter
                    PacketFilter packetFilter = new PacketTypeFilter(PushPacket.class);
                    // packet listener
                    PacketListener packetListener = manager.getPacketListener();
                    owner.connection.addPacketListener(packetListener, packetFilter);

                    // Smack 3.2 starts its keep-alive thread itself when the connection opens
                    // (SmackConfiguration keep-alive interval); a lost connection reaches
                    // ConnectionStatusListener, which starts the reconnection.

                } catch (XMPPException e) {
                    LogUtils.error(logTag, "LoginTask.run()... xmpp error");
                    LogUtils.error(logTag, "Failed to login to xmpp server. Caused by: " + e.getMessage());
                    String errorMessage = e.getMessage();
                    // A 401 in the error text triggers reconnect, which already calls runNextTask,
                    // so this task returns without calling it a second time.
                    if (errorMessage != null && errorMessage.contains("401")) {
                        manager.reconnect();
                        return;
                    }
                    // Any other failure starts the timed reconnect thread and then falls through
                    // to runNextTask.
                    manager.startReconnect();

                } catch (Exception e) {
                    LogUtils.error(logTag, "LoginTask.run()... other error");
                    LogUtils.error(logTag, "Failed to login to xmpp server. Caused by: " + e.getMessage());
                    manager.startReconnect();
                }

            } else {
                LogUtils.info(logTag, "Logged in already");
            }

            manager.runNextTask();
        }
    }

}

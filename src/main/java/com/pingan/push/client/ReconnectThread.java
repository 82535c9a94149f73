package com.pingan.push.client;

import android.text.format.DateUtils;

import com.braravan.clinic.app.utils.LogUtils;

/**
 * 此类用于重新连接 XMPP 服务.
 * 重连间隔随已尝试次数递增：
 * 不超过7次  10秒间隔
 * 8-13次 60秒间隔
 * 14-20次  300秒间隔
 * 超过20次    600秒间隔
 */
public class ReconnectThread extends Thread {

    private final static String logTag = LogTagHelper.buildTag(ReconnectThread.class);

    private final XmppConnectionManager connection;

    private int attempts;

    /**
     * Initializes a new {@link ReconnectThread} instance.
     *
     * @param connection the {@link XmppConnectionManager} instance
     */
    ReconnectThread(XmppConnectionManager connection) {
        this.connection = connection;
        attempts = 0;
    }

    /**
     * Returns the delay before the next reconnect attempt, growing with the number of attempts.
     *
     * @return The delay in seconds for the next reconnect attempt.
     */
    private int getReconnectDelay() {
        if (attempts > 20) {
            return 600;
        }

        if (attempts > 13) {
            return 300;
        }

        if (attempts > 7) {
            return 60;
        }
        return 10;


    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                LogUtils.debug(logTag, "Trying to reconnect in " + getReconnectDelay() + " seconds");
                Thread.sleep(getReconnectDelay() * DateUtils.SECOND_IN_MILLIS);
                connection.connect();

                attempts++;
            }
        }

        catch (InterruptedException interruptedException) {
            connection.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    connection.getConnectionListener().reconnectionFailed(interruptedException);
                }
            });
        }
    }
}

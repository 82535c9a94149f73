// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): its native libraries cannot load on the JVM,
// so this in-memory chat client, written from the app's calls, takes its place (see stubs/README.md).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Told of messages delivered into the client. */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}

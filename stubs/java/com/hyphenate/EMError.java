// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): its native libraries cannot load on the JVM,
// so this in-memory chat client, written from the app's calls, takes its place (see stubs/README.md).
package com.hyphenate;

/** Error codes the client reports through EMCallBack.onError and EMConnectionListener.onDisconnected. */
public class EMError {
    /** The account was logged in on another device, which ended this session. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}

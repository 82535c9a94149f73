// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): its native libraries cannot load on the JVM,
// so this in-memory chat client, written from the app's calls, takes its place (see stubs/README.md).
package com.hyphenate;

/** Told when the client's connection comes up or goes down (with an EMError code). */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}

// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): its native libraries cannot load on the JVM,
// so this in-memory chat client, written from the app's calls, takes its place (see stubs/README.md).
package com.hyphenate;

/** Result of a chat operation (login, logout, sending a message). */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

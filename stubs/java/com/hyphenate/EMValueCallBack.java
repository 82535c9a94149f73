// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): its native libraries cannot load on the JVM,
// so this in-memory chat client, written from the app's calls, takes its place (see stubs/README.md).
package com.hyphenate;

/** Result of a chat operation that answers a value. */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}

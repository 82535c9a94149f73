// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): its native libraries cannot load on the JVM,
// so this in-memory chat client, written from the app's calls, takes its place (see stubs/README.md).
package com.hyphenate.chat;

/** Content of a message: EMTextMessageBody or EMImageMessageBody. */
public abstract class EMMessageBody {
}

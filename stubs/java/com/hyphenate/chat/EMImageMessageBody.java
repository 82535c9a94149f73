// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): its native libraries cannot load on the JVM,
// so this in-memory chat client, written from the app's calls, takes its place (see stubs/README.md).
package com.hyphenate.chat;

import java.io.File;

/**
 * An image kept as a local file. The in-memory client has no file server: the picture and its
 * thumbnail are the same local file.
 */
public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;
    final boolean sendOriginalImage;

    public EMImageMessageBody(File imageFile) {
        this(imageFile, true);
    }

    EMImageMessageBody(File imageFile, boolean sendOriginalImage) {
        this.localUrl = imageFile.getAbsolutePath();
        this.sendOriginalImage = sendOriginalImage;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String thumbnailLocalPath() {
        return localUrl;
    }

    /** Where the thumbnail is served from: the local file, as there is no file server. */
    public String getThumbnailUrl() {
        return localUrl;
    }
}

/*
 * Reports file work: a file ready with its Uri and success flag, a save outcome, cancellation, and
 * an upload error message.
 */
package com.braravan.clinic.app.view2;

import android.net.Uri;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file, Uri uri, boolean success);
    void onFileSaved(boolean success, File file);
    void onCancel();
    void onUploadError(String message);
}

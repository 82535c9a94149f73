/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.Interface;

import cn.org.bjca.anysign.android.api.plugin.bean.MediaType;

/**
 * Told about audio recording and photos of the plugin API; onDataSaved gets the file path.
 */
public interface OnRecordStatusListener {
    void onStartRecording();

    void onStopRecording();

    void onDataSaved(MediaType mediaType, Object mediaData);

    void onPermissionDenied();
}

/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.plugin;

/**
 * Settings of an audio recording: the longest it may run (seconds) and whether a recording UI is
 * shown.
 */
public class AudioObj {
    int maxDuration;
    boolean showAudioUI = true;

    public void setMaxDuration(int seconds) {
        maxDuration = seconds;
    }

    public void setShowAudioUI(boolean show) {
        showAudioUI = show;
    }
}

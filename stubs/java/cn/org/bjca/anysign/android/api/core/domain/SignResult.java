/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.core.domain;

import android.graphics.Bitmap;

/**
 * The outcome of one signature: the index of the signature object that was signed and the image
 * drawn for it.
 */
public class SignResult {
    public int signIndex;
    public Bitmap signature;

    public SignResult(int signIndex, Bitmap signature) {
        this.signIndex = signIndex;
        this.signature = signature;
    }
}

/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.Interface;

import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

/**
 * Told when a signature was made, cancelled or its dialog closed.
 */
public interface OnSignatureResultListener {
    void onSignResult(SignResult signResult);

    void onCancel(int index, SignatureType signatureType);

    void onDismiss(int index, SignatureType signatureType);
}

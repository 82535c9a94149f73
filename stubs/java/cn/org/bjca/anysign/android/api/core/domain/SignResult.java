/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.core.domain;

/**
 * The outcome of one signature: the index of the signature object that was signed.
 */
public class SignResult {
    public int signIndex;

    public SignResult(int signIndex) {
        this.signIndex = signIndex;
    }
}

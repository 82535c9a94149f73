/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.core;

import cn.org.bjca.anysign.android.api.core.core.bean.signature.TimeTag;

/**
 * One signature to collect: its index, rule, signer, image and dialog sizes, whether it is
 * required, and the time tag.
 */
public class SignatureObj {
    public final int index;
    public SignRule SignRule;
    public Signer Signer;
    public int single_width;
    public int single_height;
    public int single_dialog_width;
    public int single_dialog_height;
    public boolean nessesary = true;
    public TimeTag TimeTag;

    public SignatureObj(int index, SignRule signRule, Signer signer) {
        this.index = index;
        this.SignRule = signRule;
        this.Signer = signer;
    }
}

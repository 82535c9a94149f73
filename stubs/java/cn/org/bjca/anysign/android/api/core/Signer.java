/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.core;

/**
 * Who signs: name, id number and the kind of id.
 */
public class Signer {

    public enum SignerCardType {
        TYPE_IDENTITY_CARD
    }

    public final String name;
    public final String id;
    public final SignerCardType cardType;

    public Signer(String name, String id, SignerCardType cardType) {
        this.name = name;
        this.id = id;
        this.cardType = cardType;
    }
}

/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.core;

/**
 * The document being signed: its type code, bytes, business id and template serial.
 */
public class OriginalContent {
    public final int contentType;
    public final byte[] content;
    public final String businessId;
    public final String templateSerial;

    public OriginalContent(int contentType, byte[] content, String businessId, String templateSerial) {
        this.contentType = contentType;
        this.content = content;
        this.businessId = businessId;
        this.templateSerial = templateSerial;
    }
}

/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.core.core.bean.signature;

/**
 * A signing time written next to the signature image, in the given date format.
 */
public class TimeTag {

    public enum Position {
        below_sign_img
    }

    public final Position position;
    public final String format;

    public TimeTag(Position position, String format) {
        this.position = position;
        this.format = format;
    }
}

/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.plugin.bean;

/**
 * A tip shown while taking a photo: text, text size (sp) and distance from the top (dp).
 */
public class TipsConfig {
    public String msg;
    public int msgSize;
    public int top;
}

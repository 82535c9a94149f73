/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.plugin;

import cn.org.bjca.anysign.android.api.plugin.bean.TipsConfig;

/**
 * Settings of a photo: whether it can be cancelled, JPEG quality (0-100) and the tip.
 */
public class PhotoObj {
    public boolean cancelable;
    public int quality = 80;
    public TipsConfig tipsConfig;
}

/*
 * Decides whether to show the privacy re-confirmation screen, using a policy version stored in
 * preferences and, for each version, a flag under a key built from that version. If the version
 * flag has not been stored as true, the screen opens; otherwise nothing happens.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.braravan.clinic.app.activity.PrivacyAgainActivity;

public class PrivacyChecker {
    /**
     * Not set in this class. While it is false, each call marks the stored version as agreed and
     * shows nothing.
     */
    public static boolean privacyAgreed;
    public static String privacyVersion;
    /***
     * 当前隐私协议版本未确认时打开确认页
     *
     * @return 打开了确认页时为 true
     */
    public static boolean checkPrivacyAgreement(Context context)
    {
        privacyVersion = PrefsHelper
                .getString(PrefsHelper.PRIVACY_UPDATE_VERSION);

        // In this path the stored version is saved as already agreed, so only a version that
        // changes afterwards can open the screen.
        if(!privacyAgreed)
        {

            if(!TextUtils.isEmpty(privacyVersion))
            {
                PrefsHelper.putBoolean(
                        PrefsHelper.PRIVACY_UPDATE_VERSION_KEY
                                + privacyVersion, true);
            }
            return false;
        }
        else if (!TextUtils.isEmpty(privacyVersion)) {
            boolean agreed = PrefsHelper.getBoolean(
                    PrefsHelper.PRIVACY_UPDATE_VERSION_KEY
                            + privacyVersion);
            // Reached only when a version is stored and its flag reads false. An empty version
            // never opens the screen.
            if (!agreed) {
                // 展示隐私协议
                Intent intent = new Intent();
                intent.setClass(context, PrivacyAgainActivity.class);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

}

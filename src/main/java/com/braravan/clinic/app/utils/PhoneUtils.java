/*
 * Hands a phone number or text to the system dialer, the SMS composer or the clipboard. The dialer
 * methods build a tel: URI with ACTION_DIAL, which shows the number without calling it. A null
 * number becomes an empty one, so the dialer opens with nothing filled in.
 */
package com.braravan.clinic.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.braravan.clinic.app.WanjiaApplication;

public class PhoneUtils {
    /**
     * Needs an Activity because it uses startActivityForResult; requestCode comes back in that
     * activity's onActivityResult.
     */
    public static void dialForResult(Activity context, String phoneNumber, int requestCode) {
        if (phoneNumber == null) {
            phoneNumber = "";
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        context.startActivityForResult(intent, requestCode);
    }

    public static void dial(Context context, String phoneNumber) {
        if (phoneNumber == null) {
            phoneNumber = "";
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK lets a context that is not an activity start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as {@link #dial(Context, String)}: opens the dialer with the number filled in.
     */
    public static void call(Context context, String phoneNumber) {
        dial(context, phoneNumber);
    }

    public static void copyToClipboard(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Content made only of spaces passes the emptiness check and is copied as an empty string
        // after trimming.
        content = content.trim();
        ClipboardManager clipboard = (ClipboardManager) WanjiaApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, content);
        clipboard.setPrimaryClip(clip);
    }

    public static void sendSms(Context context, String content) {
        if (content == null) {
            return;
        }
        //直接跳到收件人一栏
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // content goes into the smsto: URI, so it fills the recipient field, not the message text.
        // A null value returns early, but an empty string still opens the composer.
        intent.setData(Uri.parse("smsto:" + content));
        context.startActivity(intent);
    }
}

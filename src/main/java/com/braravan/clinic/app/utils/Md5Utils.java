package com.braravan.clinic.app.utils;

import java.util.Locale;

/**
 * MD5 摘要。The digest itself comes from {@link HashUtils#digestWithAlgorithm(String, String)};
 * this only turns its uppercase hex into the usual lowercase form.
 */
public class Md5Utils {

    /**
     * 32 lowercase hex characters of the MD5 of the platform-charset bytes of text.
     */
    public static String md5(String text) {
        return HashUtils.digestWithAlgorithm(text, "MD5").toLowerCase(Locale.US);
    }
}

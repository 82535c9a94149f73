/*
 * Signs a request by sorting the token, the timestamp as text and a random number from 0 to 999 as
 * strings, joining them and hashing the result with HashUtils.sha1Hex. It returns the signature,
 * the timestamp text and the random text, in that order.
 */
package com.braravan.clinic.app.utils;

import java.util.Arrays;

public class RequestSigner {
    public static String[] sign(String token, long timestamp){
        String timestampSign = String.valueOf(timestamp);
        String randomSign = String.valueOf((int)(Math.random() * 1000));
        String[] arrays = new String[] { token, timestampSign, randomSign };
        // The sort is lexicographic, so "42" comes after "1700000000000".
        Arrays.sort(arrays);
        StringBuffer buffer = new StringBuffer();
        for (String str : arrays) {
            buffer.append(str);
        }
        String signature = HashUtils.sha1Hex(buffer.toString());
        return new String[]{signature, timestampSign, randomSign};
    }
}

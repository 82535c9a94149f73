package com.braravan.clinic.app.utils;

/**
 * 请求签名，see {@link RequestSigner#sign(String, long)}: {signature, timestamp, nonce}.
 */
public class SignatureUtils {

    public static String[] createSignature(String token, long timestamp) {
        return RequestSigner.sign(token, timestamp);
    }
}

package com.braravan.clinic.app.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 开放接口的 JWT（HS256）。
 * <p>
 * The token carries only iat and exp (epoch seconds). The signing secret is the system property
 * {@value #SECRET_PROPERTY}; without it the placeholder {@link #DEFAULT_SECRET} is used, which the
 * real server will not accept.
 */
public class JwtUtils {

    public static final String SECRET_PROPERTY = "clinic.jwt.secret";
    private static final String DEFAULT_SECRET = "YOUR_JWT_SECRET";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    /**
     * header.payload.signature, each part base64url without padding.
     */
    public static String createToken(long issuedAt, long expiresAt) {
        String header = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(UTF_8));
        String payload = encode(("{\"iat\":" + issuedAt + ",\"exp\":" + expiresAt + "}").getBytes(UTF_8));
        String content = header + "." + payload;
        return content + "." + encode(hmacSha256(content));
    }

    private static byte[] hmacSha256(String content) {
        String secret = System.getProperty(SECRET_PROPERTY, DEFAULT_SECRET);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(UTF_8), "HmacSHA256"));
            return mac.doFinal(content.getBytes(UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, BASE64_FLAGS);
    }
}

/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.core.domain;

/**
 * Build-wide settings.
 */
public final class AnySignBuild {
    /** Name of the certificate encryption algorithm written into the sign request. */
    public static String Default_Cert_EncAlg = "RSA";

    private AnySignBuild() {
    }
}

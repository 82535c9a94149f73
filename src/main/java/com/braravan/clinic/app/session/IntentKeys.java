package com.braravan.clinic.app.session;

/**
 *
 * Intent extra key constants.
 *
 */
public class IntentKeys {

    /**
     * Non-final, so sender and receiver both depend on this field staying unchanged.
     */
    public static String fromH5Key = "intent_is_from_h5";

}

/*
 * Declares no members; everything comes from BaseM.
 */
package com.braravan.clinic.app.model;

public class RegisterUserAgreementM extends BaseM {
}

/*
 * Pairs a dictionary item code with its display name, as public strings with no logic.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 患者地址
 */

public class PatientAddressBean implements Serializable {
    public String dictItemCode;
    public String dictItemName;
}

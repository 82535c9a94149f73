/*
 * Holds one ordered name-value parameter, with the order index, name and value all stored as text.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class HerbalMedicinePatternBean implements Serializable{

    public String orderIndex;

    public String parameterName;

    public String parameterValue;
}

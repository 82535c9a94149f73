/*
 * Pairs a second-level category name with its third-level names; the list starts empty rather than
 * null.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecondCategaryBean implements Serializable {
    public String secondCategaryName;
    public List<String> thirdCategary = new ArrayList<>();
}

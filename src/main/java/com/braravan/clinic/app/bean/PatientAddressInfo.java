/*
 * Holds a living address as five public strings, from province down to village, with no
 * validation.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 环信患者地址
 */

public class PatientAddressInfo implements Serializable {
    public String livingAddressProvince;
    public String livingAddressCity;
    public String livingAddressCounty;
    public String livingAddressCountryside;
    public String livingAddressVillage;

}

/*
 * Exposes a level string and point count as public mutable fields.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class ClinicCreditsBean implements Serializable {
    public String level;//	用户等级
    public int point;//	用户最大积分值
}

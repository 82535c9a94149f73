/*
 * Holds one medicine frequency option: its id, name and remark, all as text.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class HerbsDaysFreBean implements Serializable {

    public String drugFrequencyId;
    public String drugFrequencyName;
    public String remark;
}

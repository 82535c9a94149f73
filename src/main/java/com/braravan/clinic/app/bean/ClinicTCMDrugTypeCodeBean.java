/*
 * Wraps a single public sort code for a drug type.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所中药（饮片 / 颗粒）分类编码。
 */
public class ClinicTCMDrugTypeCodeBean implements Serializable {
    public String drugSortCode;
}

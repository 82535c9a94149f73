/*
 * Holds one diagnosis entry: its ICD-10 name and code, its place in the diagnosis order, kept as a
 * string, and an image.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DiagnosisItem implements Serializable {
    public String diagnosis;
    public String diagnosisIcd10;
    public String diagnosisIcd10Code;
    public String orderNum; //当前诊断顺位
    public String diagnosisImage; //病例图片
}

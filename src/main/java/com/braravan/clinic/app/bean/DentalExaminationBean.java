/*
 * Holds one dental examination item's description and advice text, together with its teeth list.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DentalExaminationBean implements Serializable {
    public String dentalExaminationId; //口腔检查项id
    public String describeRemark; //病历描述
    public String suggestionRemark; //处理意见
    /**
     * Starts as an empty list rather than null, so callers can add teeth without a null check.
     */
    public List<TeethBean> teethValue = new ArrayList<>(); //牙齿信息
}

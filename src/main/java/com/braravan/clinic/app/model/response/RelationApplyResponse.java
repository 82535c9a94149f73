/*
 * Reply holding the doctor relation applications as a list of DoctorRelationApplyBean, which is
 * null if the reply omits it.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DoctorRelationApplyBean;

import java.util.List;

public class RelationApplyResponse extends BaseResponse<RelationApplyResponse.RelationApplyResult> {

    public static class RelationApplyResult {

        public List<DoctorRelationApplyBean> list;
    }
}

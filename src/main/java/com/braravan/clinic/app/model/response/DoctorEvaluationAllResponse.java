/*
 * Models a reply listing each doctor's id, name, overall score, two item scores and the evaluation
 * count. Every numeric field starts at -1, so a field the reply leaves out stays -1.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;
import java.util.List;

public class DoctorEvaluationAllResponse extends BaseResponse<List<DoctorEvaluationAllResponse.DoctorEvaluationBean>> {
    private static final long serialVersionUID = 8218697350201829938L;

    public static class DoctorEvaluationBean implements Serializable {
        private static final long serialVersionUID = -82537085621628567L;
        public String doctorId;
        public String doctorName;
        /**
         * -1 marks a missing score or count and sets it apart from a real 0. Callers should check
         * for it before averaging or display.
         */
        public float doctorScore = -1;
        public float doctorScoreItem1 = -1;
        public float doctorScoreItem2 = -1;
        public int doctorEvalTimes = -1;
    }
}

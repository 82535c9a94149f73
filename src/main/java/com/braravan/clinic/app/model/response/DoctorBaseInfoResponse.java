/*
 * Carries a doctor's base profile along with the image root, clinic type, flag and role strings.
 * clinicType reads "-1" until the reply sets it.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DoctorBaseInfoBean;

public class DoctorBaseInfoResponse extends BaseResponse<DoctorBaseInfoResponse.Result> {

    public static class Result {
        public DoctorBaseInfoBean doctorInfo;
        public String imageRoot;
        public String clinicType = "-1";
        public String openPJFlag;
        public String userRoles;
    }
}

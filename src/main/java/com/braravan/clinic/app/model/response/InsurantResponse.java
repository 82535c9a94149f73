/*
 * Response that pairs a list of InsurantBean entries, stored as doctorList, with one InsuranceBean
 * stored as policyType. Both fields sit behind plain getters and setters that store and return the
 * same references.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.InsuranceBean;
import com.braravan.clinic.app.bean.InsurantBean;

import java.util.List;

public class InsurantResponse extends BaseResponse<InsurantResponse.Result> {

    public class Result{
        private List<InsurantBean> doctorList;
        private InsuranceBean policyType;

        public List<InsurantBean> getDoctorList() {
            return doctorList;
        }

        public InsuranceBean getPolicyType() {
            return policyType;
        }

        public void setDoctorList(List<InsurantBean> doctorList) {
            this.doctorList = doctorList;
        }

        public void setPolicyType(InsuranceBean policyType) {
            this.policyType = policyType;
        }
    }

}

/*
 * Certification details of a clinic: an int status, the clinic's base info and its certificate
 * info, held in a getter/setter bean.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.ClinicCertificateInfoBean;

public class ClinicCertificateInfoResponse extends BaseResponse<ClinicCertificateInfoResponse.Result> {

    /**
     * Non-static inner class: creating one in code needs an enclosing instance, as in response.new
     * Result().
     */
    public class Result {
        /**
         * An int, so an unset status reads 0; this class defines no names for its values.
         */
        private int rzStatus;
        private ClinicBaseInfoBean clinicInfo;
        private ClinicCertificateInfoBean certificateInfo;

        public ClinicCertificateInfoBean getCertificateInfo() {
            return certificateInfo;
        }

        public ClinicBaseInfoBean getClinicInfo() {
            return clinicInfo;
        }

        public int getRzStatus() {
            return rzStatus;
        }

        public void setCertificateInfo(ClinicCertificateInfoBean certificateInfo) {
            this.certificateInfo = certificateInfo;
        }

        public void setClinicInfo(ClinicBaseInfoBean clinicInfo) {
            this.clinicInfo = clinicInfo;
        }

        public void setRzStatus(int rzStatus) {
            this.rzStatus = rzStatus;
        }
    }


}

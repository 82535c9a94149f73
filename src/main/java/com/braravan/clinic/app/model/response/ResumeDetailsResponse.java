/*
 * Reply carrying a member phone number and PDF content, both private strings read and written
 * through getters and setters.
 */
package com.braravan.clinic.app.model.response;

public class ResumeDetailsResponse extends BaseResponse<ResumeDetailsResponse.Result> {

    private static final long serialVersionUID = 7347647130320507899L;

    public class Result {

        private String memberPhone;
        /**
         * The PDF content is held as a String rather than as bytes, so it arrives in text form and
         * must be converted before use as a file.
         */
        private String pdfStream;

        public String getMemberPhone() {
            return memberPhone;
        }

        public String getPdfStream() {
            return pdfStream;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public void setPdfStream(String pdfStream) {
            this.pdfStream = pdfStream;
        }
    }
}

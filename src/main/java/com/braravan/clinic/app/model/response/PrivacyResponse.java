/*
 * Carries the privacy-policy payload of a server reply: BaseResponse wraps a PrivacyResult whose
 * date, summary and version are plain strings, each read and written through its own getter and
 * setter with no conversion or checking.
 */
package com.braravan.clinic.app.model.response;

/**
 * @describe:隐私返回的数据
 */

public class PrivacyResponse extends BaseResponse<PrivacyResponse.PrivacyResult> {

    /**
     * All three fields start as null and stay null until their setter runs, so callers must handle
     * a missing date, summary or version.
     */
    public static class PrivacyResult {
        private String privacyDate;
        private String privacySummary;
        private String privacyVersion;

        public String getPrivacyDate() {
            return privacyDate;
        }

        public String getPrivacySummary() {
            return privacySummary;
        }

        public String getPrivacyVersion() {
            return privacyVersion;
        }

        public void setPrivacyDate(String privacyDate) {
            this.privacyDate = privacyDate;
        }

        public void setPrivacySummary(String privacySummary) {
            this.privacySummary = privacySummary;
        }

        public void setPrivacyVersion(String privacyVersion) {
            this.privacyVersion = privacyVersion;
        }
    }
}

/*
 * Holds the result of an app update check: version text, download link, release platform and
 * notes, flags, and audit fields for creation and modification. The nested class is a plain bean
 * whose getters and setters copy values with no validation, so every field reads 0 or null until
 * set.
 */
package com.braravan.clinic.app.model.response;

public class AppCheckUpdateResponse extends BaseResponse<AppCheckUpdateResponse.AppCheckUpdateResult> {
    public static class AppCheckUpdateResult {

        private String appNameCode;
        /**
         * createDate, modifyDate and releaseDate are long values, so an unset date reads 0 and
         * cannot be told apart from a real value of 0.
         */
        private long createDate;
        private String createUser;
        /**
         * delFlag and isNew are Strings rather than booleans, so callers must compare text and
         * allow for null when unset.
         */
        private String delFlag;
        private String downloadUrl;
        /**
         * An int rather than a boolean; this class defines no accepted values, so callers decide
         * how to read it.
         */
        private int forcedUpdates;
        private String id;
        private String isNew;
        private long modifyDate;
        private String modifyUser;
        private long releaseDate;
        private String releasePlatform;
        private String updateNotes;
        /**
         * Kept as text, so comparing two versions with String.compareTo orders "10" before "9"; a
         * numeric comparison needs each part parsed.
         */
        private String versionNum;

        public String getAppNameCode() {
            return appNameCode;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getForcedUpdates() {
            return forcedUpdates;
        }

        public String getId() {
            return id;
        }

        public String getIsNew() {
            return isNew;
        }

        public long getModifyDate() {
            return modifyDate;
        }

        public String getModifyUser() {
            return modifyUser;
        }

        public long getReleaseDate() {
            return releaseDate;
        }

        public String getReleasePlatform() {
            return releasePlatform;
        }

        public String getUpdateNotes() {
            return updateNotes;
        }

        public String getVersionNum() {
            return versionNum;
        }

        public void setAppNameCode(String appNameCode) {
            this.appNameCode = appNameCode;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setForcedUpdates(int forcedUpdates) {
            this.forcedUpdates = forcedUpdates;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public void setModifyDate(long modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        public void setReleaseDate(long releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setReleasePlatform(String releasePlatform) {
            this.releasePlatform = releasePlatform;
        }

        public void setUpdateNotes(String updateNotes) {
            this.updateNotes = updateNotes;
        }

        public void setVersionNum(String versionNum) {
            this.versionNum = versionNum;
        }
    }

}

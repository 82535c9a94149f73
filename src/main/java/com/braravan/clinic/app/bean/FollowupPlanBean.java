/*
 * Carries a follow-up summary as the app receives it: three headline figures kept as text, and a
 * list of patients still waiting for follow-up today, each held in the nested WaitFollowup type.
 * The class only stores and returns values. Nothing here computes the rate or the counts, and no
 * setter checks or converts what it gets. Both classes are Serializable, so a summary and its list
 * entries can be passed whole between screens, and every type reachable from them must stay
 * serializable.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

public class FollowupPlanBean implements Serializable {

    /**
     * The rate and both counts are Strings, so callers must parse them before doing arithmetic and
     * must expect null when a value was never set.
     */
    private String followUpRateLastWeek;

    private String todayHaveFollowUpCount;

    private String todayWaitFollowUpCount;

    /**
     * May be null rather than empty when no list was set. The getter returns the stored reference
     * itself, so changes made through it alter this bean's list.
     */
    private List<WaitFollowup> todayWaitFollowUpList;

    public String getFollowUpRateLastWeek() {
        return this.followUpRateLastWeek;
    }

    public String getTodayHaveFollowUpCount() {
        return this.todayHaveFollowUpCount;
    }

    public String getTodayWaitFollowUpCount() {
        return this.todayWaitFollowUpCount;
    }

    public List<WaitFollowup> getTodayWaitFollowUpList() {
        return this.todayWaitFollowUpList;
    }

    public void setFollowUpRateLastWeek(String followUpRateLastWeek) {
        this.followUpRateLastWeek = followUpRateLastWeek;
    }

    public void setTodayHaveFollowUpCount(String todayHaveFollowUpCount) {
        this.todayHaveFollowUpCount = todayHaveFollowUpCount;
    }

    public void setTodayWaitFollowUpCount(String todayWaitFollowUpCount) {
        this.todayWaitFollowUpCount = todayWaitFollowUpCount;
    }

    public void setTodayWaitFollowUpList(List<WaitFollowup> todayWaitFollowUpList) {
        this.todayWaitFollowUpList = todayWaitFollowUpList;
    }

    /**
     * A static nested type, so entries can be created and serialized without an outer
     * FollowupPlanBean instance.
     */
    public static class WaitFollowup implements Serializable{

        private String acographyId;

        private String age;

        private String empiId;

        private String headPhotoUrl;

        private String name;

        /**
         * A primitive int, so an entry whose sex code was never set reads as 0, not null.
         */
        private int sexCode;

        private String treatmentDate;

        public String getAcographyId() {
            return this.acographyId;
        }

        public String getAge() {
            return this.age;
        }

        public String getEmpiId() {
            return this.empiId;
        }

        public String getHeadPhotoUrl() {
            return this.headPhotoUrl;
        }

        public String getName() {
            return this.name;
        }

        public int getSexCode() {
            return this.sexCode;
        }

        public String getTreatmentDate() {
            return this.treatmentDate;
        }

        public void setAcographyId(String acographyId) {
            this.acographyId = acographyId;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setEmpiId(String empiId) {
            this.empiId = empiId;
        }

        public void setHeadPhotoUrl(String headPhotoUrl) {
            this.headPhotoUrl = headPhotoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSexCode(int sexCode) {
            this.sexCode = sexCode;
        }

        public void setTreatmentDate(String treatmentDate) {
            this.treatmentDate = treatmentDate;
        }

    }
}

/*
 * Wraps a server reply about one disease and turns its attribute rows into display sections.
 * BaseResponse supplies the ResultBean through getResult(). The ResultBean holds the disease's own
 * fields, a list of attribute rows and a list of author rows. getListResult copies the attribute
 * rows, orders them by their numeric sequence text and maps each one to a DiseaseDetailBean of
 * name and description. The author rows and the disease-level fields pass through untouched,
 * through plain getters and setters.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DiseaseDetailBean;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The type argument makes getResult() return the ResultBean declared below, which getListResult
 * reads.
 */
public class DiseaseDetailResponse
        extends BaseResponse<DiseaseDetailResponse.ResultBean> {

    /**
     * The disease's attribute rows as titled sections (name, description), in the order of their
     * parsed sequence numbers. Null when the response carries no result.
     */
    public List<DiseaseDetailBean> getListResult() {
        ResultBean result = getResult();
        // A missing result returns null, not an empty list, so callers can tell a reply without a
        // result from a disease that has no attributes.
        if (result == null) {
            return null;
        }
        List<DiseaseDetailBean> items = new ArrayList<>();
        List<ResultBean.DiseaseATTRIBUTELISTBean> attributes = result.getDisease_ATTRIBUTE_LIST();
        // A missing attribute list still yields an empty list, because a result is present.
        if (attributes == null) {
            return items;
        }
        // Sorting works on a copy, so the list held by the ResultBean, which
        // getDisease_ATTRIBUTE_LIST hands out directly, keeps its order as received.
        List<ResultBean.DiseaseATTRIBUTELISTBean> sorted = new ArrayList<>(attributes);
        // Collections.sort is a stable sort, so rows whose sequence numbers compare equal keep the
        // order they had in the received list.
        Collections.sort(sorted, new Comparator<ResultBean.DiseaseATTRIBUTELISTBean>() {
            @Override
            public int compare(ResultBean.DiseaseATTRIBUTELISTBean a, ResultBean.DiseaseATTRIBUTELISTBean b) {
                // Both sequence strings go through StringUtils.parseLong. What a blank or
                // non-numeric ATTRIBUTE_SEQ turns into is decided there, and that value sets where
                // such a row lands.
                long seqA = StringUtils.parseLong(a.getAttribute_SEQ());
                long seqB = StringUtils.parseLong(b.getAttribute_SEQ());
                // Comparing with < and == instead of returning seqA - seqB avoids a long
                // difference that would have to be cast to int. For seqA 9 and seqB 10 this
                // returns -1, so "9" sorts before "10" even though it would come after it as text.
                return seqA < seqB ? -1 : (seqA == seqB ? 0 : 1);
            }
        });
        // Each sorted row becomes exactly one section, keeping only ATTRIBUTE_NM and
        // ATTRIBUTE_DESC. The row's dates, users and disease id are dropped here.
        for (ResultBean.DiseaseATTRIBUTELISTBean attribute : sorted) {
            items.add(new DiseaseDetailBean(attribute.getAttribute_NM(), attribute.getAttribute_DESC()));
        }
        return items;
    }


    /**
     * Holds the disease body of the reply. Each accessor's name differs in case from its field
     * (getDisease_NM reads DISEASE_NM), so renaming one does not rename the other.
     */
    public static class ResultBean {

        private String CREATE_DT;
        private String CREATE_USR;
        private String DISEASE_CLICK_RATE;
        private String DISEASE_CLICK_RATE_TREND;
        private String DISEASE_DEPARTMENT;
        private String DISEASE_ID;
        private String DISEASE_INFECTIVITY;
        private String DISEASE_NM;
        private String DISEASE_NM_EN;
        private String DISEASE_POSITION;
        private String DISEASE_SUB_POSITION;
        private String DISEASE_SUMMARY;
        private String DISEASE_SYMPTOMS;
        private String UPDATE_DT;
        private String UPDATE_USR;
        /**
         * May be null. getListResult handles that by returning an empty list, and it reads this
         * list only through its getter.
         */
        private List<DiseaseATTRIBUTELISTBean> disease_ATTRIBUTE_LIST;
        /**
         * The author rows are not ordered or mapped by getListResult. AUTHOR_SORTNO stays plain
         * text that nothing in this class parses.
         */
        private List<DiseaseAUTHORLISTBean> disease_AUTHOR_LIST;

        public String getCreate_DT() {
            return CREATE_DT;
        }

        public String getCreate_USR() {
            return CREATE_USR;
        }

        /**
         * Returns the held list itself, so changes a caller makes to it show up in later calls to
         * getListResult.
         */
        public List<DiseaseATTRIBUTELISTBean> getDisease_ATTRIBUTE_LIST() {
            return disease_ATTRIBUTE_LIST;
        }

        public List<DiseaseAUTHORLISTBean> getDisease_AUTHOR_LIST() {
            return disease_AUTHOR_LIST;
        }

        public String getDisease_CLICK_RATE() {
            return DISEASE_CLICK_RATE;
        }

        public String getDisease_CLICK_RATE_TREND() {
            return DISEASE_CLICK_RATE_TREND;
        }

        public String getDisease_DEPARTMENT() {
            return DISEASE_DEPARTMENT;
        }

        public String getDisease_ID() {
            return DISEASE_ID;
        }

        public String getDisease_INFECTIVITY() {
            return DISEASE_INFECTIVITY;
        }

        public String getDisease_NM() {
            return DISEASE_NM;
        }

        public String getDisease_NM_EN() {
            return DISEASE_NM_EN;
        }

        public String getDisease_POSITION() {
            return DISEASE_POSITION;
        }

        public String getDisease_SUB_POSITION() {
            return DISEASE_SUB_POSITION;
        }

        public String getDisease_SUMMARY() {
            return DISEASE_SUMMARY;
        }

        public String getDisease_SYMPTOMS() {
            return DISEASE_SYMPTOMS;
        }

        public String getUpdate_DT() {
            return UPDATE_DT;
        }

        public String getUpdate_USR() {
            return UPDATE_USR;
        }

        public void setCreate_DT(String CREATE_DT) {
            this.CREATE_DT = CREATE_DT;
        }

        public void setCreate_USR(String CREATE_USR) {
            this.CREATE_USR = CREATE_USR;
        }

        public void setDisease_ATTRIBUTE_LIST(List<DiseaseATTRIBUTELISTBean> disease_ATTRIBUTE_LIST) {
            this.disease_ATTRIBUTE_LIST = disease_ATTRIBUTE_LIST;
        }

        public void setDisease_AUTHOR_LIST(List<DiseaseAUTHORLISTBean> disease_AUTHOR_LIST) {
            this.disease_AUTHOR_LIST = disease_AUTHOR_LIST;
        }

        public void setDisease_CLICK_RATE(String DISEASE_CLICK_RATE) {
            this.DISEASE_CLICK_RATE = DISEASE_CLICK_RATE;
        }

        public void setDisease_CLICK_RATE_TREND(String DISEASE_CLICK_RATE_TREND) {
            this.DISEASE_CLICK_RATE_TREND = DISEASE_CLICK_RATE_TREND;
        }

        public void setDisease_DEPARTMENT(String DISEASE_DEPARTMENT) {
            this.DISEASE_DEPARTMENT = DISEASE_DEPARTMENT;
        }

        public void setDisease_ID(String DISEASE_ID) {
            this.DISEASE_ID = DISEASE_ID;
        }

        public void setDisease_INFECTIVITY(String DISEASE_INFECTIVITY) {
            this.DISEASE_INFECTIVITY = DISEASE_INFECTIVITY;
        }

        public void setDisease_NM(String DISEASE_NM) {
            this.DISEASE_NM = DISEASE_NM;
        }

        public void setDisease_NM_EN(String DISEASE_NM_EN) {
            this.DISEASE_NM_EN = DISEASE_NM_EN;
        }

        public void setDisease_POSITION(String DISEASE_POSITION) {
            this.DISEASE_POSITION = DISEASE_POSITION;
        }

        public void setDisease_SUB_POSITION(String DISEASE_SUB_POSITION) {
            this.DISEASE_SUB_POSITION = DISEASE_SUB_POSITION;
        }

        public void setDisease_SUMMARY(String DISEASE_SUMMARY) {
            this.DISEASE_SUMMARY = DISEASE_SUMMARY;
        }

        public void setDisease_SYMPTOMS(String DISEASE_SYMPTOMS) {
            this.DISEASE_SYMPTOMS = DISEASE_SYMPTOMS;
        }

        public void setUpdate_DT(String UPDATE_DT) {
            this.UPDATE_DT = UPDATE_DT;
        }

        public void setUpdate_USR(String UPDATE_USR) {
            this.UPDATE_USR = UPDATE_USR;
        }

        /**
         * One titled section of the disease. Only the name, the description and the sequence text
         * feed getListResult.
         */
        public static class DiseaseATTRIBUTELISTBean {

            private String ATTRIBUTE_DESC;
            private String ATTRIBUTE_NM;
            /**
             * The sequence is kept as text and is turned into a number only inside getListResult's
             * comparator.
             */
            private String ATTRIBUTE_SEQ;
            private String CREATE_DT;
            private String CREATE_USR;
            /**
             * Each row repeats the disease id and name. getListResult ignores them and relies on
             * the row already belonging to this result.
             */
            private String DISEASE_ID;
            private String DISEASE_NM;
            private String UPDATE_DT;
            private String UPDATE_USR;

            public String getAttribute_DESC() {
                return ATTRIBUTE_DESC;
            }

            public String getAttribute_NM() {
                return ATTRIBUTE_NM;
            }

            public String getAttribute_SEQ() {
                return ATTRIBUTE_SEQ;
            }

            public String getCreate_DT() {
                return CREATE_DT;
            }

            public String getCreate_USR() {
                return CREATE_USR;
            }

            public String getDisease_ID() {
                return DISEASE_ID;
            }

            public String getDisease_NM() {
                return DISEASE_NM;
            }

            public String getUpdate_DT() {
                return UPDATE_DT;
            }

            public String getUpdate_USR() {
                return UPDATE_USR;
            }

            public void setAttribute_DESC(String ATTRIBUTE_DESC) {
                this.ATTRIBUTE_DESC = ATTRIBUTE_DESC;
            }

            public void setAttribute_NM(String ATTRIBUTE_NM) {
                this.ATTRIBUTE_NM = ATTRIBUTE_NM;
            }

            public void setAttribute_SEQ(String ATTRIBUTE_SEQ) {
                this.ATTRIBUTE_SEQ = ATTRIBUTE_SEQ;
            }

            public void setCreate_DT(String CREATE_DT) {
                this.CREATE_DT = CREATE_DT;
            }

            public void setCreate_USR(String CREATE_USR) {
                this.CREATE_USR = CREATE_USR;
            }

            public void setDisease_ID(String DISEASE_ID) {
                this.DISEASE_ID = DISEASE_ID;
            }

            public void setDisease_NM(String DISEASE_NM) {
                this.DISEASE_NM = DISEASE_NM;
            }

            public void setUpdate_DT(String UPDATE_DT) {
                this.UPDATE_DT = UPDATE_DT;
            }

            public void setUpdate_USR(String UPDATE_USR) {
                this.UPDATE_USR = UPDATE_USR;
            }
        }

        /**
         * One author entry for the disease. Every field is text, the sort number included.
         */
        public static class DiseaseAUTHORLISTBean {

            private String AUTHOR_DEPARTMENT;
            private String AUTHOR_NM;
            private String AUTHOR_POSITION;
            /**
             * Kept as a string, so any ordering by it must parse it first. Compared as text, "10"
             * would come before "2".
             */
            private String AUTHOR_SORTNO;
            private String AUTHOR_TITLE;
            private String CREATE_DT;
            private String CREATE_USR;
            private String DISEASE_ID;
            private String UPDATE_DT;
            private String UPDATE_USR;

            public String getAuthor_DEPARTMENT() {
                return AUTHOR_DEPARTMENT;
            }

            public String getAuthor_NM() {
                return AUTHOR_NM;
            }

            public String getAuthor_POSITION() {
                return AUTHOR_POSITION;
            }

            public String getAuthor_SORTNO() {
                return AUTHOR_SORTNO;
            }

            public String getAuthor_TITLE() {
                return AUTHOR_TITLE;
            }

            public String getCreate_DT() {
                return CREATE_DT;
            }

            public String getCreate_USR() {
                return CREATE_USR;
            }

            public String getDisease_ID() {
                return DISEASE_ID;
            }

            public String getUpdate_DT() {
                return UPDATE_DT;
            }

            public String getUpdate_USR() {
                return UPDATE_USR;
            }

            public void setAuthor_DEPARTMENT(String AUTHOR_DEPARTMENT) {
                this.AUTHOR_DEPARTMENT = AUTHOR_DEPARTMENT;
            }

            public void setAuthor_NM(String AUTHOR_NM) {
                this.AUTHOR_NM = AUTHOR_NM;
            }

            public void setAuthor_POSITION(String AUTHOR_POSITION) {
                this.AUTHOR_POSITION = AUTHOR_POSITION;
            }

            public void setAuthor_SORTNO(String AUTHOR_SORTNO) {
                this.AUTHOR_SORTNO = AUTHOR_SORTNO;
            }

            public void setAuthor_TITLE(String AUTHOR_TITLE) {
                this.AUTHOR_TITLE = AUTHOR_TITLE;
            }

            public void setCreate_DT(String CREATE_DT) {
                this.CREATE_DT = CREATE_DT;
            }

            public void setCreate_USR(String CREATE_USR) {
                this.CREATE_USR = CREATE_USR;
            }

            public void setDisease_ID(String DISEASE_ID) {
                this.DISEASE_ID = DISEASE_ID;
            }

            public void setUpdate_DT(String UPDATE_DT) {
                this.UPDATE_DT = UPDATE_DT;
            }

            public void setUpdate_USR(String UPDATE_USR) {
                this.UPDATE_USR = UPDATE_USR;
            }
        }
    }
}

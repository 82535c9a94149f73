/*
 * Holds workload figures. The result has per-hour recipe and treatment counts as boxed Integer
 * arrays, plus an array of per-day records. Each per-day record gives a date with its recipe and
 * treatment counts. Both nested classes use plain getters and setters that hand back the stored
 * arrays themselves.
 */
package com.braravan.clinic.app.model.response;

public class MapResponse extends BaseResponse<MapResponse.Result> {
    public class Result{
        /**
         * Boxed Integer elements may be null, so unbox them with care when summing or plotting.
         * The array length is whatever was set, with no fixed size enforced here.
         */
        private Integer[] recipeCountByHour;
        private Integer[] treatmentCountByHour;
        private WorkloadByDays[] workloadByDays;

        public Integer[] getRecipeCountByHour() {
            return recipeCountByHour;
        }

        public Integer[] getTreatmentCountByHour() {
            return treatmentCountByHour;
        }

        public WorkloadByDays[] getWorkloadByDays() {
            return workloadByDays;
        }

        public void setRecipeCountByHour(Integer[] recipeCountByHour) {
            this.recipeCountByHour = recipeCountByHour;
        }

        public void setTreatmentCountByHour(Integer[] treatmentCountByHour) {
            this.treatmentCountByHour = treatmentCountByHour;
        }

        public void setWorkloadByDays(WorkloadByDays[] workloadByDays) {
            this.workloadByDays = workloadByDays;
        }
    }

    public class WorkloadByDays{
        private String date;
        /**
         * Primitive counts default to 0 when unset.
         */
        private int recipeCount;
        private int treatmentCount;


        public String getDate() {
            return date;
        }

        public int getRecipeCount() {
            return recipeCount;
        }

        public int getTreatmentCount() {
            return treatmentCount;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setRecipeCount(int recipeCount) {
            this.recipeCount = recipeCount;
        }

        public void setTreatmentCount(int treatmentCount) {
            this.treatmentCount = treatmentCount;
        }
    }
}

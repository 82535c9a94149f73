/*
 * Models analysis reports as a tree: Result holds the latest time-slot label and a list of Report,
 * each Report pairs a time-slot string with a Detail, and Detail groups four statistics objects
 * for business, doctor, finance and patient figures. The statistics classes are plain
 * getter/setter beans with no logic or checks, so any value, negatives included, is stored as
 * given. Primitive fields read 0 and object fields null until set, so a zero count cannot be told
 * apart from a value that was never filled in.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class AnalysisReportResponse extends BaseResponse<AnalysisReportResponse.Result> {

    /**
     * Business-level figures: counts and a rate as int, and a department name with its amount kept
     * as separate fields.
     */
    public static class BizStatistics {
        private int growthCount;
        /**
         * A bare int with no constants in this class, so the meaning of each value is decided by
         * whoever reads it.
         */
        private int growthPatientState;

        /**
         * An int, so it holds only whole numbers; a rate such as 12.5 cannot be represented here.
         * It is independent of the growthRate field in FinanceStatistics.
         */
        private int growthRate;
        private String mostPatientDepartment;
        /**
         * Paired with mostPatientDepartment by name only; setting one leaves the other unchanged.
         */
        private int mostPatientDepartmentAmount;

        public int getGrowthCount() {
            return growthCount;
        }

        public int getGrowthPatientState() {
            return growthPatientState;
        }

        public int getGrowthRate() {
            return growthRate;
        }

        public String getMostPatientDepartment() {
            return mostPatientDepartment;
        }

        public int getMostPatientDepartmentAmount() {
            return mostPatientDepartmentAmount;
        }

        public void setGrowthCount(int growthCount) {
            this.growthCount = growthCount;
        }

        public void setGrowthPatientState(int growthPatientState) {
            this.growthPatientState = growthPatientState;
        }

        public void setGrowthRate(int growthRate) {
            this.growthRate = growthRate;
        }

        public void setMostPatientDepartment(String mostPatientDepartment) {
            this.mostPatientDepartment = mostPatientDepartment;
        }

        public void setMostPatientDepartmentAmount(int mostPatientDepartmentAmount) {
            this.mostPatientDepartmentAmount = mostPatientDepartmentAmount;
        }
    }

    /**
     * Groups the four statistics objects of one report; each getter returns null until its setter
     * has been called, so callers must check before reading nested values.
     */
    public static class Detail {
        private BizStatistics bizStatistics;
        private DoctorStatistics doctorStatistics;
        private FinanceStatistics financeStatistics;
        private PatientStatistics patientStatistics;

        public BizStatistics getBizStatistics() {
            return bizStatistics;
        }

        public DoctorStatistics getDoctorStatistics() {
            return doctorStatistics;
        }

        public FinanceStatistics getFinanceStatistics() {
            return financeStatistics;
        }

        public PatientStatistics getPatientStatistics() {
            return patientStatistics;
        }

        public void setBizStatistics(BizStatistics bizStatistics) {
            this.bizStatistics = bizStatistics;
        }

        public void setDoctorStatistics(DoctorStatistics doctorStatistics) {
            this.doctorStatistics = doctorStatistics;
        }

        public void setFinanceStatistics(FinanceStatistics financeStatistics) {
            this.financeStatistics = financeStatistics;
        }

        public void setPatientStatistics(PatientStatistics patientStatistics) {
            this.patientStatistics = patientStatistics;
        }
    }

    /**
     * Leaders among doctors in three categories, each held as a name string paired with its own
     * amount field.
     */
    public static class DoctorStatistics {
        /**
         * A double, unlike the two int amounts below, so income can carry fractions; floating
         * point may not hold decimal money values exactly.
         */
        private double mostIncomeAmount;
        private String mostIncomeDoctor;

        /**
         * The three pairs are independent: one doctor can appear in several name fields, and
         * nothing keeps a name and its amount in step.
         */
        private int mostPatientAmount;
        private String mostPatientDoctor;

        private int mostRecipeAmount;
        private String mostRecipeDoctor;

        public double getMostIncomeAmount() {
            return mostIncomeAmount;
        }

        public String getMostIncomeDoctor() {
            return mostIncomeDoctor;
        }

        public int getMostPatientAmount() {
            return mostPatientAmount;
        }

        public String getMostPatientDoctor() {
            return mostPatientDoctor;
        }

        public int getMostRecipeAmount() {
            return mostRecipeAmount;
        }

        public String getMostRecipeDoctor() {
            return mostRecipeDoctor;
        }

        public void setMostIncomeAmount(double mostIncomeAmount) {
            this.mostIncomeAmount = mostIncomeAmount;
        }

        public void setMostIncomeDoctor(String mostIncomeDoctor) {
            this.mostIncomeDoctor = mostIncomeDoctor;
        }

        public void setMostPatientAmount(int mostPatientAmount) {
            this.mostPatientAmount = mostPatientAmount;
        }

        public void setMostPatientDoctor(String mostPatientDoctor) {
            this.mostPatientDoctor = mostPatientDoctor;
        }

        public void setMostRecipeAmount(int mostRecipeAmount) {
            this.mostRecipeAmount = mostRecipeAmount;
        }

        public void setMostRecipeDoctor(String mostRecipeDoctor) {
            this.mostRecipeDoctor = mostRecipeDoctor;
        }
    }

    /**
     * Finance figures, with money amounts held as double and day, state and rate held as int.
     */
    public static class FinanceStatistics {
        /**
         * A double, while growthProfitState beside it is an int; the two are set separately and
         * nothing ties one to the other.
         */
        private double growthProfitAmount;
        private int growthProfitState;

        /**
         * Separate from BizStatistics.growthRate even though both share the name and the int type.
         */
        private int growthRate;
        /**
         * An int day value rather than a date string, paired with mostProfitDayAmount below.
         */
        private int mostProfitDay;
        private double mostProfitDayAmount;

        private String mostProfitDepartment;
        private double mostProfitDepartmentAmount;

        /**
         * The fee amount is numeric and the fee type is free text, with no check that the type
         * belongs to any fixed set.
         */
        private double mostProfitFeeAmount;
        private String mostProfitFeeType;

        public double getGrowthProfitAmount() {
            return growthProfitAmount;
        }

        public int getGrowthProfitState() {
            return growthProfitState;
        }

        public int getGrowthRate() {
            return growthRate;
        }

        public int getMostProfitDay() {
            return mostProfitDay;
        }

        public double getMostProfitDayAmount() {
            return mostProfitDayAmount;
        }

        public String getMostProfitDepartment() {
            return mostProfitDepartment;
        }

        public double getMostProfitDepartmentAmount() {
            return mostProfitDepartmentAmount;
        }

        public double getMostProfitFeeAmount() {
            return mostProfitFeeAmount;
        }

        public String getMostProfitFeeType() {
            return mostProfitFeeType;
        }

        public void setGrowthProfitAmount(double growthProfitAmount) {
            this.growthProfitAmount = growthProfitAmount;
        }

        public void setGrowthProfitState(int growthProfitState) {
            this.growthProfitState = growthProfitState;
        }

        public void setGrowthRate(int growthRate) {
            this.growthRate = growthRate;
        }

        public void setMostProfitDay(int mostProfitDay) {
            this.mostProfitDay = mostProfitDay;
        }

        public void setMostProfitDayAmount(double mostProfitDayAmount) {
            this.mostProfitDayAmount = mostProfitDayAmount;
        }

        public void setMostProfitDepartment(String mostProfitDepartment) {
            this.mostProfitDepartment = mostProfitDepartment;
        }

        public void setMostProfitDepartmentAmount(double mostProfitDepartmentAmount) {
            this.mostProfitDepartmentAmount = mostProfitDepartmentAmount;
        }

        public void setMostProfitFeeAmount(double mostProfitFeeAmount) {
            this.mostProfitFeeAmount = mostProfitFeeAmount;
        }

        public void setMostProfitFeeType(String mostProfitFeeType) {
            this.mostProfitFeeType = mostProfitFeeType;
        }
    }

    /**
     * Patient figures; apart from the int average count every field is a String, the percentage
     * included, so none can be used in arithmetic without parsing.
     */
    public static class PatientStatistics {
        /**
         * An int, so the average is a whole number; 0 is also what an unset field reads.
         */
        private int averagePatientCount;
        private String mostPatientAgeSlot;
        /**
         * Kept as text, so a value like "35%" or "0.35" is stored as received and must be parsed
         * by the caller.
         */
        private String mostPatientPercentage;

        private String mostPatientSource;
        private String mostPatientTimeSlot;

        public int getAveragePatientCount() {
            return averagePatientCount;
        }

        public String getMostPatientAgeSlot() {
            return mostPatientAgeSlot;
        }

        public String getMostPatientPercentage() {
            return mostPatientPercentage;
        }

        public String getMostPatientSource() {
            return mostPatientSource;
        }

        public String getMostPatientTimeSlot() {
            return mostPatientTimeSlot;
        }

        public void setAveragePatientCount(int averagePatientCount) {
            this.averagePatientCount = averagePatientCount;
        }

        public void setMostPatientAgeSlot(String mostPatientAgeSlot) {
            this.mostPatientAgeSlot = mostPatientAgeSlot;
        }

        public void setMostPatientPercentage(String mostPatientPercentage) {
            this.mostPatientPercentage = mostPatientPercentage;
        }

        public void setMostPatientSource(String mostPatientSource) {
            this.mostPatientSource = mostPatientSource;
        }

        public void setMostPatientTimeSlot(String mostPatientTimeSlot) {
            this.mostPatientTimeSlot = mostPatientTimeSlot;
        }
    }

    /**
     * One entry of the report list: a time-slot label and its Detail, both public and null until
     * assigned.
     */
    public static class Report {
        public Detail detail;
        public String timeSlot;
    }

    /**
     * Top-level result type of this response; reports is null rather than empty when nothing was
     * assigned.
     */
    public static class Result {
        /**
         * A separate string from the timeSlot of each Report; nothing here checks that it matches
         * any entry in reports.
         */
        public String latestReportTimeSlot;
        public List<Report> reports;
    }
}

/*
 * Builds in-memory sample objects for the app's screens. Each public static method creates new
 * bean instances, fills their fields from loop counters, modulo cycles and fixed literals, and
 * returns them in a list or map without touching the network or storage. The methods share no
 * mutable state: the only shared values are the public string constants, and getVisitorInfoBean is
 * the only method that reads build configuration, choosing its values by product flavor.
 * getHerbalRecipeList calls getHerbalMedicineList and getWesternRecipeList calls
 * getWesternMedicineList once per entry, so every nested list is a fresh set of objects. No call
 * order is required, and repeated calls return new objects each time.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.BuildConfig;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.bean.DepartmentBean;
import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.bean.DoctorRelationApplyBean;
import com.braravan.clinic.app.bean.FollowUpBean;
import com.braravan.clinic.app.bean.FollowUpManagerBean;
import com.braravan.clinic.app.bean.FollowUpTempletBean;
import com.braravan.clinic.app.bean.FollowupPlanBean;
import com.braravan.clinic.app.bean.FreeInsuranceRecordBean;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbalPrescriptionBean;
import com.braravan.clinic.app.bean.InventoryRecordBean;
import com.braravan.clinic.app.bean.PJOrderListBean;
import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.bean.VisitorInfoBean;
import com.braravan.clinic.app.bean.WaitFollowupBean;
import com.braravan.clinic.app.bean.WesternMedicineBean;
import com.braravan.clinic.app.bean.WesternPrescriptionBean;
import com.braravan.clinic.app.bean.WesternRecipeGroupBean;
import com.braravan.clinic.app.bean.WorkPlatformBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every member is static, so callers reach the data through the class name and no instance is ever
 * needed.
 */
public class LocalDataBuild {

    /**
     * This identifier is written in the hyphenated 8-4-4-4-12 form, unlike casUuid below, so code
     * that compares the two as strings will not find them equal.
     */
    public static final String casUuid2 = "7d5e31a6-9af4-4ea7-af2a-d1bd4e85464b";

    /**
     * casUuid and empiId are both 32 hex characters with no hyphens, so they are not in the form
     * that UUID parsing accepts.
     */
    public static final String casUuid = "966951a7587d4b9facce14451ec7c251";
    public static final String clinicId = "20927f7c-5952-4ee2-bfab-a5c6c99e533b";
    public static final String empiId = "32c913cf540b4886b08167722e8070f0";
    /**
     * This holds the same string as clinicId, so callers get the same value whichever of the two
     * constants they read.
     */
    public static final String clinic_patient_clinicId = "20927f7c-5952-4ee2-bfab-a5c6c99e533b";



    /**
     * Returns three visitor identities, for clinic, doctor and inner staff, plus an image root
     * chosen by the build flavor, with a freshly generated ticket on each identity.
     */
    public static VisitorInfoBean getVisitorInfoBean() {
        VisitorInfoBean bean = new VisitorInfoBean();
        VisitorInfoBean.VisitorInfo clinicInfo = new VisitorInfoBean.VisitorInfo();
        VisitorInfoBean.VisitorInfo doctorInfo = new VisitorInfoBean.VisitorInfo();
        VisitorInfoBean.VisitorInfo innerStaffInfo = new VisitorInfoBean.VisitorInfo();

        // The product and pre_product flavors share one branch, so both builds get identical image
        // root and identities.
        if (BuildConfig.FLAVOR.equals("product") || BuildConfig.FLAVOR.equals("pre_product")) {
            bean.imageRoot = "https://image.clinic.example/";
            clinicInfo.visitorUserId = "131";
            clinicInfo.visitorCasUuid = "ce5ad0cf-54bf-11e6-996b-ecf4bbd69a34";
            clinicInfo.visitorUserName = "13800000001";
            clinicInfo.visitorMobile = "13800000001";

            doctorInfo.visitorUserId = "131";
            doctorInfo.visitorCasUuid = "ce5ad0cf-54bf-11e6-996b-ecf4bbd69a34";
            doctorInfo.visitorUserName = "13800000001";
            doctorInfo.visitorMobile = "13800000001";

            innerStaffInfo.visitorUserId = "16011";
            innerStaffInfo.visitorCasUuid = "91536d9c-f46f-49e5-955b-bd583814b12a";
            innerStaffInfo.visitorUserName = "13800000002";
            innerStaffInfo.visitorMobile = "13800000002";
        } else if (BuildConfig.FLAVOR.equals("stg")) {
            bean.imageRoot = "https://imagestg.clinic.example/";
            clinicInfo.visitorUserId = "131";
            clinicInfo.visitorCasUuid = "ce5ad0cf-54bf-11e6-996b-ecf4bbd69a34";
            clinicInfo.visitorUserName = "demo_user";
            clinicInfo.visitorMobile = "13800000001";

            doctorInfo.visitorUserId = "131";
            doctorInfo.visitorCasUuid = "ce5ad0cf-54bf-11e6-996b-ecf4bbd69a34";
            doctorInfo.visitorUserName = "demo_user";
            doctorInfo.visitorMobile = "13800000001";

            innerStaffInfo.visitorUserId = "16011";
            innerStaffInfo.visitorCasUuid = "91536d9c-f46f-49e5-955b-bd583814b12a";
            innerStaffInfo.visitorUserName = "13800000002";
            innerStaffInfo.visitorMobile = "13800000002";
        } else if (BuildConfig.FLAVOR.equals("test")) {
            bean.imageRoot = "https://imagetest.clinic.example/";
            clinicInfo.visitorUserId = "1969";
            clinicInfo.visitorCasUuid = "f0030fbf-c7c0-4114-939e-15f125f18881";
            clinicInfo.visitorUserName = "13800000003";
            clinicInfo.visitorMobile = "13800000003";

            doctorInfo.visitorUserId = "3298";
            doctorInfo.visitorCasUuid = "8e6858c0-1d37-4a9c-a96d-57fb32aa8493";
            doctorInfo.visitorUserName = "13800000004";
            doctorInfo.visitorMobile = "13800000004";

            innerStaffInfo.visitorUserId = "4202";
            innerStaffInfo.visitorCasUuid = "6b2c6d28-32b2-4c8e-9ce6-91dae14efc2d";
            innerStaffInfo.visitorUserName = "13800000005";
            innerStaffInfo.visitorMobile = "13800000005";
        } else if (BuildConfig.FLAVOR.equals("dev")) {
            bean.imageRoot = "https://imagedev.clinic.example/";
            clinicInfo.visitorUserId = "395";
            clinicInfo.visitorCasUuid = "5ddae9c7-70f0-4b00-a85e-9aa171f815a7";
            clinicInfo.visitorUserName = "13800000006";
            clinicInfo.visitorMobile = "13800000006";

            doctorInfo.visitorUserId = "1165";
            doctorInfo.visitorCasUuid = "01fff2e2-6b4a-4a71-bcf5-944922832cf9";
            doctorInfo.visitorUserName = "aa13800000007";
            doctorInfo.visitorMobile = "13800000007";

            // In dev the inner-staff identity is made of empty strings, not null, so any caller
            // that checks it must test for emptiness.
            innerStaffInfo.visitorUserId = "";
            innerStaffInfo.visitorCasUuid = "";
            innerStaffInfo.visitorUserName = "";
            innerStaffInfo.visitorMobile = "";
        }

        // Tickets come from UUID.randomUUID on every call and are upper-cased, so two calls never
        // return the same ticket and no flavor branch sets one. If the flavor matches no branch,
        // the identities keep only these tickets and imageRoot stays unassigned.
        clinicInfo.visitorTicket = UUID.randomUUID().toString().toUpperCase();
        doctorInfo.visitorTicket = UUID.randomUUID().toString().toUpperCase();
        innerStaffInfo.visitorTicket = UUID.randomUUID().toString().toUpperCase();


        // The three info objects are attached only after every field is set, so the returned bean
        // is complete when the caller receives it.
        bean.clinicInfo = clinicInfo;
        bean.doctorInfo = doctorInfo;
        bean.innerStaffInfo = innerStaffInfo;

        return bean;
    }

    /**
     * Returns ten inventory records whose text fields are the field name plus the index, for
     * example stockCode3 for i = 3.
     */
    public static List<InventoryRecordBean> getFakeInventoryRecordData() {
        List<InventoryRecordBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            InventoryRecordBean bean = new InventoryRecordBean();
            bean.stockTakeId = "stockTakeId" + i;
            bean.clinicId = "clinicId" + i;
            bean.auditTime = "auditTime" + i;
            bean.auditor = "auditor" + i;
            bean.createTime = "createTime" + i;
            bean.creator = "creator" + i;
            // Even indexes give a negated value and odd ones give the index itself: i = 2 yields
            // "-2", i = 3 yields "3", and i = 0 yields "0" because negating int zero is still
            // zero. The retail price below follows the same rule.
            bean.purchaseStockPrice = String.valueOf(i % 2 == 0 ? -i : i);
            bean.remark = "remark" + i;
            bean.retailStockPrice = String.valueOf(i % 2 == 0 ? -i : i);
            bean.stockCode = "stockCode" + i;
            bean.stockDate = "stockDate" + i;
            // Stock counts run from 1000 to 1009, one per index.
            bean.stockAcount = 1000 + i;
            list.add(bean);
        }
        return list;

    }

    /**
     * Returns ten treatment items whose IDs are "0" to "9", all using the same unit, with
     * treatTime running from 1000 to 1009.
     */
    public static List<DiagnosisTreatBean> getDiagnoseTeatBeans() {
        List<DiagnosisTreatBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            DiagnosisTreatBean bean = new DiagnosisTreatBean();
            bean.setTreatProject("诊疗项目" + i);
            bean.setUnit("次");
            bean.setId("" + i);
            bean.setTreatTime(1000 + i);
            list.add(bean);
        }
        return list;
    }


    /**
     * Returns ten relation-apply records, with the text fields built from the index as in the
     * inventory builder.
     */
    public static List<DoctorRelationApplyBean> getFakeRelationApplyBean() {
        List<DoctorRelationApplyBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            DoctorRelationApplyBean bean = new DoctorRelationApplyBean();
            bean.id = "id" + i;
            bean.doctorCasUuid = "casUuid" + i;
            bean.doctorName = "doctorName" + i;
            bean.mobile = "mobile" + i;
            bean.medicineTitle = "title" + i;
            bean.department = "department" + i;
            bean.clinicId = "clinicId" + i;
            // This first flag is overwritten by any branch of the chain below that matches. It
            // survives only when no branch matches, as for i = 1, which keeps flag 2 and never
            // gets a relationStatus.
            if (i % 3 == 0) {
                bean.resourceFlag = 1;
            } else {
                bean.resourceFlag = 2;

            }
            // The tests run in order and the first match wins, so any even i takes this branch.
            // Tracing i from 0 to 9: i = 0 gives "01", i = 3 and i = 9 give "02" through the
            // modulo-3 test, i = 5 gives "11", and i = 7 gives "13".
            if (i % 2 == 0) {
                //已发送
                bean.resourceFlag = 0;
                bean.relationStatus = "01";
            } else if (i % 3 == 0) {
                //已接受
                bean.resourceFlag = 1;
                bean.relationStatus = "02";

            } else if (i % 4 == 0) {
                //已拒绝
                bean.resourceFlag = 2;
                bean.relationStatus = "03";

            } else if (i % 5 == 0) {
                //被移除
                bean.resourceFlag = 0;
                bean.relationStatus = "11";

            } else if (i % 6 == 0) {
                //被屏蔽
                bean.resourceFlag = 1;
                bean.relationStatus = "12";

            } else if (i % 7 == 0) {
                //离职被移除
                bean.resourceFlag = 2;
                bean.relationStatus = "13";

            } else if (i % 8 == 0) {
                //曾经被我屏蔽
                bean.resourceFlag = 1;
                bean.relationStatus = "90";

            } else if (i % 9 == 0) {
                //曾经被我移除
                bean.resourceFlag = 2;
                bean.relationStatus = "91";

            }

            list.add(bean);
        }


        return list;
    }

    /**
     * Returns one follow-up plan with fixed summary counts, stored as strings, and twenty entries
     * in its waiting list.
     */
    public static FollowupPlanBean getFollowupPlanData() {
        FollowupPlanBean bean = new FollowupPlanBean();

        bean.setFollowUpRateLastWeek("60");
        bean.setTodayWaitFollowUpCount("10");
        bean.setTodayHaveFollowUpCount("5");
        List<FollowupPlanBean.WaitFollowup> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            FollowupPlanBean.WaitFollowup item = new FollowupPlanBean.WaitFollowup();
            // Sex codes cycle through 0, 1 and 2 by index.
            item.setSexCode(i % 3);
            item.setEmpiId("2000" + i);
            // This is string concatenation, not arithmetic: i = 3 yields age "23", and the ID
            // fields below likewise append the index to a fixed prefix.
            item.setAge("2" + i);
            item.setAcographyId("1000" + i);
            item.setHeadPhotoUrl("http://pic36.nipic.com/20131210/12010966_142150290122_2.jpg");
            item.setName("赵四" + i);
            item.setTreatmentDate("2016-09-1" + i);
            list.add(item);
        }
        bean.setTodayWaitFollowUpList(list);
        return bean;
    }


    /**
     * Returns twenty follow-up entries whose status cycles 0, 1, 2 with the index, so each status
     * covers about a third of the list.
     */
    public static List<FollowUpBean> getFollowUpData() {
        List<FollowUpBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            FollowUpBean item = new FollowUpBean();
            item.setFollowUpContent("详情" + i);
            item.setFollowUpStatus(i % 3);
            list.add(item);
        }
        return list;
    }

    /**
     * Returns twenty manager rows. The follow-up rate and the waiting count are both the index as
     * a string, so row i reports the same number for both.
     */
    public static List<FollowUpManagerBean> getFollowManagerData() {
        List<FollowUpManagerBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            FollowUpManagerBean item = new FollowUpManagerBean();
            item.setDoctorName("张三" + i);
            item.setDepartmentName("科室" + i);
            item.setPostName("主任医师" + i);
            item.setCasUuid("1000" + i);
            item.setFollowUpRateLastWeek("" + i);
            item.setWaitFollowUpCountThisWeek("" + i);
            item.setHeadPhotoUrl("http://pic36.nipic.com/20131210/12010966_142150290122_2.jpg");

            list.add(item);
        }
        return list;
    }


    /**
     * Returns twenty treatment notes that share the same diagnosis, complaint and history texts
     * and differ only in the index-based ID, date and mobile fields.
     */
    public static List<PatientTreatNoteBean> getPatientTreatNoteData() {
        List<PatientTreatNoteBean> list = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            PatientTreatNoteBean item = new PatientTreatNoteBean();
            item.setAcographyId("1" + i);
            item.setTreatmentDate("08/" + i);
            item.setTreatmentTimeSpan("11:00~12:00");
            item.setMobile("138000002" + i);
            item.setApptTimeSpan("11:00~12:00");
            item.setDiagnosis("病毒性湿热感冒，呼吸道感染");
            item.setChiefComplaint("头痛，流鼻涕");
            item.setAllergiesHistory("鸡蛋，辛辣食物");
            item.setSickHistory("2015年患有高血脂，未系统治疗");

            // For a non-negative i, i % 3 is always 0, 1 or 2, so the guard below always passes
            // and every note gets a status.
            int followUpStatus = i % 3;
            if(followUpStatus==0||followUpStatus==1||followUpStatus==2){
                item.setFollowUpStatus(followUpStatus);
            }

            list.add(item);
        }
        return list;
    }


    /**
     * Returns ten templates. planDaysAfter equals the index, from 0 to 9, and template IDs run
     * from "1000" to "1009".
     */
    public static List<FollowUpTempletBean> getTempletList() {
        List<FollowUpTempletBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            FollowUpTempletBean item = new FollowUpTempletBean();
            item.setTemplateName("模板" + i);
            item.setTemplateId("100" + i);
            item.setPlanDaysAfter(i);

            item.setFollowUpMethod("电话随访");
            item.setFollowUpType("治疗后随访");
            item.setFollowUpContent("随访内容" + i);

            list.add(item);
        }
        return list;
    }

    /**
     * Builds five date keys, each mapped to five patient beans. All five beans under one key are
     * identical, because their fields depend only on i and not on j.
     */
    public static Map<String, List<WaitFollowupBean>> getWaitFollowData() {
        // A HashMap does not keep insertion order, so callers that iterate the keys may see the
        // dates in any order and must sort them if order matters.
        Map<String, List<WaitFollowupBean>> map = new HashMap<>();
        for (int i = 0; i < 5; i++) {

            List<WaitFollowupBean> list = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                WaitFollowupBean bean = new WaitFollowupBean();
                bean.setName("张三" + i);
                bean.setHeadPhotoUrl("http://pic36.nipic.com/20131210/12010966_142150290122_2.jpg");

                bean.setAge("" + (18 + i));
                bean.setEmpiId("2000" + i);
                // The sex code cycles through 0, 1 and 2 across keys, so the first key's patients
                // have code 0.
                bean.setSexCode(i % 3); //1.男 2.女
                bean.setPlanFollowUpType("治疗后随访");
                bean.setPlanFollowUpMethod("电话随访");
                bean.setPlanFollowUpContent("治愈很好");
                list.add(bean);
            }
            // Each key is a fixed prefix with the outer index appended, so the five keys are
            // distinct and no list overwrites another.
            map.put("2016-09-1" + i, list);
        }

        return map;

    }

    /**
     * Returns ten sections in insertion order, section0 to section9. Each section holds the same
     * five staff, differing only by the inner index j.
     */
    public static Map<String, List<ClinicStaffBean>> getClinicStaffData() {
        Map<String, List<ClinicStaffBean>> maps = new LinkedHashMap<>();

        for (int i = 0; i < 10; i++) {
            List<ClinicStaffBean> list = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                ClinicStaffBean bean = new ClinicStaffBean();
                bean.type = 0;
                bean.employeeName = "name" + j;
                bean.employeeId = "id" + j;
                bean.employeeAccount = "account" + j;
                // Even j gives sex code 1 and odd j gives 2, so each section has three staff with
                // code 1 and two with code 2.
                bean.sexCode = j % 2 == 0 ? 1 : 2;
                bean.departmentNames = "dept" + j;
                bean.employeePostName = "rank" + j;
                bean.employeeTechpostName = "rankTitle" + j;
                bean.employeeCode = "workCode" + j;
                bean.doctorPracticeArea = "certifiedCategory" + j;
                list.add(bean);
            }
            maps.put("section" + i, list);

        }
        return maps;

    }

    /**
     * Returns five departments with only the name set, built from a fixed prefix plus the index.
     */
    public static List<DepartmentBean> getDepartmentData() {
        List<DepartmentBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DepartmentBean bean = new DepartmentBean();
            bean.setDepartmentName("外科" + i);
            list.add(bean);
        }
        return list;
    }

    /**
     * Returns ten records with no field assigned, so each one keeps the bean's default state.
     */
    public static List<FreeInsuranceRecordBean> getInsuranceRecordData() {
        List<FreeInsuranceRecordBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            FreeInsuranceRecordBean bean = new FreeInsuranceRecordBean();
            list.add(bean);
        }
        return list;
    }

    /**
     * Returns ten orders for the requested status. The status number is prefixed onto the patient,
     * hospital and department names, so status 3 and i = 2 give a patient name starting "3" and
     * ending "2".
     */
    public static List<PJOrderListBean> getPJData(int status) {
        List<PJOrderListBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            PJOrderListBean bean = new PJOrderListBean();
            bean.patientName = status + "患者" + i;
            bean.mobilePhoneNumber = "1380000100" + i;
            bean.hosp_name = status + "中山医院" + i;
            bean.dept_name = status + "外科" + i;
            bean.schedule_date = "2017-01-1" + i;
            bean.apm = 1;
            bean.orderId = "1" + i;
            bean.orderNoWj = "1" + i;
            // Status 5 fans out into sub-statuses 51, 52 and 53 by index: i = 0 gives 51, i = 1
            // gives 52, i = 2 gives 53 and i = 3 gives 51 again. Any other status is copied to
            // every order unchanged.
            if (status == 5) {
                bean.status = (i % 3) + 51;
            } else {
                bean.status = status;
            }
            list.add(bean);
        }
        return list;
    }


    /**
     * Returns three herbal recipes numbered 0 to 2, with processingProject holding the same number
     * as a string.
     */
    public static List<HerbalPrescriptionBean> getHerbalRecipeList() {

        List<HerbalPrescriptionBean> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HerbalPrescriptionBean bean = new HerbalPrescriptionBean();
            bean.processingProject = i + "";
            bean.advice = "advice" + i;
            bean.drugType = "0";
            bean.eatRequire = 0;
            bean.recipeId = "recipeId" + i;
            bean.recipeName = i;
            // A new call is made for each recipe, so the recipes never share medicine objects, and
            // editing one recipe's herbs leaves the others unchanged.
            bean.recipeCnList = getHerbalMedicineList();
            list.add(bean);
        }
        return list;
    }

    /**
     * Returns nine herbs with IDs "1" to "9". The local variable is reassigned to a new object
     * before each block, so the list holds nine distinct beans and not nine references to one
     * bean.
     */
    public static List<HerbalMedicineBean> getHerbalMedicineList() {
        List<HerbalMedicineBean> list = new ArrayList<>();

        HerbalMedicineBean bean = new HerbalMedicineBean();
        bean.drugName = "草药ahdfoiesjfioeangeiaunvaoieutiodasfhsdkkkhoeiandvgoiertei";
        bean.drugDose = "4";
        bean.drugUnitName = "g";
        bean.drugId="1";
        // Only the first herb differs from the rest, with dose "4" and stock 3. Every later herb
        // has dose "41" and stock 10.
        bean.inventoryCount = 3;
        list.add(bean);


        bean = new HerbalMedicineBean();
        bean.drugName = "草药hahahafoigiofaeijgsagerg";
        bean.drugDose = "41";
        bean.drugUnitName = "g";
        bean.inventoryCount = 10;
        bean.drugId="2";

        list.add(bean);


        bean = new HerbalMedicineBean();
        bean.drugName = "草药hahaha";
        bean.drugDose = "41";
        bean.drugUnitName = "g";
        bean.inventoryCount = 10;
        bean.drugId="3";

        list.add(bean);

        bean = new HerbalMedicineBean();
        bean.drugName = "草药rr";
        bean.drugDose = "41";
        bean.drugUnitName = "g";
        bean.inventoryCount = 10;
        bean.drugId="4";
        list.add(bean);

        bean = new HerbalMedicineBean();
        bean.drugName = "草药rrvnoeitlesdsgnoiesklageiotidgvd";
        bean.drugDose = "41";
        bean.drugUnitName = "g";
        bean.inventoryCount = 10;
        bean.drugId="5";

        list.add(bean);

        bean = new HerbalMedicineBean();
        bean.drugName = "草药1";
        bean.drugDose = "41";
        bean.drugUnitName = "g";
        bean.inventoryCount = 10;
        bean.drugId="6";

        list.add(bean);

        bean = new HerbalMedicineBean();
        bean.drugName = "草药";
        bean.drugDose = "41";
        bean.drugUnitName = "g";
        bean.inventoryCount = 10;
        bean.drugId="7";

        list.add(bean);

        bean = new HerbalMedicineBean();
        bean.drugName = "草药dngoriitudovsadiga;fiogtj";
        bean.drugDose = "41";
        bean.drugUnitName = "g";
        bean.inventoryCount = 10;
        bean.drugId="8";

        list.add(bean);

        bean = new HerbalMedicineBean();
        bean.drugName = "草药dngorii";
        bean.drugDose = "41";
        bean.drugUnitName = "g";
        bean.inventoryCount = 10;
        bean.drugId="9";

        list.add(bean);


        return list;
    }

    /**
     * Returns two western recipes named 1 and 2, each with four groups of two medicines, for
     * sixteen medicine beans in all.
     */
    public static List<WesternPrescriptionBean> getWesternRecipeList() {
        List<WesternPrescriptionBean> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            WesternPrescriptionBean bean = new WesternPrescriptionBean();
            bean.recipeId = "id" + i;
            // The groups list must be created before the inner loop adds to it.
            bean.groups = new ArrayList<>();
            bean.recipeName = i+1;

            for (int j = 0; j < 4; j++) {
                WesternRecipeGroupBean groupBean = new WesternRecipeGroupBean();
                groupBean.drugUsageId = "drugUsageId" + j;
                groupBean.drugUsageName = "drugUsageName" + j;
                groupBean.frequencyId = "frequencyId" + j;
                groupBean.frequencyName = "frequencyName" + j;
                // frequencyQty, groupNum and totalDay all derive from j, so group 0 reports zero
                // frequency and zero days.
                groupBean.frequencyQty = j;
                groupBean.groupNum = j + "";
                groupBean.totalDay = j + "";
                // Each group calls the builder again, so no two groups share a medicine list.
                groupBean.medicineList = getWesternMedicineList();
                bean.groups.add(groupBean);
            }
            list.add(bean);
        }

        return list;
    }

    /**
     * Returns two medicines with an index suffix on the name and a store-unit quantity of 3.0
     * each.
     */
    public static List<WesternMedicineBean> getWesternMedicineList() {
        List<WesternMedicineBean> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            WesternMedicineBean bean = new WesternMedicineBean();
            bean.setDrugName("阿莫西林 " + i);
            bean.drugStoreUnitQty = 3d;
            list.add(bean);
        }
        return list;
    }


    public static List<WorkPlatformBean> getApplicationList() {
        List<WorkPlatformBean> list = new ArrayList<>();
        WorkPlatformBean bean = new WorkPlatformBean();
        bean.setPanelCode("mdgl");
        bean.setPanelName("门店管理");
        bean.setPanelIconUrl("drawable://" + R.mipmap.icon_mdgl);
        bean.setPanelDesc("连锁诊所门店列表，查看门店地址、店长及电话");
        list.add(bean);

        bean = new WorkPlatformBean();
        bean.setPanelCode("lsbb");
        bean.setPanelName("连锁报表");
        bean.setPanelIconUrl("drawable://" + R.mipmap.icon_lsbb);
        bean.setPanelDesc("统计连锁诊所所有门店的收费数据、患者分析");
        list.add(bean);

        return list;
    }


    /**
     * Returns seventeen panels that carry only a code and a name, leaving the icon and description
     * unset, unlike getApplicationList.
     */
    public static List<WorkPlatformBean> getListWorkPlatform() {
        List<WorkPlatformBean> workPlatformItemList = new ArrayList<>();
        // panel code -> panel name, kept in insertion order
        Map<String, String> workPlatformConfig = new LinkedHashMap<>();
        workPlatformConfig.put("lbbb", "老板报表");
        workPlatformConfig.put("zshz", "诊所患者");
        workPlatformConfig.put("wdyg", "我的员工");
        workPlatformConfig.put("mfdx", "免费短信");
        workPlatformConfig.put("kqgl", "考勤管理");
        workPlatformConfig.put("yygl", "预约管理");
        workPlatformConfig.put("jsgl", "结算订单");
        workPlatformConfig.put("zxy", "执行医嘱");
        workPlatformConfig.put("ydsf", "移动收费");
        workPlatformConfig.put("kjsf", "快捷收费");
        workPlatformConfig.put("ydjz", "今日接诊");
        workPlatformConfig.put("ksgy", "快速购药");
        workPlatformConfig.put("kcgl", "库存管理");
        workPlatformConfig.put("kqdk", "考勤打卡");
        workPlatformConfig.put("pbyy", "排班预约");
        workPlatformConfig.put("wdjx", "我的绩效");
        workPlatformConfig.put("wdhz", "我的患者");

        // Because the map keeps insertion order, the returned list follows the put order above.
        // Putting a code that is already present would replace its name but keep its first
        // position.
        for (String panelCode : workPlatformConfig.keySet()) {
            WorkPlatformBean bean = new WorkPlatformBean();
            bean.setPanelCode(panelCode);
            bean.setPanelName(workPlatformConfig.get(panelCode));
            workPlatformItemList.add(bean);
        }
        return workPlatformItemList;
    }



}

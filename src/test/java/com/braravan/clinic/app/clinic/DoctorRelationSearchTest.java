/*
 * Tests the clinic side of linking with doctors against the stub server's store. The doctor helper
 * inserts a doctor record whose casUuid is built from the mobile. The link helper finds that
 * doctor's request in relationApplies. The applies helper logs in as the clinic and opens the
 * request list, search reaches the search screen through the list's header view, and firstDetail
 * opens the first request. Each test seeds the store, drives the screens and checks the
 * relationStatus of the same store records.
 */
package com.braravan.clinic.app.clinic;

import static clinicstub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DoctorRelationApplyActivity;
import com.braravan.clinic.app.activity.DoctorRelationCreateActivity;
import com.braravan.clinic.app.activity.DoctorRelationDetailActivity;
import com.braravan.clinic.app.activity.DoctorRelationSearchActivity;
import com.braravan.clinic.app.widget.TopSearchView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;

import org.junit.Test;

/** The clinic finds a doctor by mobile and asks to link, enters an unknown doctor, refuses a request. */
public class DoctorRelationSearchTest extends AppTest {

    private static JsonObject doctor(String mobile, String name) {
        JsonObject d = new JsonObject();
        // The casUuid is derived from the mobile; refusedRequestIsShownRefused later searches
        // employees for exactly this value.
        d.addProperty("casUuid", "CAS-" + mobile);
        d.addProperty("doctorName", name);
        d.addProperty("mobile", mobile);
        d.addProperty("checkStatus", "2");
        // The returned record carries the id that insert assigned, which link and the seeded
        // request use.
        return server.store().insert("doctors", "id", "D", d);
    }

    private static JsonObject link(JsonObject doctor) {
        // Finds the request by the doctor's id. Each test makes one doctor with its own mobile, so
        // the match is the request this test created.
        return server.store().find("relationApplies", "doctorId", s(doctor, "id"));
    }

    private static DoctorRelationApplyActivity applies() {
        login("13800000002", "Clinic@123");
        // Started with a null intent after the clinic login, so the list loads that clinic's
        // requests.
        return start(DoctorRelationApplyActivity.class, null);
    }

    private static ListView list(DoctorRelationApplyActivity a) {
        // The pull-to-refresh widget wraps a ListView; the inner list is used because its header
        // and footer counts shift item positions.
        return ((PullToRefreshListView) a.findViewById(R.id.lv_relation_apply)).getRefreshableView();
    }

    /** Opens the search screen from the request list's header row and searches the mobile. */
    private static DoctorRelationSearchActivity search(DoctorRelationApplyActivity applies, String mobile) throws Exception {
        // headerView is private, so it is read by reflection and clicked as the list item at
        // position 1 with id 0.
        Field f = DoctorRelationApplyActivity.class.getDeclaredField("headerView");
        f.setAccessible(true);
        list(applies).performItemClick((View) f.get(applies), 1, 0);
        Intent i = nextStarted(applies);
        assertEquals(DoctorRelationSearchActivity.class.getName(), i.getComponent().getClassName());
        DoctorRelationSearchActivity search = start(DoctorRelationSearchActivity.class, i);
        TopSearchView box = (TopSearchView) search.findViewById(R.id.sv_doctor_search);
        box.getEditView().setText(mobile);
        // Action 3 is EditorInfo.IME_ACTION_SEARCH, so this runs the search as the keyboard's
        // search key would.
        box.getEditView().onEditorAction(3);
        return search;
    }

    /** Opens the detail of the first request in the list. */
    private static DoctorRelationDetailActivity firstDetail(DoctorRelationApplyActivity applies) {
        ListView list = list(applies);
        int headers = list.getHeaderViewsCount();
        // The adapter count includes headers and footers, so real rows = count - headers -
        // footers; with 1 header, 1 footer and 1 request, 3 - 1 - 1 = 1.
        waitUntil(() -> list.getAdapter().getCount() - headers - list.getFooterViewsCount() >= 1);
        // The first real row sits right after the headers, at index headers.
        list.performItemClick(list.getAdapter().getView(headers, null, list), headers, 0);
        Intent i = nextStarted(applies);
        assertEquals(DoctorRelationDetailActivity.class.getName(), i.getComponent().getClassName());
        return start(DoctorRelationDetailActivity.class, i);
    }

    @Test
    public void foundDoctorIsAskedAndTheRequestCanBeWithdrawn() throws Exception {
        JsonObject d = doctor("13800000031", "Sun Li");
        // A title is set so the result can be checked for the title name as well as the doctor's
        // name.
        d.addProperty("medicineTitle", "03");
        d.addProperty("titleName", "Attending physician");
        DoctorRelationApplyActivity applies = applies();
        DoctorRelationSearchActivity search = search(applies, "13800000031");
        waitUntil(() -> search.findViewById(R.id.ll_doctor_result).getVisibility() == View.VISIBLE
                && "Sun Li".equals(((TextView) search.findViewById(R.id.tv_doctor_name)).getText().toString()));
        assertNotNull(viewWithText(search.getWindow().getDecorView(), "Attending physician"));
        click(search, R.id.tv_operate_apply);
        // The request is sent only after the confirmation dialog is accepted, and the search
        // screen then finishes.
        confirmCommonDialog(search);
        waitUntil(search::isFinishing);
        assertEquals("11", s(link(d), "relationStatus"));

        // A fresh request list is started so it loads the new request from the server.
        DoctorRelationDetailActivity detail = firstDetail(start(DoctorRelationApplyActivity.class, null));
        assertEquals("医生待确认", ((TextView) detail.findViewById(R.id.tv_relation_status)).getText().toString());
        click(detail, R.id.tv_operate_right); // cancel the request
        // Both the store and the status text are polled, because the server update and the screen
        // refresh happen asynchronously.
        waitUntil(() -> "91".equals(s(link(d), "relationStatus")));
        waitUntil(() -> "已取消申请".contentEquals(((TextView) detail.findViewById(R.id.tv_relation_status)).getText()));
    }

    @Test
    public void unknownMobileLeadsToCreatingTheDoctor() throws Exception {
        DoctorRelationApplyActivity applies = applies();
        DoctorRelationSearchActivity search = search(applies, "13800000032");
        // No doctor in the store has this mobile, so the search offers the create action instead
        // of a result.
        waitUntil(() -> search.findViewById(R.id.tv_create_doctor).getVisibility() == View.VISIBLE);
        click(search, R.id.tv_create_doctor);
        Intent i = nextStarted(search);
        assertEquals(DoctorRelationCreateActivity.class.getName(), i.getComponent().getClassName());
        DoctorRelationCreateActivity create = start(DoctorRelationCreateActivity.class, i);
        type(create, R.id.edt_doctor_name, "Qian Bo");
        type(create, R.id.edt_doctor_certificate, "110000000000001");
        type(create, R.id.edt_doctor_practice, "220000000000002");
        click(create, R.id.btn_submit);
        waitUntil(create::isFinishing);
        // The server created the doctor; the test finds it by mobile and checks that the request
        // was created along with it.
        JsonObject d = server.store().find("doctors", "mobile", "13800000032");
        assertEquals("Qian Bo", s(d, "doctorName"));
        assertEquals("110000000000001", s(d, "medicalLicenseNo"));
        assertEquals("11", s(link(d), "relationStatus"));
    }

    @Test
    public void refusedRequestIsShownRefused() {
        JsonObject d = doctor("13800000033", "Wu Yan");
        JsonObject apply = new JsonObject();
        apply.addProperty("clinicId", "C1001");
        apply.addProperty("doctorId", s(d, "id"));
        apply.addProperty("applyStatus", "0");
        // Seeds a request for this doctor straight into the store, so the clinic's list has one
        // entry to open.
        server.store().insert("relationApplies", "applyId", "A", apply);

        DoctorRelationDetailActivity detail = firstDetail(applies());
        click(detail, R.id.tv_operate_left); // refuse
        // Polls the seeded apply object itself, since the server updates that same store record on
        // refusal.
        waitUntil(() -> "03".equals(s(apply, "relationStatus")));
        waitUntil(() -> "已拒绝".contentEquals(((TextView) detail.findViewById(R.id.tv_relation_status)).getText()));
        // Refusal must not add the doctor to employees; the casUuid matches the one the doctor
        // helper built.
        assertEquals(0, server.store().where("employees", e -> "CAS-13800000033".equals(s(e, "casUuid"))).size());
    }
}

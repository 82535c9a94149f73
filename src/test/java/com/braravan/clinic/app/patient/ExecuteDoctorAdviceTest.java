/*
 * Tests the doctor's-orders app against the test server's store. openOrder seeds a paid
 * prescription, opens the app and the order's details, and returns once the item list has rows.
 * Other tests then confirm two runs, or ask for four, and read the outcome from the execAdvices
 * row for visit V-EX-1. A day with no orders is checked with that visit's prescription and all
 * execAdvices removed.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ExeDoctorAdviceActivity;
import com.braravan.clinic.app.activity.ExeDoctorAdviceDetailsActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The app added from the app centre (zxy) lists today's orders; an order's items are executed a number of times. */
public class ExecuteDoctorAdviceTest extends PatientTestBase {

    /**
     * First execution item of visit V-EX-1; execAdvices is cleared in openOrder, so this row
     * exists only after the app has loaded the seeded prescription.
     */
    private static JsonObject item() {
        return server.store().find("execAdvices", "acographyId", "V-EX-1")
                .getAsJsonArray("tcmExecutions").get(0).getAsJsonObject();
    }

    private static ExeDoctorAdviceDetailsActivity openOrder() throws Exception {
        MainActivity main = loginDoctor();
        // With execAdvices cleared, the prescription in recipes is the only source of today's
        // order.
        server.store().table("execAdvices").clear();
        // Today's herbal prescription of the visit, paid, orders three decoctions: they are what is carried out.
        server.store().table("patients").add(JsonParser.parseString("{\"empiId\":\"EMPI-EX\",\"name\":\"Zhang Wei\"}").getAsJsonObject());
        // addDate is the current time and isPay is 1, so the prescription counts as paid today;
        // treatmentNum "3" sets the runs that may be carried out.
        server.store().table("recipes").add(JsonParser.parseString("{\"recipeId\":\"R-EX-1\",\"clinicId\":\""
                + UserSession.getInstance().getClinicId() + "\",\"acographyId\":\"V-EX-1\",\"patientId\":\"EMPI-EX\","
                + "\"recipeType\":\"2\",\"addDate\":" + System.currentTimeMillis() + ",\"isPay\":1,\"delFlag\":0,"
                + "\"recipeTreatmentList\":[{\"treatmentId\":\"T2001\",\"treatmentNum\":\"3\"}]}").getAsJsonObject());

        ExeDoctorAdviceActivity list = addAndOpenApp(main, "Doctor's orders", ExeDoctorAdviceActivity.class);
        // The executor and filter tabs show their words.
        assertNotNull(viewWithText(list.getWindow().getDecorView(), list.getString(R.string.exec_doctor_group)));
        assertNotNull(viewWithText(list.getWindow().getDecorView(), list.getString(R.string.exec_filter)));
        waitUntil(() -> viewWithText(list.getWindow().getDecorView(), "Zhang Wei") != null);
        // Three decoctions at 5.00.
        assertNotNull(viewWithText(list.getWindow().getDecorView(), "¥15"));
        // tapRow and startNext open the tapped order's details as a running activity.
        tapRow(list, "Zhang Wei");
        ExeDoctorAdviceDetailsActivity details = startNext(list, ExeDoctorAdviceDetailsActivity.class);
        waitUntil(() -> "Zhang Wei".equals(((TextView) details.findViewById(R.id.tv_patient_name)).getText().toString()));
        ListView items = ((PullToRefreshListView) details.findViewById(R.id.plv_advice_details)).getRefreshableView();
        // The details are usable once at least one item row exists past the header and footer
        // views.
        waitUntil(() -> items.getAdapter().getCount() > items.getHeaderViewsCount() + items.getFooterViewsCount());
        return details;
    }

    /** A day without orders: the list says "No data" and shows no reload button that does nothing. */
    @Test
    public void aDayWithoutOrdersSaysSo() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("execAdvices").clear();
        // Removing any V-EX-1 prescription as well as all execAdvices leaves the day with no
        // orders.
        server.store().table("recipes").removeIf(o -> "V-EX-1".equals(clinicstub.Store.s(o, "acographyId")));
        ExeDoctorAdviceActivity list = addAndOpenApp(main, "Doctor's orders", ExeDoctorAdviceActivity.class);
        ListView orders = ((PullToRefreshListView) list.findViewById(R.id.plv_exec_advice)).getRefreshableView();
        // Polled because the empty view is read only after the list has one.
        waitUntil(() -> orders.getEmptyView() != null);
        assertEquals(list.getString(R.string.common_is_no_data),
                ((TextView) orders.getEmptyView().findViewById(R.id.text_error)).getText().toString());
        // GONE rather than INVISIBLE: the reload button takes no space at all.
        assertEquals(View.GONE, orders.getEmptyView().findViewById(R.id.btn_reload).getVisibility());
    }

    @Test
    public void executingItemsCountsTheirRuns() throws Exception {
        ExeDoctorAdviceDetailsActivity details = openOrder();
        click(details, R.id.civ_select);
        // Two of the three ordered runs.
        type(details, R.id.et_exec_times, "2");
        click(details, R.id.btn_confirm);
        // The count reaches the typed 2, yet the next lines expect a single execRecords row for
        // the whole confirm, not one per run.
        waitUntil(() -> item().get("executedCount").getAsInt() == 2);
        assertEquals(1, item().get("executionStatus").getAsInt());
        assertEquals(1, server.store().table("execRecords").size());
    }

    @Test
    public void moreRunsThanLeftAreRefused() throws Exception {
        ExeDoctorAdviceDetailsActivity details = openOrder();
        click(details, R.id.civ_select);
        // Four is more than the three runs ordered, so confirm must be refused.
        type(details, R.id.et_exec_times, "4");
        click(details, R.id.btn_confirm);
        // idle() lets pending work run, so an executedCount still at 0 shows nothing was recorded.
        idle();
        assertEquals(0, item().get("executedCount").getAsInt());
        assertEquals(details.getString(R.string.exec_times_exceed_tip), lastToast());
    }
}

/*
 * Drives clinic registration end to end against the ClinicServer that AppTest starts. A helper
 * walks from the login screen to a filled form holding a received SMS code. One test completes
 * registration and logs in with a fresh code; the other leaves out the clinic type. Each test uses
 * its own phone, so the account the first one creates cannot break the second's check that none
 * exists, whatever the order.
 */
package com.braravan.clinic.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.RegisterClinicActivity;
import com.braravan.clinic.app.activity.SelectRegisterRoleActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.widget.AddressChooseDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Register a clinic from the login screen with an SMS code. */
public class ClinicRegisterTest extends AppTest {
    static final String PHONE = "13900000777";
    static final String OTHER_PHONE = "13900000778";

    private RegisterClinicActivity openFormWithCode(String phone) {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_go_register);
        SelectRegisterRoleActivity roles = start(SelectRegisterRoleActivity.class, nextStarted(login));
        click(roles, R.id.ll_select_clinic_role);
        RegisterClinicActivity form = startNext(roles, RegisterClinicActivity.class);
        ((CheckBox) form.findViewById(R.id.privacy_select)).setChecked(true);
        type(form, R.id.edt_clinic_name, "Lakeside Clinic");
        type(form, R.id.edt_phone_number, phone);
        click(form, R.id.tv_get_dynamic_code);
        // Requesting the code is a network round trip; the toast marks the point where the server
        // has issued it and lastSmsCode can be read.
        waitUntil(() -> lastToast() != null && lastToast().startsWith("A verification code was sent"));
        assertTrue(form.findViewById(R.id.btn_register).isEnabled());
        type(form, R.id.edt_dynamic_code, server.lastSmsCode(phone));
        return form;
    }

    @Test
    public void registerClinicThenBackToLogin() {
        RegisterClinicActivity form = openFormWithCode(PHONE);
        click(form, R.id.tv_type_dentistry);
        click(form, R.id.ed_pro_city);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddressChooseDialog);
        AddressChooseDialog address = (AddressChooseDialog) ShadowDialog.getLatestDialog();
        // The province is picked at once. The city pick is retried until it returns true, because
        // the city list may not be there right after the province is picked.
        assertTrue(address.selectProvinceByAreaId("440000"));
        waitUntil(() -> address.selectCityByAreaId("440300"));
        assertEquals("Guangdong Shenzhen", ((EditText) form.findViewById(R.id.ed_pro_city)).getText().toString());
        click(form, R.id.btn_register);
        // Registration is checked in the server's store, polling because the request answers
        // asynchronously.
        waitUntil(() -> server.store().find("clinics", "clinicName", "Lakeside Clinic") != null);
        JsonObject clinic = server.store().find("clinics", "clinicName", "Lakeside Clinic");
        // The stored deptId and cityCode are expected to follow the type tapped and the city
        // picked above.
        assertEquals("3", clinic.get("deptId").getAsString());
        assertEquals("440300", clinic.get("cityCode").getAsString());
        JsonObject account = server.store().find("accounts", "mobile", PHONE);
        assertEquals("3", account.get("userRoles").getAsString());
        // The clinic's manager must be the new account, matched by casUuid.
        assertEquals(account.get("casUuid").getAsString(), clinic.get("managerCasUuid").getAsString());
        // The form opens the next screen only after the server answers, so the start is waited
        // for.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null);

        // The new manager has no password: he logs in with an SMS code on the login screen.
        LoginActivity login = startNext(form, LoginActivity.class);
        type(login, R.id.edt_user_name, PHONE);
        click(login, R.id.btn_login_get_dynamic_code);
        waitUntil(() -> server.lastSmsCode(PHONE) != null);
        type(login, R.id.edt_psw, server.lastSmsCode(PHONE));
        click(login, R.id.btn_login);
        // Login answers arrive asynchronously, so the MainActivity start is waited for rather than
        // read at once.
        MainActivity main = start(MainActivity.class, waitForStart(login, MainActivity.class));
        settle();
        assertTrue(UserSession.getInstance().isClinicUser());
        assertEquals("Lakeside Clinic", UserSession.getInstance().getClinicInfo().getClinicName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void clinicTypeIsRequired() {
        RegisterClinicActivity form = openFormWithCode(OTHER_PHONE);
        // With no type tapped, the toast names the missing type and the store holds no account for
        // this phone.
        click(form, R.id.btn_register);
        assertEquals(form.getString(R.string.tips_deptId_type), lastToast());
        assertNull(server.store().find("accounts", "mobile", OTHER_PHONE));
    }
}

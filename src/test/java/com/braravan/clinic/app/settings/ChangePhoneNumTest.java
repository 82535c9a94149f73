/*
 * Covers the phone-number change flows against the server's account store for user U1001.
 * openChangePhone resets that account to the doctor's number, logs in, opens the change screen and
 * asks for a code for the old number. bindNewPhone types the new number and the SMS code the
 * server recorded, commits and checks the store. The two success paths reach the bind screen
 * differently, one through the old number's code and one through the password, while the refusal
 * path checks that nothing changes.
 */
package com.braravan.clinic.app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.BindPhoneActivity;
import com.braravan.clinic.app.activity.ChangePhoneNumActivity;
import com.braravan.clinic.app.activity.SettingsActivity;
import com.braravan.clinic.app.activity.ValidateUserActivity;
import com.braravan.clinic.app.session.UserSession;

import org.junit.Test;

/** Change the phone number from the settings: prove the old number, then bind the new one. */
public class ChangePhoneNumTest extends AppTest {
    static final String DOCTOR = "13800000001";
    static final String NEW_PHONE = "13900000888";

    private ChangePhoneNumActivity openChangePhone() {
        // Each test starts from the demo doctor's own number.
        server.store().find("accounts", "userId", "U1001").addProperty("mobile", DOCTOR);
        SettingsActivity settings = openMySettings(login(DOCTOR, "Doctor@123"));
        click(settings, R.id.rl_change_phonenum);
        ChangePhoneNumActivity change = startNext(settings, ChangePhoneNumActivity.class);
        click(change, R.id.btn_change_phone_retrieve_verify_code1);
        // Waiting for the sent message ensures the server has recorded the code that lastSmsCode
        // reads afterwards.
        waitUntil(() -> lastToast() != null && lastToast().startsWith("A verification code was sent"));
        return change;
    }

    /** Types the new number and its SMS code on the bind screen, commits, and checks the stand-in holds it. */
    private static void bindNewPhone(BindPhoneActivity bind) {
        type(bind, R.id.edt_change_phone_num1, NEW_PHONE);
        click(bind, R.id.btn_change_phone_retrieve_verify_code1);
        // The code is taken from what the server recorded for the new number, so no fixed code is
        // needed.
        waitUntil(() -> server.lastSmsCode(NEW_PHONE) != null);
        idle();
        type(bind, R.id.edt_change_phone_num_dynamic_code1, server.lastSmsCode(NEW_PHONE));
        click(bind, R.id.btn_change_phone_num_commit);
        // The bind screen finishing marks the commit as handled; the store is read only after
        // that.
        waitUntil(bind::isFinishing);
        assertEquals(NEW_PHONE, server.store().find("accounts", "userId", "U1001").get("mobile").getAsString());
    }

    @Test
    public void changeToNewNumber() {
        ChangePhoneNumActivity change = openChangePhone();
        type(change, R.id.edt_change_phone_num_dynamic_code1, server.lastSmsCode(DOCTOR));
        click(change, R.id.btn_change_phone_num_commit);
        // Waits for the answer that starts the bind screen before taking it.
        waitUntil(() -> shadowOf(change).peekNextStartedActivity() != null);
        BindPhoneActivity bind = startNext(change, BindPhoneActivity.class);

        bindNewPhone(bind);
        // The session's login info follows the new number as well, not only the server's store.
        assertEquals(NEW_PHONE, UserSession.getInstance().getLoginInfo().mobile);
        // The bind screen hands RESULT_OK back to the screen that started it.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    /** An account without a bound phone (its number starts with 9) confirms its password, then binds one. */
    @Test
    public void accountWithoutPhoneBindsOne() {
        // The login below uses the same number written here, so the session belongs to the account
        // without a phone.
        server.store().find("accounts", "userId", "U1001").addProperty("mobile", "90000000123");
        SettingsActivity settings = openMySettings(login("90000000123", "Doctor@123"));
        tapText(settings, "Bind phone number");
        ValidateUserActivity validate = startNext(settings, ValidateUserActivity.class);
        type(validate, R.id.edt_passwd, "Doctor@123");
        click(validate, R.id.btn_validate_user);
        waitUntil(() -> shadowOf(validate).peekNextStartedActivity() != null);
        BindPhoneActivity bind = startNext(validate, BindPhoneActivity.class);

        bindNewPhone(bind);
    }

    @Test
    public void wrongCodeOfOldNumberIsRefused() {
        ChangePhoneNumActivity change = openChangePhone();
        String code = server.lastSmsCode(DOCTOR);
        // Picks a code that differs from the one sent, 000000 unless that was the real code and
        // then 111111, so the refusal never depends on chance.
        type(change, R.id.edt_change_phone_num_dynamic_code1, code.equals("000000") ? "111111" : "000000");
        click(change, R.id.btn_change_phone_num_commit);
        waitUntil(() -> "Wrong verification code".equals(lastToast()));
        // A refused code starts no screen, and the stored number stays the doctor's.
        assertEquals(null, nextStarted(change));
        assertEquals(DOCTOR, server.store().find("accounts", "userId", "U1001").get("mobile").getAsString());
    }
}

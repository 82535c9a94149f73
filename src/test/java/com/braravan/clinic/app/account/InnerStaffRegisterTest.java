/*
 * Follows login, the role choice and the inner-staff screen, then presses the copy control and
 * reads the system clipboard back. Both the clipboard text and the confirmation toast are checked
 * right after the click, so the copy must complete within it.
 */
package com.braravan.clinic.app.account;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InnerStaffRegisterActivity;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.SelectRegisterRoleActivity;

import org.junit.Test;

/** Inner staff are registered by their clinic; the screen hands out the cloud-clinic link. */
public class InnerStaffRegisterTest extends AppTest {

    @Test
    public void copiesCloudClinicLink() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_go_register);
        // Here the role screen is started from the raw intent the login fired, not through
        // startNext.
        SelectRegisterRoleActivity roles = start(SelectRegisterRoleActivity.class, nextStarted(login));
        click(roles, R.id.ll_select_inner_staff_role);
        InnerStaffRegisterActivity staff = startNext(roles, InnerStaffRegisterActivity.class);
        click(staff, R.id.tv_copy_cloud_clinic_link);
        ClipboardManager clipboard = (ClipboardManager) staff.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip, compared as a plain string.
        assertEquals("https://cloudclinic.health-platform.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(staff.getString(R.string.context_copied), lastToast());
    }
}

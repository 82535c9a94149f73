package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ClinicHomePageActivity;
import com.braravan.clinic.app.activity.MainActivity;

import org.junit.Test;

/** MY → the clinic's home page shows the QR code of its share address; a doctor shown online (isView "1") has a home page of their own. */
public class HomePageQrCodeTest extends AppTest {

    @Test
    public void clinicHomePageShowsItsQrCode() {
        MainActivity main = loginManagerInClinic();
        showMyTab(main);
        tapText(main, main.getString(R.string.clinic_home_page));
        ClinicHomePageActivity page = startNext(main, ClinicHomePageActivity.class);
        ImageView qr = (ImageView) page.findViewById(R.id.iv_clinic_qr_code);
        waitUntil(() -> ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 400);
        assertEquals(400, ((BitmapDrawable) qr.getDrawable()).getBitmap().getHeight());
        // The page scrolls, so the hint and both share buttons under the code can be reached.
        idle();
        ScrollView scroll = (ScrollView) qr.getParent().getParent().getParent();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        idle();
        for (int id : new int[]{R.id.tv_scan_code_hint, R.id.tv_pyq, R.id.tv_wx}) {
            View v = page.findViewById(id);
            assertTrue(v.getHeight() > 0 && v.getLocalVisibleRect(new Rect()));
        }
    }

    @Test
    public void onlineDoctorOpensTheirHomePage() {
        MainActivity main = login("13800000001", "Doctor@123");
        showMyTab(main);
        String entry = main.getString(R.string.my_home_page);
        waitUntil(() -> viewWithText(main.getWindow().getDecorView(), entry) != null);
        tapText(main, entry);
        ClinicHomePageActivity page = startNext(main, ClinicHomePageActivity.class);
        assertTrue(viewWithText(page.getWindow().getDecorView(), entry) != null);
    }
}

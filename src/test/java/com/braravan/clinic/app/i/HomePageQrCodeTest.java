package com.braravan.clinic.app.i;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ClinicHomePageActivity;
import com.braravan.clinic.app.activity.MainActivity;

import org.junit.Test;

/** Job 64: MY → the clinic's home page shows the QR code of its share address (MY shows a doctor no such entry). */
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
    }
}

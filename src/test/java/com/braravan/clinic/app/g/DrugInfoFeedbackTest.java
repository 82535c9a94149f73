package com.braravan.clinic.app.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.QrScanMedicineActivity;
import com.braravan.clinic.app.activity.MedicalInfoFeedBackActivity;
import com.braravan.clinic.app.activity.MedicineInfoActivity;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.utils.ImagePicker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Job 52: a platform drug's form offers feedback on wrong drug data, sent with its barcode, name and a picture. */
public class DrugInfoFeedbackTest extends AppTest {

    private static final String BARCODE = "6903456789013";

    @Test
    public void feedbackOnALibraryDrugIsStored() throws Exception {
        // The platform drug's form, as scanning its barcode on the drug set-up list opens it.
        QrScanMedicineActivity scanner = DrugCatalogueScanTest.openScanner();
        scanner.handleDecode(new Result(BARCODE, null, null, BarcodeFormat.EAN_13), null);
        waitUntil(scanner::isFinishing);
        MedicineInfoActivity form = startNext(scanner, MedicineInfoActivity.class);
        DrugInitBean drug = new Gson().fromJson(server.store().find("drugDict", "drugBarCode", BARCODE), DrugInitBean.class);

        tapText(form, form.getString(R.string.medicine_feedback));
        MedicalInfoFeedBackActivity feedback = startNext(form, MedicalInfoFeedBackActivity.class);
        String barcodeLine = feedback.getString(R.string.medical_tiaoma, BARCODE);
        String nameLine = feedback.getString(R.string.medical_name, drug.drugName);
        assertEquals(barcodeLine, ((android.widget.TextView) feedback.findViewById(R.id.tv_tiaoma)).getText().toString());

        File png = File.createTempFile("label", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        java.lang.reflect.Field picker = MedicalInfoFeedBackActivity.class.getDeclaredField("photoPicker");
        picker.setAccessible(true);
        ((ImagePicker) picker.get(feedback)).getImageItems().add(new ImageItem("", png.getAbsolutePath(), png.getName()));
        type(feedback, R.id.et_content, "Wrong pack size");
        click(feedback, R.id.tv_submit);
        waitUntil(feedback::isFinishing);

        JsonObject row = server.store().find("feedbacks", "feedbackContent", barcodeLine + nameLine + "Wrong pack size");
        assertNotNull(row);
        assertTrue(row.get("feedbackImageIds").getAsString().startsWith("FI"));
    }
}

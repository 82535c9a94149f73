package com.braravan.clinic.app.d;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MouthTreatmentActivity;
import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.TeethBean;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.widget.TitleBar;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;

/**
 * Job 29 (oral centre): a visit's examined tooth and its treatment are saved together (37022) and
 * come back with the visit's prescriptions.
 */
public class MouthTreatmentTest extends AppTest {

    @Test
    public void examinationAndTreatmentAreSavedTogether() {
        login("13800000001", "Doctor@123");
        TeethBean tooth = new TeethBean();
        tooth.toothId = "11";
        tooth.examDesc = "caries";
        DentalExaminationBean exam = new DentalExaminationBean();
        exam.teethValue.add(tooth);
        TreatmentBean filling = new TreatmentBean();
        filling.treatmentName = "Filling";
        filling.treatmentPrice = "50";
        filling.treatmentQty = 2;
        filling.position = "11,";
        ArrayList<TreatmentBean> treatments = new ArrayList<>();
        treatments.add(filling);
        Intent intent = new Intent();
        intent.putExtra("acographyId", "V1001");
        intent.putExtra("empiId", "P1001");
        intent.putExtra("dentalExaminationBean", exam);
        intent.putExtra("treatmentBeanList", treatments);
        MouthTreatmentActivity mouth = start(MouthTreatmentActivity.class, intent);

        // the screen's own title bar (the tab pages hold title bars of their own)
        ViewGroup root = (ViewGroup) mouth.findViewById(R.id.tabs).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TitleBar) {
                root.getChildAt(i).findViewById(R.id.btn_right).performClick();
            }
        }
        waitUntil(mouth::isFinishing);

        JsonObject saved = server.store().find("dentalExams", "acographyId", "V1001");
        assertEquals("11", saved.getAsJsonObject("dentalExamination").getAsJsonArray("teethValue")
                .get(0).getAsJsonObject().get("toothId").getAsString());
        JsonObject row = server.store().where("dentalTreatments", t -> "V1001".equals(clinicstub.Store.s(t, "acographyID"))).get(0);
        assertEquals("100.00", row.get("treatmentTotalPrice").getAsString());
    }
}

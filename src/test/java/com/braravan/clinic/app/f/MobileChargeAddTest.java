package com.braravan.clinic.app.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MobileChargeAddChargeActivity;
import com.braravan.clinic.app.activity.MobileChargeAddItemDrugDetailActivity;
import com.braravan.clinic.app.activity.MobileChargeAddItemSearchActivity;
import com.braravan.clinic.app.widget.ItemView;

import org.junit.Test;

/** Part F, job 37: a charge for a new payer: the payer's form (checked) leads to the item entry. */
public class MobileChargeAddTest extends AppTest {

    @Test
    public void newPayerGoesOnToTheItems() {
        login("13800000001", "Doctor@123");
        // Nothing in the app opens the new-payer form yet, so the test opens it.
        MobileChargeAddChargeActivity add = start(MobileChargeAddChargeActivity.class, new Intent());

        // The name comes first: without it nothing goes on.
        click(add, R.id.btn_next);
        assertEquals("请输入姓名", lastToast());
        assertNull(nextStarted(add));

        ((ItemView) add.findViewById(R.id.name_item)).getEdit().setText("Wang Fang");
        type(add, R.id.tv_years_of_age, "30");
        type(add, R.id.tv_month_of_age, "2");
        ((ItemView) add.findViewById(R.id.phone_item)).getEdit().setText("13900000009");
        click(add, R.id.btn_next);
        MobileChargeAddItemSearchActivity search = startNext(add, MobileChargeAddItemSearchActivity.class);
        MobileChargeAddItemDrugDetailActivity drug = start(MobileChargeAddItemDrugDetailActivity.class, nextStarted(search));
        assertEquals(drug.getString(R.string.dose_des), ((TextView) drug.findViewById(R.id.des1)).getText().toString());
        click(drug, R.id.btn_confirm);
        assertTrue(drug.isFinishing());
    }
}

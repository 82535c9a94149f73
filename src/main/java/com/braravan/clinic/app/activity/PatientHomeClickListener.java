/*
 * Handles the title-bar button of the my-patients list. It opens a bottom dialog with two entries:
 * one starts group creation, and the other starts group division with the activity's current
 * groups.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.view.dialog.DialogBottom;

import java.util.ArrayList;
import java.util.List;

class PatientHomeClickListener implements View.OnClickListener {
    final PatientHomeActivityNew activity;

    PatientHomeClickListener(PatientHomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 分组菜单：新建分组、分组管理
        List<DialogBottom.Item> items = new ArrayList<>();
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.my_patients_group_create).build());
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.my_patients_group_divide).build());
        new DialogBottom(activity).showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                // The two items are told apart by their text resource ids.
                if (item.textRes == R.string.my_patients_group_create) {
                    ActivityNavigator.startActivity(activity, CreatePatientGroupActivity.class);
                } else if (item.textRes == R.string.my_patients_group_divide) {
                    // A new ArrayList is built from patientGroups, so the division screen receives
                    // a separate list rather than the activity's own.
                    PatientGroupDivideActivity.start(activity, new ArrayList<>(activity.patientGroups));
                }
            }
        });
    }
}

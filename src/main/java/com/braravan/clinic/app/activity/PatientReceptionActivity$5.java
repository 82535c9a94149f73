package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.fragment.PatientReceptionMedicalFragment;

/**
 * Type popup handler. The clicked position indexes activity.typeNames, so popup item order must
 * match that list.
 */
class PatientReceptionActivity$5 implements AdapterView.OnItemClickListener {
    final PatientReceptionActivity activity;

    PatientReceptionActivity$5(PatientReceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.typeAdapter.setSelectedPosition(i);
        // Switches on the label text, so these labels must equal the ones added in initData. A
        // name that matches none switches nothing but still retitles and closes the popup.
        switch (activity.typeNames.get(i)) {
            case "西医":
                // Each fragment is created once and reused, so switching back keeps it. Type codes
                // 0, 1 and 2 follow the list order.
                if (null == activity.westMedicalFragment) {
                    activity.westMedicalFragment = PatientReceptionMedicalFragment.newInstance(0, activity.recordId, activity.patientId, activity.westInfo);
                }
                activity.switchFragment(R.id.rl_container, activity.westMedicalFragment);
                break;
            case "中医":
                if (null == activity.chineseMedicalFragment) {
                    activity.chineseMedicalFragment = PatientReceptionMedicalFragment.newInstance(1, activity.recordId, activity.patientId, activity.chineseInfo);
                }
                activity.switchFragment(R.id.rl_container, activity.chineseMedicalFragment);
                break;
            case "口腔":
                if (null == activity.mouthMedicalFragment) {
                    activity.mouthMedicalFragment = PatientReceptionMedicalFragment.newInstance(2, activity.recordId, activity.patientId, activity.mouthInfo);
                }
                activity.switchFragment(R.id.rl_container, activity.mouthMedicalFragment);
                break;
        }
        activity.tvType.setText("问诊-" + ((String) activity.typeNames.get(i)));
        activity.typePopWindow.dismiss();
    }
}

/*
 * Response callback for the tooth inspection items: on success it stores the result list in the
 * activity's toothProjects. For child patients (patientType 1) it then prunes, in place, every
 * item not marked as a child symptom at all three levels.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.model.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

class ToothProjectCallback extends ResponseCallback<BaseResponse<List<ToothInspectionProjectBean>>> {
    final MarkDentalActivity activity;

    ToothProjectCallback(MarkDentalActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseResponse<List<ToothInspectionProjectBean>> response) {

        if (null == activity.toothProjects) {
            activity.toothProjects = new ArrayList<>();
        }
        // The cast needs the result to be an ArrayList or null; any other List type throws
        // ClassCastException.
        activity.toothProjects = (ArrayList<ToothInspectionProjectBean>) response.getResult();
        // Only patientType 1 filters; a null or empty result is stored as is.
        if (activity.patientType == 1 && activity.toothProjects != null && activity.toothProjects.size() > 0) { // 儿童患者：删除各级中非儿童症状的项目
            for (int i = 0; i < activity.toothProjects.size(); i++) {
                // Flag 1 keeps an item; any other value removes it together with all its
                // sub-levels.
                if (activity.toothProjects.get(i).getIsBabySymptom() != 1) {
                    activity.toothProjects.remove(i);
                    // Stepping back after remove keeps the index on the element that slid into
                    // place; e.g. removing index 2 of [a, b, c, d] moves d to 2, which is checked
                    // next.
                    i--;
                } else {
                    // A kept first-level item has its second levels filtered the same way, and
                    // each kept second-level item its third levels.
                    for (int j = 0; j < activity.toothProjects.get(i).getDwsDentalExamItemSecondLevels().size(); j++) {
                        if (activity.toothProjects.get(i).getDwsDentalExamItemSecondLevels().get(j).getIsBabySymptom() != 1) {
                            activity.toothProjects.get(i).getDwsDentalExamItemSecondLevels().remove(j);
                            j--;
                        } else {
                            for (int z = 0; z
                                    < activity.toothProjects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size(); z++) {
                                if (activity.toothProjects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(z).getIsBabySymptom() != 1) {
                                    activity.toothProjects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().remove(z);
                                    z--;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onError(String code, String msg, boolean isNetviliable) {
    }
}

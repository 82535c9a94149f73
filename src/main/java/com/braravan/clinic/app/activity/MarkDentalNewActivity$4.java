package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.model.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads inspection projects. For child teeth (toothType 1), it prunes every level to entries whose
 * isBabySymptom is 1. Adults keep the full list.
 */
class MarkDentalNewActivity$4 extends ResponseCallback<BaseResponse<List<ToothInspectionProjectBean>>> {

    final MarkDentalNewActivity activity;

    MarkDentalNewActivity$4(MarkDentalNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseResponse<List<ToothInspectionProjectBean>> data) {
        if(activity.projectBeans == null)
            activity.projectBeans = new ArrayList<>();
        // The server list replaces projectBeans entirely, and the pruning below edits its objects
        // in place.
        activity.projectBeans = (ArrayList<ToothInspectionProjectBean>) data.getResult();
        // 儿童牙齿只保留儿童类别的各级项目
        if(activity.toothType == 1 && activity.projectBeans != null && activity.projectBeans.size() > 0)
        {
            // After remove(i), the next item shifts into index i, so i-- makes the loop check it.
            // For example, removing index 2 of 5 moves the old index 3 to 2.
            for(int i = 0; i < activity.projectBeans.size(); i++)
            {
                if(activity.projectBeans.get(i).getIsBabySymptom() != 1)
                {
                    activity.projectBeans.remove(i);
                    i--;
                } else
                {
                    // The second level uses the same step-back after a removal. Only second-level
                    // items that are kept have their third levels filtered.
                    for(int j = 0; j < activity.projectBeans.get(i).getDwsDentalExamItemSecondLevels().size(); j++)
                    {
                        if(activity.projectBeans.get(i).getDwsDentalExamItemSecondLevels().get(j).getIsBabySymptom() != 1)
                        {
                            activity.projectBeans.get(i).getDwsDentalExamItemSecondLevels().remove(j);
                            j--;
                        } else
                        {
                            // The third level follows the same rule: any value other than 1, such
                            // as 0, is removed.
                            for(int k = 0; k < activity.projectBeans.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size(); k++)
                                if(activity.projectBeans.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(k).getIsBabySymptom() != 1)
                                {
                                    activity.projectBeans.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().remove(k);
                                    k--;
                                }

                        }
                    }

                }
            }

        }
    }

    @Override
    protected native void onError(String code, String message, boolean isNetworkError);
}

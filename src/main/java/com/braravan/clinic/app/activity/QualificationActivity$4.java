package com.braravan.clinic.app.activity;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DictionaryBean;
import com.braravan.clinic.app.model.response.BaseResponse;

import java.util.List;

class QualificationActivity$4 extends ResponseCallback<BaseResponse<List<DictionaryBean>>> {

    final QualificationActivity activity;

    QualificationActivity$4(QualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onError(String errorCode, String message, boolean isServerError) {
    }

    @Override
    protected void onSuccess(BaseResponse<List<DictionaryBean>> response) {
        // Replaces the cached dictionary and clears the old work-scope text before matching.
        activity.dictionaryList = response.getResult();
        activity.workScopeText = "";
        // Matching runs only when the doctor has a practice area. Otherwise the view keeps its
        // previous text.
        if (activity.doctorInfo != null && !TextUtils.isEmpty(activity.doctorInfo.getPracticeArea())) {
            activity.practiceAreaKey = activity.doctorInfo.getPracticeArea();
            for (DictionaryBean bean : activity.dictionaryList) {
                // Every entry needs a non-null key here. The last matching entry wins, and with no
                // match the view shows empty text.
                if (bean.getDictKey().equals(activity.practiceAreaKey)) {
                    activity.workScopeText = bean.getDictDescription();
                }
            }
            activity.mWorkScopeTv.setText(activity.workScopeText);
        }
    }
}

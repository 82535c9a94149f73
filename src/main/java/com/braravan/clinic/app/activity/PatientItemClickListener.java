/*
 * Opens the detail screen for a tapped patient row. In the clinic list with a group selected, the
 * group id is passed along as well.
 */
package com.braravan.clinic.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.utils.AppDataSync;

class PatientItemClickListener implements AdapterView.OnItemClickListener {
    final PatientHomeActivityNew activity;

    PatientItemClickListener(PatientHomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows, so headers are subtracted; for example, one header and
        // a tap at position 3 gives patient index 2.
        int headerViewsCount = activity.plvPatientHome.getRefreshableView().getHeaderViewsCount();
        AppDataSync.trackEvent(activity, "app_WP_myPatients_list_detail");
        // Only the clinic list with a selected group uses the group-aware start; every other case
        // opens plain details with the list type.
        if (activity.listType == 2 && !TextUtils.isEmpty(activity.checkBean.groupId)) {
            PatientDetailActivity.startWithGroup(activity, activity.patients.get(position - headerViewsCount),
                    activity.listType, activity.checkBean.groupId);
            return;
        }
        PatientDetailActivity.start(activity, activity.patients.get(position - headerViewsCount), activity.listType);
    }
}

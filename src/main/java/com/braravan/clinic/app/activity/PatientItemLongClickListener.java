/*
 * Offers the remove-from-group menu on a long press, but only in the my-patients list with a group
 * selected.
 */
package com.braravan.clinic.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class PatientItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PatientHomeActivityNew activity;

    PatientItemLongClickListener(PatientHomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.listType == 1 && !TextUtils.isEmpty(activity.checkBean.groupId)) {
            // Header rows are subtracted so the position matches an index into the activity's
            // patients list.
            int headerViewsCount = activity.plvPatientHome.getRefreshableView().getHeaderViewsCount();
            activity.showGroupMenu(activity.checkBean.groupId, position - headerViewsCount);
        }
        // Returns true even when no menu is shown, which consumes the long press so no item click
        // follows it.
        return true;
    }
}

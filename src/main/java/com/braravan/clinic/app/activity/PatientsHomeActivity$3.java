package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ExpandableListView;

class PatientsHomeActivity$3 implements ExpandableListView.OnGroupClickListener {
    final PatientsHomeActivity activity;

    PatientsHomeActivity$3(PatientsHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false leaves the list's default handling in place, so tapping a group still
     * expands or collapses it.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}

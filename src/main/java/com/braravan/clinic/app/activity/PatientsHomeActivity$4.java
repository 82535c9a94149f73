package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ExpandableListView;

class PatientsHomeActivity$4 implements ExpandableListView.OnChildClickListener {
    final PatientsHomeActivity activity;

    PatientsHomeActivity$4(PatientsHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false marks the child click as unhandled, so the list's default child-click
     * handling still runs.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }
}

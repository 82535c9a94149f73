/*
 * Applies the project confirmed in the inspection dialog to the stored row through
 * bindProjectToTooth and refreshes the list, reaching the activity's package-private teeth and
 * adapter fields directly.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.TeethBean;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.view.dialog.ToothInspectionDialog;

class ToothInspectionConfirmListener implements ToothInspectionDialog.ConfirmListener {
    final ToothInspectionActivity activity;
    final int position;

    ToothInspectionConfirmListener(ToothInspectionActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onConfirm(ToothInspectionProjectBean projectBean) {
        // The position is captured when the dialog opens. The row is fetched again here, so it
        // must still exist at that index.
        final TeethBean teethBean = this.activity.teeth.get(this.position);
        this.activity.bindProjectToTooth(teethBean, projectBean);
        this.activity.adapter.notifyDataSetChanged();
    }
}

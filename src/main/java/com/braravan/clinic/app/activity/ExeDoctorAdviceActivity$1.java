package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

class ExeDoctorAdviceActivity$1 implements AdapterView.OnItemClickListener {
    final ExeDoctorAdviceActivity activity;

    ExeDoctorAdviceActivity$1(ExeDoctorAdviceActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header rows, so the header count is subtracted to index
        // adviceDetails. Clicks past the end of the data are ignored.
        position -= this.activity.plvExecDoctorAdviceList.getRefreshableView().getHeaderViewsCount();
        if (position < this.activity.adviceDetails.size() &&
                this.activity.adviceDetails.get(position) != null) {
            ExeDoctorAdviceDetailsActivity.start(this.activity,
                    this.activity.adviceDetails.get(position).acographyId);
        }
    }
}

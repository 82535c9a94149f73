/*
 * Binds the search activity's list and search bar by id, and clears both in unbind. The activity
 * wires its own listeners in setupViews, so none are attached here. Binding fails if either id is
 * missing or has the wrong type. A second unbind throws because the first one nulls target.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class ExeDoctorAdviceSearchActivity_ViewBinding implements Unbinder {

  private ExeDoctorAdviceSearchActivity target;

  public ExeDoctorAdviceSearchActivity_ViewBinding(ExeDoctorAdviceSearchActivity target,
      View source) {
    this.target = target;

    target.plvSearchPatient = Utils
        .findRequiredViewAsType(source, R.id.plv_advice_patient, "field 'plvSearchPatient'",
            PullToRefreshListView.class);
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'",
        TopSearchView.class);
  }

  @Override
  public void unbind() {
    ExeDoctorAdviceSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.plvSearchPatient = null;
    target.svSearch = null;
  }
}

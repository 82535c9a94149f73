/*
 * Connects PatientOrStaffSearchActivity to its layout. The constructor finds three views by id,
 * stores them in the activity's fields, and forwards item clicks on the list to
 * target.onItemClick. unbind clears those fields and the listener, and it may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class PatientOrStaffSearchActivity_ViewBinding implements Unbinder {
  private PatientOrStaffSearchActivity target;

  /**
   * Kept so unbind can detach the item-click listener after the activity's field has been set to
   * null.
   */
  private View searchPatientView;

  public PatientOrStaffSearchActivity_ViewBinding(final PatientOrStaffSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired calls throw if the layout lacks the id, so a layout change shows
    // up at bind time.
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_search_patient, "field 'lvSearchPatient' and method 'onItemClick'");
    target.lvSearchPatient = Utils.castView(view, R.id.lv_search_patient, "field 'lvSearchPatient'", ListView.class);
    searchPatientView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", TopSearchView.class);
  }

  @Override
  public void unbind() {
    PatientOrStaffSearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyTip = null;
    target.lvSearchPatient = null;
    target.svSearch = null;

    ((AdapterView<?>) searchPatientView).setOnItemClickListener(null);
    searchPatientView = null;
  }
}

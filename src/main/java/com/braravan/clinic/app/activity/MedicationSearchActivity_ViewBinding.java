/*
 * Binds the empty tip, result list and search view into the medication search activity and
 * forwards list item taps to its onItemClick. unbind clears the fields and removes the listener.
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

public class MedicationSearchActivity_ViewBinding implements Unbinder {
  private MedicationSearchActivity target;

  private View sourceView;

  public MedicationSearchActivity_ViewBinding(final MedicationSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_search_patient, "field 'lvMedication' and method 'onItemClick'");
    target.lvMedication = Utils.castView(view, R.id.lv_search_patient, "field 'lvMedication'", ListView.class);
    sourceView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", TopSearchView.class);
  }

  @Override
  public void unbind() {
    MedicationSearchActivity target = this.target;
    // The first unbind sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyTip = null;
    target.lvMedication = null;
    target.svSearch = null;

    ((AdapterView<?>) sourceView).setOnItemClickListener(null);
    sourceView = null;
  }
}

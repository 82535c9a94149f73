/*
 * Binds NewAppointPatientSearchActivity's fields to its layout and forwards item clicks from the
 * list to target.onItemClick with the same four arguments. The search view, list and empty tip are
 * each looked up under source and must exist with the expected type. The list view is also kept
 * here so unbind can detach its listener after clearing the fields; a second unbind throws.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class NewAppointPatientSearchActivity_ViewBinding implements Unbinder {
  private NewAppointPatientSearchActivity target;

  private View lvSearchPatientView;

  public NewAppointPatientSearchActivity_ViewBinding(final NewAppointPatientSearchActivity target, View source) {
    this.target = target;

    View view;
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", TopSearchView.class);
    // The message names both the field and the method, so a missing list view reports that both
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.lv_search_patient, "field 'lvSearchPatient' and method 'onItemClick'");
    target.lvSearchPatient = Utils.castView(view, R.id.lv_search_patient, "field 'lvSearchPatient'", ListView.class);
    // Kept separately because target.lvSearchPatient is set to null during unbind, yet the
    // listener still has to be removed afterwards.
    lvSearchPatientView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    Context context = source.getContext();
    target.highlightColor = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.highlightDisabledColor = ContextCompat.getColor(context, R.color.common_view_highlight_color_disable);
  }

  @Override
  public void unbind() {
    NewAppointPatientSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svSearch = null;
    target.lvSearchPatient = null;
    target.tvEmptyTip = null;

    ((AdapterView<?>) lvSearchPatientView).setOnItemClickListener(null);
    // Dropping the reference after detaching the listener lets the binding release the list view.
    lvSearchPatientView = null;
  }
}

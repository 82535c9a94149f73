/*
 * Connects LocationSearchActivity's annotated fields to its layout. The constructor looks up the
 * list, the empty-tip label and the search bar by ID and reads the POI type string. unbind clears
 * the view references, and it may run only once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  public LocationSearchActivity_ViewBinding(LocationSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or of another type, naming the field in the
    // message.
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.ptrLocation = Utils.findRequiredViewAsType(source, R.id.lv_location, "field 'ptrLocation'", ListView.class);
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", TopSearchView.class);
    Context context = source.getContext();
    target.poiType = context.getResources().getString(R.string.sign_in_poi_type);
  }

  @Override
  public void unbind() {
    LocationSearchActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyTip = null;
    target.ptrLocation = null;
    target.svSearch = null;
  }
}

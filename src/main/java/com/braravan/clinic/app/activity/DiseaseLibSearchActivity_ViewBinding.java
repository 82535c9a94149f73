/*
 * Binds the disease search activity's empty tip, pull-to-refresh list and search view from the
 * inflated layout, and nulls them on unbind. Each lookup fails if the view is missing or of
 * another type. unbind may run once; a second call throws because the target has already been
 * cleared.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class DiseaseLibSearchActivity_ViewBinding implements Unbinder {
  private DiseaseLibSearchActivity target;

  public DiseaseLibSearchActivity_ViewBinding(DiseaseLibSearchActivity target, View source) {
    this.target = target;

    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.lvDiseaseLib = Utils.findRequiredViewAsType(source, R.id.lv_search_dislib, "field 'lvDiseaseLib'", PullToRefreshListView.class);
    target.dislibSearch = Utils.findRequiredViewAsType(source, R.id.disease_lib_search, "field 'dislibSearch'", TopSearchView.class);
  }

  @Override
  public void unbind() {
    DiseaseLibSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyTip = null;
    target.lvDiseaseLib = null;
    target.dislibSearch = null;
  }
}

/*
 * Assigns the pull-to-refresh list from the inflated layout to the fragment's field, failing if
 * the id is absent or of the wrong type; unbind nulls it and throws on a second call.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class MedicalHotNewsActivityFragment_ViewBinding implements Unbinder {
  private MedicalHotNewsActivityFragment target;

  public MedicalHotNewsActivityFragment_ViewBinding(MedicalHotNewsActivityFragment target,
      View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.hot_news_list, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MedicalHotNewsActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}

/*
 * Binds SelectFactoryActivity's list and search row from the given root view and routes clicks on
 * the search row to onclick through a debouncing listener. unbind clears the fields and the
 * listener, and a second unbind throws.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class SelectFactoryActivity_ViewBinding implements Unbinder {
  private SelectFactoryActivity target;

  private View viewLocationSearch;

  public SelectFactoryActivity_ViewBinding(final SelectFactoryActivity target, View source) {
    this.target = target;

    View view;
    target.ptrFactory = Utils.findRequiredViewAsType(source, R.id.ptr_factory, "field 'ptrFactory'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.ll_location_search, "field 'llSearch' and method 'onclick'");
    target.llSearch = Utils.castView(view, R.id.ll_location_search, "field 'llSearch'", LinearLayout.class);
    // Kept so unbind can detach the listener after the target's fields have been cleared.
    viewLocationSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectFactoryActivity target = this.target;
    // target is null after the first unbind, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFactory = null;
    target.llSearch = null;

    viewLocationSearch.setOnClickListener(null);
    viewLocationSearch = null;
  }
}

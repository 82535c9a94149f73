/*
 * Connects the layout's list to TitleAndDepartSelectActivity: the view with id list_select becomes
 * listSelect, and its item clicks are passed unchanged to the activity's onItemClick. unbind drops
 * the field and the listener, and it throws if the bindings were already cleared.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class TitleAndDepartSelectActivity_ViewBinding implements Unbinder {
  private TitleAndDepartSelectActivity target;

  private View listSelectView;

  public TitleAndDepartSelectActivity_ViewBinding(final TitleAndDepartSelectActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_select, "field 'listSelect' and method 'onItemClick'");
    target.listSelect = Utils.castView(view, R.id.list_select, "field 'listSelect'", ListView.class);
    // Kept so that unbind can remove the click listener from the same view.
    listSelectView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    TitleAndDepartSelectActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSelect = null;

    ((AdapterView<?>) listSelectView).setOnItemClickListener(null);
    listSelectView = null;
  }
}

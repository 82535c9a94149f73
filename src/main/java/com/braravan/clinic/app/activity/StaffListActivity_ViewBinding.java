/*
 * Binds StaffListActivity with Butterknife: the constructor finds the list view, stores it in
 * staffListView and routes its item clicks to onItemClick; unbind undoes both.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class StaffListActivity_ViewBinding implements Unbinder {
  private StaffListActivity target;

  private View viewStaffList;

  public StaffListActivity_ViewBinding(final StaffListActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the id; the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.staff_list, "field 'staffListView' and method 'onItemClick'");
    target.staffListView = Utils.castView(view, R.id.staff_list, "field 'staffListView'", ListView.class);
    viewStaffList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    StaffListActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffListView = null;

    ((AdapterView<?>) viewStaffList).setOnItemClickListener(null);
    viewStaffList = null;
  }
}

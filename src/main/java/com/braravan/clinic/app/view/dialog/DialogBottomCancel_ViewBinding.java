/*
 * Binds DialogBottomCancel's list and cancel label from source and forwards list item clicks to
 * its onItemClick. unbind clears both fields and the click listener, and throws if called twice.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DialogBottomCancel_ViewBinding implements Unbinder {
  private DialogBottomCancel target;

  private View viewListview;

  public DialogBottomCancel_ViewBinding(final DialogBottomCancel target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'lvDialog' and method 'onItemClick'");
    target.lvDialog = Utils.castView(view, R.id.listview, "field 'lvDialog'", ListView.class);
    viewListview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    // Bound as a field only; its click listener is set in the dialog's onCreate.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogBottomCancel target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDialog = null;
    target.tvCancel = null;

    ((AdapterView<?>) viewListview).setOnItemClickListener(null);
    viewListview = null;
  }
}

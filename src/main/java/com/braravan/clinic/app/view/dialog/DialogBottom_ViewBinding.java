/*
 * Binds DialogBottom's list view from source and forwards item clicks to its onItemClick, with
 * positions counted across headers, items, spacer and footers. unbind removes the listener and
 * clears the field once, throwing on a repeat.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DialogBottom_ViewBinding implements Unbinder {
  private DialogBottom target;

  private View viewListview;

  public DialogBottom_ViewBinding(final DialogBottom target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.listview, "field 'lvDialog' and method 'onItemClick'");
    target.lvDialog = Utils.castView(view, R.id.listview, "field 'lvDialog'", ListView.class);
    viewListview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    DialogBottom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDialog = null;

    ((AdapterView<?>) viewListview).setOnItemClickListener(null);
    viewListview = null;
  }
}

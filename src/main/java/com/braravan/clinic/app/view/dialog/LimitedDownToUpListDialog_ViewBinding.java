/*
 * Binds LimitedDownToUpListDialog's ListView and title for ButterKnife and forwards row clicks to
 * the dialog's onItemClick with the same arguments. unbind nulls both fields, removes the item
 * listener and throws if the binding was already cleared.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class LimitedDownToUpListDialog_ViewBinding implements Unbinder {
  private LimitedDownToUpListDialog target;

  private View listView;

  public LimitedDownToUpListDialog_ViewBinding(final LimitedDownToUpListDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'lvDialog' and method 'onItemClick'");
    target.lvDialog = Utils.castView(view, R.id.listview, "field 'lvDialog'", ListView.class);
    // Kept so unbind can clear the item-click listener. The AdapterView cast holds because
    // castView has already confirmed the view is a ListView.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LimitedDownToUpListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDialog = null;
    target.tvTitle = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}

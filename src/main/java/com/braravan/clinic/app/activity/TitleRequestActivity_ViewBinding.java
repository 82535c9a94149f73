/*
 * Finds the two lists with ids lv_left and lv_right and assigns them to mLvLeft and mLvRight;
 * unbind nulls both and throws if called twice. No click listeners are bound here, because
 * showFilters sets them itself.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class TitleRequestActivity_ViewBinding implements Unbinder {
  private TitleRequestActivity target;

  public TitleRequestActivity_ViewBinding(TitleRequestActivity target, View source) {
    this.target = target;

    target.mLvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'mLvLeft'", ListView.class);
    target.mLvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'mLvRight'", ListView.class);
  }

  @Override
  public void unbind() {
    TitleRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvLeft = null;
    target.mLvRight = null;
  }
}

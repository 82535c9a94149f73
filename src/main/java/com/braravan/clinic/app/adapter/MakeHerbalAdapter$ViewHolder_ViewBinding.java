/*
 * Binds the single TextView found under the id tv_tab to the tvTag field of a
 * MakeHerbalAdapter.ViewHolder. unbind clears that field and the target, so it runs only once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MakeHerbalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MakeHerbalAdapter.ViewHolder target;

  public MakeHerbalAdapter$ViewHolder_ViewBinding(MakeHerbalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_tab is absent or is not a TextView.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeHerbalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}

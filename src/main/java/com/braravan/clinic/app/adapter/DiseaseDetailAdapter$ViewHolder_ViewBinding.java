/*
 * Binds the title text, the divider line and the HTML content text view of a disease-detail row
 * into DiseaseDetailAdapter.ViewHolder by resource id. unbind clears all three fields and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DiseaseDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiseaseDetailAdapter.ViewHolder target;

  public DiseaseDetailAdapter$ViewHolder_ViewBinding(DiseaseDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'title'", TextView.class);
    // The line is bound as a plain View because the adapter only toggles its visibility.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    target.content = Utils.findRequiredViewAsType(source, R.id.content_tencent, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    DiseaseDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.line = null;
    target.content = null;
  }
}

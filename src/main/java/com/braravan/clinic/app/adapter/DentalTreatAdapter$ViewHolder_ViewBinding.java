/*
 * Fills the five fields of a DentalTreatAdapter.ViewHolder from a treatment cell's view tree by
 * resource id. These include the TagCloudLayout that holds the tooth tags and the divider line
 * above the price. unbind nulls each field again and refuses a second call.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

public class DentalTreatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DentalTreatAdapter.ViewHolder target;

  public DentalTreatAdapter$ViewHolder_ViewBinding(DentalTreatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tagTooth = Utils.findRequiredViewAsType(source, R.id.tag_tooth, "field 'tagTooth'", TagCloudLayout.class);
    // The divider is bound as a plain View with no type requested, because only its visibility is
    // ever changed.
    target.vItemLine = Utils.findRequiredView(source, R.id.v_item_line, "field 'vItemLine'");
    target.tvTreatPrice = Utils.findRequiredViewAsType(source, R.id.tv_treat_price, "field 'tvTreatPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DentalTreatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind reaches the exception above.
    this.target = null;

    target.tvCount = null;
    target.tvName = null;
    target.tagTooth = null;
    target.vItemLine = null;
    target.tvTreatPrice = null;
  }
}

/*
 * Binds eight layout views of HerbsPieceOrGrainAddActivity, its containers, a total label and an
 * input field, to that activity's fields, and loads two colour ints from resources. No click
 * listeners are attached here, so unbind only clears the target reference and the view fields. The
 * colour fields are plain ints and unbind leaves them as they are. A second unbind throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class HerbsPieceOrGrainAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses null to detect a repeated call.
   */
  private HerbsPieceOrGrainAddActivity target;
  
  public HerbsPieceOrGrainAddActivity_ViewBinding(HerbsPieceOrGrainAddActivity target, View source) {
    this.target = target;
    
    // Each lookup is required: a missing id or a view of another type fails binding with the
    // quoted field name in the error.
    target.mAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mAllContainer'", LinearLayout.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTotalNum'", TextView.class);
    target.mllContainer = Utils.findRequiredViewAsType(source, R.id.ll_herbs_items_container, "field 'mllContainer'", LinearLayout.class);
    target.mMatchingContainer = Utils.findRequiredViewAsType(source, R.id.matching_container, "field 'mMatchingContainer'", LinearLayout.class);
    target.mMatchingContainer1 = Utils.findRequiredViewAsType(source, R.id.matching_container_line1, "field 'mMatchingContainer1'", LinearLayout.class);
    target.mMatchingContainer2 = Utils.findRequiredViewAsType(source, R.id.matching_container_line2, "field 'mMatchingContainer2'", LinearLayout.class);
    target.mMatchingContainer3 = Utils.findRequiredViewAsType(source, R.id.matching_container_line3, "field 'mMatchingContainer3'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_inout, "field 'mEditText'", EditText.class);
    
    // Both colours are resolved through the root view's context; ContextCompat.getColor returns
    // the packed ARGB int on every API level.
    Context context = source.getContext();
    target.colorYello = ContextCompat.getColor(context, R.color.color_ff6600);
    target.colorGray = ContextCompat.getColor(context, R.color.color_949494);
  }
  
  @Override
  public void unbind() {
    HerbsPieceOrGrainAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a second unbind fails fast at the check above.
    this.target = null;
    
    target.mAllContainer = null;
    target.mTotalNum = null;
    target.mllContainer = null;
    target.mMatchingContainer = null;
    target.mMatchingContainer1 = null;
    target.mMatchingContainer2 = null;
    target.mMatchingContainer3 = null;
    target.mEditText = null;
  }
}

/*
 * Binds ItemView's six view fields to the children with matching ids, failing with an exception
 * when a required view is missing or has the wrong type. unbind clears the same fields and can run
 * only once per binding.
 */
package com.braravan.clinic.app.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ItemView_ViewBinding implements Unbinder {
  private ItemView target;

  /**
   * Looks each field up under the inflated source view, with the field name used in the error
   * message.
   */
  public ItemView_ViewBinding(ItemView target, View source) {
    this.target = target;

    target.tvLeft = Utils
        .findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils
        .findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils
        .findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRight'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.editRight =
        Utils.findRequiredViewAsType(source, R.id.edt_right, "field 'editRight'", EditText.class);
  }

  @Override
  public void unbind() {
    ItemView target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
    target.ivRight = null;
    target.line = null;
    target.tvStar = null;
    target.editRight = null;
  }
}

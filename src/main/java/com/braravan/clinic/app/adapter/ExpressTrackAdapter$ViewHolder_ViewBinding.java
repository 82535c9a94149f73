/*
 * Wires the views of one tracking row into an ExpressTrackAdapter.ViewHolder: two connector lines,
 * two dot images, three text fields and a line container. The constructor looks each view up by id
 * under the row's root view. unbind clears the same fields and the held reference, and it throws
 * if it is called twice.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ExpressTrackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpressTrackAdapter.ViewHolder target;

  public ExpressTrackAdapter$ViewHolder_ViewBinding(ExpressTrackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // topLine and botLine use the untyped lookup and stay plain Views. The other views are checked
    // against their declared widget class. A missing id throws with the field name in the message.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.ivPointRed = Utils.findRequiredViewAsType(source, R.id.iv_point_red, "field 'ivPointRed'", ImageView.class);
    target.ivPointGray = Utils.findRequiredViewAsType(source, R.id.iv_point_gray, "field 'ivPointGray'", ImageView.class);
    target.botLine = Utils.findRequiredView(source, R.id.bot_line, "field 'botLine'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpressTrackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeat call fail at the null check above.
    this.target = null;

    target.topLine = null;
    target.ivPointRed = null;
    target.ivPointGray = null;
    target.botLine = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.llLine = null;
  }
}

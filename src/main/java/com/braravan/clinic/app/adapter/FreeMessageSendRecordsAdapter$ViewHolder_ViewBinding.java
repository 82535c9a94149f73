/*
 * Assigns the count, failed label, time, content and success icon views of a
 * FreeMessageSendRecordsAdapter row to the holder by id. Calling unbind resets them to null and
 * drops the holder.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FreeMessageSendRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeMessageSendRecordsAdapter.ViewHolder target;

  public FreeMessageSendRecordsAdapter$ViewHolder_ViewBinding(
      FreeMessageSendRecordsAdapter.ViewHolder target, View source) {
    // Kept so that unbind clears this holder. A null target means bindings were already released.
    this.target = target;

    // Each lookup throws if its id is absent from source, with the field description in the
    // message, so item_free_message_record needs all five views.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvFailed = Utils.findRequiredViewAsType(source, R.id.tv_failed, "field 'tvFailed'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
  }

  @Override
  public void unbind() {
    FreeMessageSendRecordsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvFailed = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivSuccess = null;
  }
}

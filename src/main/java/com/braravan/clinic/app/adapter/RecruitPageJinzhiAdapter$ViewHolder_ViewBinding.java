/*
 * Finds the six TextViews of a RecruitPageJinzhiAdapter item in a root view and stores them on the
 * holder, clearing them again in unbind. Unbind succeeds once; a repeat call throws because the
 * target reference is already null.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class RecruitPageJinzhiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecruitPageJinzhiAdapter.ViewHolder target;

  public RecruitPageJinzhiAdapter$ViewHolder_ViewBinding(RecruitPageJinzhiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    // Like the Fabu item, this one looks up peoloe_num rather than people_num.
    target.peopleNumView = Utils.findRequiredViewAsType(source, R.id.peoloe_num, "field 'peopleNumView'", TextView.class);
    target.peopleView = Utils.findRequiredViewAsType(source, R.id.people, "field 'peopleView'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.information, "field 'infoView'", TextView.class);
    // mDeleteText is the view whose clicks bindData forwards to the adapter's listener.
    target.mDeleteText = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDeleteText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecruitPageJinzhiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.timeView = null;
    target.peopleNumView = null;
    target.peopleView = null;
    target.infoView = null;
    target.mDeleteText = null;
  }
}

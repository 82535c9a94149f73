/*
 * Binds each TextView field of a RecruitPageZhaopinAdapter.ViewHolder to its child view in an
 * inflated row, and clears those fields again on unbind. The constructor looks up every id in the
 * source view and casts the result to TextView, so a row layout lacking any of these ids fails as
 * soon as the holder is bound.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class RecruitPageZhaopinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecruitPageZhaopinAdapter.ViewHolder target;

  public RecruitPageZhaopinAdapter$ViewHolder_ViewBinding(RecruitPageZhaopinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.peopleNumView = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNumView'", TextView.class);
    target.resumeNumView = Utils.findRequiredViewAsType(source, R.id.resume_num, "field 'resumeNumView'", TextView.class);
    target.requestnumView = Utils.findRequiredViewAsType(source, R.id.request_num, "field 'requestnumView'", TextView.class);
    target.peopleView = Utils.findRequiredViewAsType(source, R.id.people, "field 'peopleView'", TextView.class);
    target.resumeView = Utils.findRequiredViewAsType(source, R.id.resume, "field 'resumeView'", TextView.class);
    target.requestView = Utils.findRequiredViewAsType(source, R.id.request, "field 'requestView'", TextView.class);
    target.mCloseText = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecruitPageZhaopinAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbinding works only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes the check above trip on any later
    // call.
    this.target = null;

    target.nameView = null;
    target.timeView = null;
    target.peopleNumView = null;
    target.resumeNumView = null;
    target.requestnumView = null;
    target.peopleView = null;
    target.resumeView = null;
    target.requestView = null;
    target.mCloseText = null;
  }
}

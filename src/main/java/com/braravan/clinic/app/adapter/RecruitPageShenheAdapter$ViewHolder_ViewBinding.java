/*
 * Looks up eight TextViews of a RecruitPageShenheAdapter item under a root view and assigns them
 * to the holder, then nulls them all in unbind. The binding drops its target on the first unbind,
 * so a second call throws IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class RecruitPageShenheAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecruitPageShenheAdapter.ViewHolder target;

  public RecruitPageShenheAdapter$ViewHolder_ViewBinding(RecruitPageShenheAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    // Shenhe items use the people_num id, as Jieshu items do.
    target.peopleNumView = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNumView'", TextView.class);
    target.resumeNumView = Utils.findRequiredViewAsType(source, R.id.resume_num, "field 'resumeNumView'", TextView.class);
    target.requestnumView = Utils.findRequiredViewAsType(source, R.id.request_num, "field 'requestnumView'", TextView.class);
    // The people, resume and request labels are the views decorateView gives the recruit icon; the
    // counts themselves go to the three _num views above.
    target.peopleView = Utils.findRequiredViewAsType(source, R.id.people, "field 'peopleView'", TextView.class);
    target.resumeView = Utils.findRequiredViewAsType(source, R.id.resume, "field 'resumeView'", TextView.class);
    target.requestView = Utils.findRequiredViewAsType(source, R.id.request, "field 'requestView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecruitPageShenheAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.timeView = null;
    target.peopleNumView = null;
    target.resumeNumView = null;
    target.requestnumView = null;
    target.peopleView = null;
    target.resumeView = null;
    target.requestView = null;
  }
}

/*
 * Wires ReceptionAddPeopleActivity's annotated fields and its onClicked handler to views in the
 * layout, and undoes both in unbind. The constructor resolves each id in source. The sex, birthday
 * and commit views also get a DebouncingOnClickListener that forwards to onClicked. Those three
 * views are kept in fields so that unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ItemView;

public class ReceptionAddPeopleActivity_ViewBinding implements Unbinder {
  private ReceptionAddPeopleActivity target;

  private View sexView;

  private View birthdayView;

  /**
   * The commit button has no activity field, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View commitView;

  public ReceptionAddPeopleActivity_ViewBinding(final ReceptionAddPeopleActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ItemView.class);
    target.ivIdentityType = Utils.findRequiredViewAsType(source, R.id.iv_identity_type, "field 'ivIdentityType'", ItemView.class);
    target.ivIdentityNum = Utils.findRequiredViewAsType(source, R.id.iv_identity_num, "field 'ivIdentityNum'", ItemView.class);
    // The view is found once, cast into the field and reused as the click target, so the field and
    // the listener share one view.
    view = Utils.findRequiredView(source, R.id.iv_sex, "field 'ivSex' and method 'onClicked'");
    target.ivSex = Utils.castView(view, R.id.iv_sex, "field 'ivSex'", ItemView.class);
    sexView = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a quick double
    // tap does not call onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_birthday, "field 'ivBirthday' and method 'onClicked'");
    target.ivBirthday = Utils.castView(view, R.id.iv_birthday, "field 'ivBirthday'", ItemView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ItemView.class);
    target.ivSocialSecurity = Utils.findRequiredViewAsType(source, R.id.iv_social_security, "field 'ivSocialSecurity'", ItemView.class);
    target.ivReceptionNumber = Utils.findRequiredViewAsType(source, R.id.iv_reception_number, "field 'ivReceptionNumber'", ItemView.class);
    // Only a listener is bound here. The description names the method, for the error thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceptionAddPeopleActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivName = null;
    target.ivIdentityType = null;
    target.ivIdentityNum = null;
    target.ivSex = null;
    target.ivBirthday = null;
    target.ivPhone = null;
    target.ivSocialSecurity = null;
    target.ivReceptionNumber = null;

    // Listeners are cleared so the views no longer hold callbacks into the activity.
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}

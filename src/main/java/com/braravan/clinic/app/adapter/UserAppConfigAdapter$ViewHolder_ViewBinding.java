/*
 * Connects a UserAppConfigAdapter.ViewHolder to its row view. The constructor looks up the name
 * text, the description text and the SwitchButton by id and stores them in the holder's fields.
 * unbind() releases them. A lookup throws when an id is absent or the view has another type.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.SwitchButton;

public class UserAppConfigAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserAppConfigAdapter.ViewHolder target;

  public UserAppConfigAdapter$ViewHolder_ViewBinding(UserAppConfigAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvAppDescribe = Utils.findRequiredViewAsType(source, R.id.tv_app_describe, "field 'tvAppDescribe'", TextView.class);
    target.sbConfig = Utils.findRequiredViewAsType(source, R.id.sb_config, "field 'sbConfig'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    UserAppConfigAdapter.ViewHolder target = this.target;
    // The holder reference doubles as a once-only flag, so a second unbind() throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tvAppDescribe = null;
    target.sbConfig = null;
  }
}

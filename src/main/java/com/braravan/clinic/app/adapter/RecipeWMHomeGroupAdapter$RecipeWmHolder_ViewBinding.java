/*
 * Looks up the five child views of a recipe group item inside a given root view and stores them in
 * a RecipeWmHolder's fields, then clears those fields again on unbind. The constructor must run
 * before unbind, and unbind works only once per binding, because a second call finds the target
 * already null and throws.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

public class RecipeWMHomeGroupAdapter$RecipeWmHolder_ViewBinding implements Unbinder {
  private RecipeWMHomeGroupAdapter.RecipeWmHolder target;

  public RecipeWMHomeGroupAdapter$RecipeWmHolder_ViewBinding(RecipeWMHomeGroupAdapter.RecipeWmHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // type; the quoted field name is used in that error message.
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tlMedicines = Utils.findRequiredViewAsType(source, R.id.tl_medicines, "field 'tlMedicines'", TagCloudLayout.class);
    // lineView is kept as a plain View, so no type is checked for it.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    RecipeWMHomeGroupAdapter.RecipeWmHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChoose = null;
    target.tvGroupName = null;
    target.tvDescription = null;
    target.tlMedicines = null;
    target.lineView = null;
  }
}

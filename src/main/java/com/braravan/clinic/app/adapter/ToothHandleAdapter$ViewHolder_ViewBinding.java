/*
 * Fills the eleven view fields of a tooth treatment row holder from its inflated layout, and
 * clears them on request. The constructor looks up each required view by id and casts it to the
 * field's type. ButterKnife.bind, called in the holder's constructor, locates this class by name
 * and runs it. unbind may run only once, and afterwards every field is null.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

public class ToothHandleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToothHandleAdapter.ViewHolder target;

  public ToothHandleAdapter$ViewHolder_ViewBinding(ToothHandleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // class. The error message names the quoted field, so a layout change that drops one of these
    // ids breaks row creation.
    target.tagTooth = Utils.findRequiredViewAsType(source, R.id.tag_tooth, "field 'tagTooth'", TagCloudLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvDescriptionKey = Utils.findRequiredViewAsType(source, R.id.tv_description_key, "field 'tvDescriptionKey'", TextView.class);
    target.tvDescriptionValue = Utils.findRequiredViewAsType(source, R.id.tv_description_value, "field 'tvDescriptionValue'", TextView.class);
    target.viewAdd = Utils.findRequiredViewAsType(source, R.id.view_add, "field 'viewAdd'", AddSubtractView.class);
    target.tvPriceSingle = Utils.findRequiredViewAsType(source, R.id.tv_price_single, "field 'tvPriceSingle'", TextView.class);
    target.tvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'tvPriceCount'", TextView.class);
    target.llSelectProject = Utils.findRequiredViewAsType(source, R.id.ll_select_project, "field 'llSelectProject'", LinearLayout.class);
    target.llHandlePrice = Utils.findRequiredViewAsType(source, R.id.ll_handle_price, "field 'llHandlePrice'", LinearLayout.class);
    // The underline is stored as a plain View, so only its presence is checked, not a specific
    // type.
    target.vPriceULine = Utils.findRequiredView(source, R.id.v_price_u_line, "field 'vPriceULine'");
    target.tvCnt = Utils.findRequiredViewAsType(source, R.id.tv_cnt, "field 'tvCnt'", TextView.class);
  }

  @Override
  public void unbind() {
    ToothHandleAdapter.ViewHolder target = this.target;
    // Detaching target before nulling the fields is what makes a repeated unbind fail here instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTooth = null;
    target.tvDelete = null;
    target.tvDescriptionKey = null;
    target.tvDescriptionValue = null;
    target.viewAdd = null;
    target.tvPriceSingle = null;
    target.tvPriceCount = null;
    target.llSelectProject = null;
    target.llHandlePrice = null;
    target.vPriceULine = null;
    target.tvCnt = null;
  }
}

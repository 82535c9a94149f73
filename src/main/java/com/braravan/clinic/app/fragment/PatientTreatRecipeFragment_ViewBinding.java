/*
 * Binds the views of a PatientTreatRecipeFragment layout to the fragment's fields, and later
 * clears them. The constructor looks up each id under the given source view and writes the result
 * straight into the fragment. Utils.findRequiredViewAsType fails when a view is missing or has the
 * wrong class, so the layout must contain every id listed. unbind nulls the same fields and may
 * run only once per binding.
 */
package com.braravan.clinic.app.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.ixtatro.ninegrid.NineGridView;

public class PatientTreatRecipeFragment_ViewBinding implements Unbinder {
  private PatientTreatRecipeFragment target;

  /**
   * Must be called with the inflated layout root. The fragment's fields are usable only after this
   * constructor returns without throwing.
   */
  public PatientTreatRecipeFragment_ViewBinding(PatientTreatRecipeFragment target, View source) {
    this.target = target;

    target.ngvCmRecipe = Utils.findRequiredViewAsType(source, R.id.ngv_cm_recipe, "field 'ngvCmRecipe'", NineGridView.class);
    target.llWesternRecipe = Utils.findRequiredViewAsType(source, R.id.ll_western_recipe, "field 'llWesternRecipe'", LinearLayout.class);
    target.llZcRecipe = Utils.findRequiredViewAsType(source, R.id.ll_zc_recipe, "field 'llZcRecipe'", LinearLayout.class);
    target.cvCmCard = Utils.findRequiredViewAsType(source, R.id.cv_cm_card, "field 'cvCmCard'", CardView.class);
    target.cvWmCard = Utils.findRequiredViewAsType(source, R.id.cv_wm_card, "field 'cvWmCard'", CardView.class);
    target.cvZcCard = Utils.findRequiredViewAsType(source, R.id.cv_zc_card, "field 'cvZcCard'", CardView.class);
    target.cvToothCard = Utils.findRequiredViewAsType(source, R.id.cv_tooth_card, "field 'cvToothCard'", CardView.class);
    target.ngvToothRecipe = Utils.findRequiredViewAsType(source, R.id.ngv_tooth_recipe, "field 'ngvToothRecipe'", NineGridView.class);
    target.ngvhandleProject = Utils.findRequiredViewAsType(source, R.id.ngv_handle_project, "field 'ngvhandleProject'", NineGridView.class);
    target.llToothRecipe = Utils.findRequiredViewAsType(source, R.id.ll_tooth_recipe, "field 'llToothRecipe'", LinearLayout.class);
    target.llToothhandle = Utils.findRequiredViewAsType(source, R.id.ll_tooth_handle, "field 'llToothhandle'", LinearLayout.class);
    // findRequiredView returns a plain View and does no class check, so these two fields take
    // whatever view carries the id.
    target.viewToothDivide = Utils.findRequiredView(source, R.id.view_tooth_divide, "field 'viewToothDivide'");
    target.tvEmptyTip = Utils.findRequiredView(source, R.id.tv_empty_tip, "field 'tvEmptyTip'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any field is cleared. A
    // second unbind call therefore finds null and throws instead of clearing fields again.
    PatientTreatRecipeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ngvCmRecipe = null;
    target.llWesternRecipe = null;
    target.llZcRecipe = null;
    target.cvCmCard = null;
    target.cvWmCard = null;
    target.cvZcCard = null;
    target.cvToothCard = null;
    target.ngvToothRecipe = null;
    target.ngvhandleProject = null;
    target.llToothRecipe = null;
    target.llToothhandle = null;
    target.viewToothDivide = null;
    target.tvEmptyTip = null;
  }
}

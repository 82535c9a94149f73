/*
 * Connects the seven view fields of PatientTreatPictureFragment to the views with matching ids in
 * the given layout, and clears them on unbind.
 */
package com.braravan.clinic.app.fragment;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.ixtatro.ninegrid.NineGridView;

public class PatientTreatPictureFragment_ViewBinding implements Unbinder {
  private PatientTreatPictureFragment target;

  public PatientTreatPictureFragment_ViewBinding(PatientTreatPictureFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout; the typed lookups also throw if the
    // view is not of the expected class.
    target.ngvWestPicture = Utils.findRequiredViewAsType(source, R.id.ngv_west_picture, "field 'ngvWestPicture'", NineGridView.class);
    target.ngvCnPicture = Utils.findRequiredViewAsType(source, R.id.ngv_cn_picture, "field 'ngvCnPicture'", NineGridView.class);
    target.ngvMouthPicture = Utils.findRequiredViewAsType(source, R.id.ngv_mouth_picture, "field 'ngvMouthPicture'", NineGridView.class);
    target.cvWest = Utils.findRequiredViewAsType(source, R.id.cv_west, "field 'cvWest'", CardView.class);
    target.cvChinese = Utils.findRequiredViewAsType(source, R.id.cv_chinese, "field 'cvChinese'", CardView.class);
    target.cvMouth = Utils.findRequiredViewAsType(source, R.id.cv_mouth, "field 'cvMouth'", CardView.class);
    // tvEmptyTip is declared as a plain View, so it is found without a type check.
    target.tvEmptyTip = Utils.findRequiredView(source, R.id.tv_empty_tip, "field 'tvEmptyTip'");
  }

  @Override
  public void unbind() {
    PatientTreatPictureFragment target = this.target;
    // Unbinding twice throws; after the first call, all of the fragment's bound view fields are
    // null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ngvWestPicture = null;
    target.ngvCnPicture = null;
    target.ngvMouthPicture = null;
    target.cvWest = null;
    target.cvChinese = null;
    target.cvMouth = null;
    target.tvEmptyTip = null;
  }
}

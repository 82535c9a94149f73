package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.ToothFirstHandleProjectBean;
import com.braravan.clinic.app.bean.ToothSecondHandleProjectBean;
import com.braravan.clinic.app.view.dialog.ToothHandleProjectDialog;

/**
 * Copies the chosen second-level project onto the treatment at position: name, id, unit, price and
 * the activity's acographyId.
 */
class ToothHandleActivity$2$1 implements ToothHandleProjectDialog.OnProjectSelectedListener {
  final ToothHandleActivity$2 listener;
  final int position;

  ToothHandleActivity$2$1(ToothHandleActivity$2 listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onProjectSelected(ToothFirstHandleProjectBean f, ToothSecondHandleProjectBean s) {
    this.listener.this$0.treatments.get(this.position).treatmentName = s.getTreatmentName();
    this.listener.this$0.treatments.get(this.position).mdTreatmentID = s.getTreatmentId();
    this.listener.this$0.treatments.get(this.position).treatmentUnit = s.getTreatmentUnitCode();
    this.listener.this$0.treatments.get(this.position).treatmentPrice = s.getTreatmentPrice();
    this.listener.this$0.treatments.get(this.position).acographyID = this.listener.this$0.acographyId;
    // The line total is price × quantity as a float string, e.g. "12.5" × 3 gives "37.5". A
    // quantity of zero or less gives "0". A non-numeric price throws NumberFormatException.
    if (this.listener.this$0.treatments.get(this.position).treatmentQty > 0) {
      this.listener.this$0.treatments.get(this.position).treatmentTotalPrice = "" + Float.parseFloat(s.getTreatmentPrice()) * this.listener.this$0.treatments.get(this.position).treatmentQty;
    } else {
      this.listener.this$0.treatments.get(this.position).treatmentTotalPrice = "0";
    }
    this.listener.this$0.adapter.notifyDataSetChanged();
    // The footer total is computed from qty and price, not from treatmentTotalPrice.
    this.listener.this$0.refreshTotal();
  }
}

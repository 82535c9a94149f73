/*
 * ButterKnife binder for the previous-day report screen. The constructor finds each required view
 * by id, casts it to its declared type, and assigns it to the activity's fields. It also resolves
 * the two status colours from the source view's context. unbind clears every view field and may be
 * called only once. No click listeners are registered here, so unbinding only drops references.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class YesterdayReportActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind and set to null there to mark the bindings as cleared.
   */
  private YesterdayReportActivity target;

  public YesterdayReportActivity_ViewBinding(final YesterdayReportActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the inflated layout with the given type. The quoted
    // field description appears in the error if it does not.
    target.yesterdayRevenueView = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_revenue, "field 'yesterdayRevenueView'", TextView.class);
    target.revenueContrastView = Utils.findRequiredViewAsType(source, R.id.tv_revenue_contrast, "field 'revenueContrastView'", TextView.class);
    target.revenueContrastUnitView = Utils.findRequiredViewAsType(source, R.id.revenue_contrast, "field 'revenueContrastUnitView'", TextView.class);
    target.yesterdayVisitView = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_visit, "field 'yesterdayVisitView'", TextView.class);
    target.visitContrastView = Utils.findRequiredViewAsType(source, R.id.tv_visit_contrast, "field 'visitContrastView'", TextView.class);
    target.visitContrastUnitView = Utils.findRequiredViewAsType(source, R.id.visit_contrast, "field 'visitContrastUnitView'", TextView.class);
    target.commentNumView = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'commentNumView'", TextView.class);
    target.waitRecommentView = Utils.findRequiredViewAsType(source, R.id.tv_wait_recomment, "field 'waitRecommentView'", TextView.class);
    target.badCommentView = Utils.findRequiredViewAsType(source, R.id.tv_bad_comment, "field 'badCommentView'", TextView.class);
    target.allMedicineView = Utils.findRequiredViewAsType(source, R.id.tv_all_medicine, "field 'allMedicineView'", TextView.class);
    target.num1View = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'num1View'", TextView.class);
    target.unit1View = Utils.findRequiredViewAsType(source, R.id.tv_unit_1, "field 'unit1View'", TextView.class);
    target.medicine1View = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name_1, "field 'medicine1View'", TextView.class);
    target.num2View = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'num2View'", TextView.class);
    target.unit2View = Utils.findRequiredViewAsType(source, R.id.tv_unit_2, "field 'unit2View'", TextView.class);
    target.medicine2View = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name_2, "field 'medicine2View'", TextView.class);
    target.num3View = Utils.findRequiredViewAsType(source, R.id.tv_num_3, "field 'num3View'", TextView.class);
    target.unit3View = Utils.findRequiredViewAsType(source, R.id.tv_unit_3, "field 'unit3View'", TextView.class);
    target.medicine3View = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name_3, "field 'medicine3View'", TextView.class);
    target.num4View = Utils.findRequiredViewAsType(source, R.id.tv_num_4, "field 'num4View'", TextView.class);
    target.unit4View = Utils.findRequiredViewAsType(source, R.id.tv_unit_4, "field 'unit4View'", TextView.class);
    target.medicine4View = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name_4, "field 'medicine4View'", TextView.class);
    target.rlItem4View = Utils.findRequiredViewAsType(source, R.id.rl_item_4, "field 'rlItem4View'", RelativeLayout.class);
    // The divider views are bound as plain View with no cast, matching their untyped field
    // declarations.
    target.line2View = Utils.findRequiredView(source, R.id.line2, "field 'line2View'");
    target.llLayout1View = Utils.findRequiredViewAsType(source, R.id.ll_layout_1, "field 'llLayout1View'", LinearLayout.class);
    target.llLayout2View = Utils.findRequiredViewAsType(source, R.id.ll_layout_2, "field 'llLayout2View'", LinearLayout.class);
    target.rlItem2View = Utils.findRequiredViewAsType(source, R.id.rl_item_2, "field 'rlItem2View'", RelativeLayout.class);
    target.line1View = Utils.findRequiredView(source, R.id.line1, "field 'line1View'");
    // The cards only become clickable later, when the activity's bindReport sets this activity as
    // their listener.
    target.card4View = Utils.findRequiredViewAsType(source, R.id.card_view4, "field 'card4View'", CardView.class);
    target.card3View = Utils.findRequiredViewAsType(source, R.id.card_view3, "field 'card3View'", CardView.class);
    target.card2View = Utils.findRequiredViewAsType(source, R.id.card_view2, "field 'card2View'", CardView.class);
    target.card1View = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'card1View'", CardView.class);

    // Colours are resolved once, at bind time, through ContextCompat, so the int fields hold fixed
    // colour values rather than resource ids.
    Context context = source.getContext();
    // upColor and downColor are the only non-view bindings, and unbind leaves them in place.
    target.upColor = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.downColor = ContextCompat.getColor(context, R.color.color_1dc576);
  }

  @Override
  public void unbind() {
    YesterdayReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind call throw at the check above.
    this.target = null;

    // After this, the activity no longer holds references to its views, so any later access to
    // these fields sees null.
    target.yesterdayRevenueView = null;
    target.revenueContrastView = null;
    target.revenueContrastUnitView = null;
    target.yesterdayVisitView = null;
    target.visitContrastView = null;
    target.visitContrastUnitView = null;
    target.commentNumView = null;
    target.waitRecommentView = null;
    target.badCommentView = null;
    target.allMedicineView = null;
    target.num1View = null;
    target.unit1View = null;
    target.medicine1View = null;
    target.num2View = null;
    target.unit2View = null;
    target.medicine2View = null;
    target.num3View = null;
    target.unit3View = null;
    target.medicine3View = null;
    target.num4View = null;
    target.unit4View = null;
    target.medicine4View = null;
    target.rlItem4View = null;
    target.line2View = null;
    target.llLayout1View = null;
    target.llLayout2View = null;
    target.rlItem2View = null;
    target.line1View = null;
    target.card4View = null;
    target.card3View = null;
    target.card2View = null;
    target.card1View = null;
  }
}

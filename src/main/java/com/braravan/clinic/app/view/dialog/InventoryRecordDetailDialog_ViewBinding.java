/*
 * Binds InventoryRecordDetailDialog's ten TextViews and its close icon for ButterKnife. The
 * constructor resolves each id in the source view into the dialog's fields and makes a close click
 * call onClick, which dismisses the dialog. unbind nulls the ten fields and detaches the close
 * listener, and it throws IllegalStateException if the binding was already cleared.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryRecordDetailDialog_ViewBinding implements Unbinder {
  private InventoryRecordDetailDialog target;

  /**
   * The only reference to the close icon, kept so unbind can remove its listener.
   */
  private View closeView;

  public InventoryRecordDetailDialog_ViewBinding(final InventoryRecordDetailDialog target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a TextView raises IllegalStateException naming the quoted
    // field, so the layout and the fields must stay in step.
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.tvMedicineSpecification = Utils.findRequiredViewAsType(source, R.id.tv_medicine_specification, "field 'tvMedicineSpecification'", TextView.class);
    target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'tvSellPrice'", TextView.class);
    target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_purchase_price, "field 'tvPurchasePrice'", TextView.class);
    target.tvBatchNum = Utils.findRequiredViewAsType(source, R.id.tv_batch_num, "field 'tvBatchNum'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.tvQuarterEndCounts = Utils.findRequiredViewAsType(source, R.id.tv_quarter_end_counts, "field 'tvQuarterEndCounts'", TextView.class);
    target.tvRealCounts = Utils.findRequiredViewAsType(source, R.id.tv_real_counts, "field 'tvRealCounts'", TextView.class);
    target.tvSellProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_sell_profit_loss, "field 'tvSellProfitLoss'", TextView.class);
    target.tvPurchaseProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_purchase_profit_loss, "field 'tvPurchaseProfitLoss'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // Further clicks are ignored until the main thread has handled this one, so a double tap calls
    // dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InventoryRecordDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.tvMedicineName = null;
    target.tvMedicineSpecification = null;
    target.tvSellPrice = null;
    target.tvPurchasePrice = null;
    target.tvBatchNum = null;
    target.tvValidDate = null;
    target.tvQuarterEndCounts = null;
    target.tvRealCounts = null;
    target.tvSellProfitLoss = null;
    target.tvPurchaseProfitLoss = null;

    // Removing the listener releases the anonymous class's hold on the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

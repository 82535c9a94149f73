/*
 * Shows the details of one inventory record in a modal dialog: goods name and package spec, two
 * prices, batch and valid date, two quantities with their unit, and two stock amounts. The bean is
 * handed in at construction and rendered once in onCreate by fillData. That happens after the
 * layout is set and ButterKnife has bound the fields. Inside the dialog, only the close icon
 * dismisses it.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.InventoryRecordDetailBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils2;

/**
 * 盘存记录详情
 */
public class InventoryRecordDetailDialog extends Dialog {
  @BindView(R.id.tv_medicine_name)
  TextView tvMedicineName;
  @BindView(R.id.tv_medicine_specification)
  TextView tvMedicineSpecification;
  @BindView(R.id.tv_sell_price)
  TextView tvSellPrice;
  @BindView(R.id.tv_purchase_price)
  TextView tvPurchasePrice;
  @BindView(R.id.tv_batch_num)
  TextView tvBatchNum;
  @BindView(R.id.tv_valid_date)
  TextView tvValidDate;
  @BindView(R.id.tv_quarter_end_counts)
  TextView tvQuarterEndCounts;
  @BindView(R.id.tv_real_counts)
  TextView tvRealCounts;
  @BindView(R.id.tv_sell_profit_loss)
  TextView tvSellProfitLoss;
  @BindView(R.id.tv_purchase_profit_loss)
  TextView tvPurchaseProfitLoss;

  /**
   * May be null; fillData then leaves every field showing the layout's own text.
   */
  private InventoryRecordDetailBean bean;

  public InventoryRecordDetailDialog(Context context, InventoryRecordDetailBean bean) {
    // The progress_dialog style supplies the window look; the bean is only stored here and is
    // rendered in onCreate.
    super(context, R.style.progress_dialog);
    this.bean = bean;
  }

  @OnClick(R.id.iv_close)
  public void onClick() {
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_inventory_record_detail);
    // Binding must follow setContentView because ButterKnife looks the views up in the dialog's
    // content.
    ButterKnife.bind(this);
    // Outside touches are ignored, so the dialog closes only through the close icon or the back
    // key.
    setCanceledOnTouchOutside(false);
    fillData();
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  private void fillData() {
    if (bean != null) {
        // StringUtils2.format is applied to every value that goes into a composite string below,
        // while name, spec, batch and valid date are set straight from the bean.
        String originQly = StringUtils2.format(bean.originQly);
        String actualQly = StringUtils2.format(bean.actualOly);
        String goodsDispenseUnitName = StringUtils2.format(bean.goodsDispenseUnitName);

        String drugRetailPrice = StringUtils2.format(bean.drugRetailPrice);
        String drugPurchasePrice = StringUtils2.format(bean.drugPurchasePrice);
        String retailStockPrice = StringUtils2.format(bean.retailStockPrice);
        String purchaseStockPrice = StringUtils2.format(bean.purchaseStockPrice);


      tvMedicineName.setText(bean.goodsName);
      tvMedicineSpecification.setText(bean.goodsPackageSpec);
      // Only the retail price also passes through MoneyUtils.toPlainNumber; the other three
      // amounts go into the inventory_money_yuan string as formatted.
      tvSellPrice.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_yuan, MoneyUtils.toPlainNumber(drugRetailPrice)));
      tvPurchasePrice.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_yuan, drugPurchasePrice));
      tvBatchNum.setText(bean.batchNum);
      tvValidDate.setText(bean.validDate);
      // Quantity and unit are joined with no space, so a quantity of "12" and a unit of "box" show
      // as "12box".
      tvQuarterEndCounts.setText(String.format("%s%s", originQly, goodsDispenseUnitName));
      tvRealCounts.setText(String.format("%s%s", actualQly, goodsDispenseUnitName));
      tvSellProfitLoss.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_yuan, retailStockPrice));
      tvPurchaseProfitLoss.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_yuan, purchaseStockPrice));
    }
  }
}

/*
 * Looks up each of StockInDrugItemView's views by id in the source view and assigns it to the
 * matching field. It also wires etPrice to onPriceTextChange through a TextWatcher whose only
 * active callback is afterTextChanged. priceView and priceTextWatcher are kept so unbind can
 * remove exactly that watcher, and unbind nulls the fields, detaches the watcher and throws if it
 * has already run.
 */
package com.braravan.clinic.app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class StockInDrugItemView_ViewBinding implements Unbinder {
  private StockInDrugItemView target;

  private View priceView;

  private TextWatcher priceTextWatcher;

  public StockInDrugItemView_ViewBinding(final StockInDrugItemView target, View source) {
    this.target = target;

    View view;
    target.ckbSelect = Utils.findRequiredViewAsType(source, R.id.ckb_select, "field 'ckbSelect'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.addCount = Utils.findRequiredViewAsType(source, R.id.add_count, "field 'addCount'", AddSubtractView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    // The view is fetched as a plain View because it serves both as the field and as the host of
    // the watcher; castView then checks that it is an EditText.
    view = Utils.findRequiredView(source, R.id.et_price, "field 'etPrice' and method 'onPriceTextChange'");
    target.etPrice = Utils.castView(view, R.id.et_price, "field 'etPrice'", EditText.class);
    priceView = view;
    // The before and on callbacks are empty, so only after-change events reach the view, matching
    // AFTER_TEXT_CHANGED.
    priceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The captured final target keeps receiving price edits until unbind removes this watcher.
        target.onPriceTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(priceTextWatcher);
    target.etBatch = Utils.findRequiredViewAsType(source, R.id.et_batch, "field 'etBatch'", EditText.class);
    target.tvInvalideDate = Utils.findRequiredViewAsType(source, R.id.tv_invalide_date, "field 'tvInvalideDate'", TextView.class);
  }

  @Override
  public void unbind() {
    StockInDrugItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.ckbSelect = null;
    target.tvName = null;
    target.tvUnit = null;
    target.addCount = null;
    target.tvPriceTip = null;
    target.etPrice = null;
    target.etBatch = null;
    target.tvInvalideDate = null;

    ((TextView) priceView).removeTextChangedListener(priceTextWatcher);
    priceTextWatcher = null;
    priceView = null;
  }
}

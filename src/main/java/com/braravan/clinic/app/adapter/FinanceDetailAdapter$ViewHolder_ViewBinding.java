/*
 * Looks up the income name, income value and header views of a finance row by id and stores them
 * in a FinanceDetailAdapter.ViewHolder. unbind sets the three fields and its own reference back to
 * null.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FinanceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinanceDetailAdapter.ViewHolder target;

  public FinanceDetailAdapter$ViewHolder_ViewBinding(FinanceDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view class throws with the field name, so item_finance_detail
    // must keep all three ids.
    target.IncomeName = Utils.findRequiredViewAsType(source, R.id.item_income_name, "field 'IncomeName'", TextView.class);
    target.IncomeValue = Utils.findRequiredViewAsType(source, R.id.item_income_value, "field 'IncomeValue'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FinanceDetailAdapter.ViewHolder target = this.target;
    // Throws on a second call, since the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IncomeName = null;
    target.IncomeValue = null;
    target.llHeader = null;
  }
}

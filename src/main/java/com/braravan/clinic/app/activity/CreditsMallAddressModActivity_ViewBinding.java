/*
 * Looks up each required view of the address edit screen in the given source view and stores it
 * into the matching activity field. Clicks on the address row and on the submit button are routed
 * to the activity's one onViewClicked handler, which receives the tapped view. The two clickable
 * views are also kept here so that unbind can detach their listeners. unbind clears every field
 * and can run only once per instance.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ItemView;
import com.braravan.clinic.app.widget.TitleBar;

public class CreditsMallAddressModActivity_ViewBinding implements Unbinder {
  private CreditsMallAddressModActivity target;

  /**
   * Held only so unbind can remove the click listener, since the activity's own address field is
   * cleared first.
   */
  private View addressView;

  private View submitView;

  public CreditsMallAddressModActivity_ViewBinding(final CreditsMallAddressModActivity target,
      View source) {
    this.target = target;

    View view;
    target.tbAppTitle = Utils.findRequiredViewAsType(source, R.id.tb_app_title, "field 'tbAppTitle'", TitleBar.class);
    target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", EditText.class);
    target.deliveryPhone = Utils.findRequiredViewAsType(source, R.id.delivery_phone, "field 'deliveryPhone'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names both the field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", ItemView.class);
    addressView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onViewClicked once. Both views share the handler, which tells them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.postalcode = Utils.findRequiredViewAsType(source, R.id.postalcode, "field 'postalcode'", EditText.class);
    target.addrDetail = Utils.findRequiredViewAsType(source, R.id.addr_detail, "field 'addrDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wordsNum = Utils.findRequiredViewAsType(source, R.id.words_num, "field 'wordsNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditsMallAddressModActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbAppTitle = null;
    target.deliveryName = null;
    target.deliveryPhone = null;
    target.address = null;
    target.postalcode = null;
    target.addrDetail = null;
    target.tvSubmit = null;
    target.wordsNum = null;

    addressView.setOnClickListener(null);
    addressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

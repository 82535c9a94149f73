/*
 * Attaches a CreditsSpendFragment to its layout. It stores the empty-data LinearLayout in a field
 * and routes clicks on btn_go_mall to the fragment's OnClick. unbind nulls the field and removes
 * the click listener, and calling it a second time throws IllegalStateException.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditsSpendFragment_ViewBinding implements Unbinder {
  private CreditsSpendFragment target;

  private View goMallView;

  public CreditsSpendFragment_ViewBinding(final CreditsSpendFragment target, View source) {
    this.target = target;

    target.m_llEmptyDataTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'm_llEmptyDataTips'", LinearLayout.class);
    goMallView = Utils.findRequiredView(source, R.id.btn_go_mall, "method 'OnClick'");
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so OnClick
    // runs once for a rapid double tap.
    goMallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreditsSpendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_llEmptyDataTips = null;

    // Removing the listener stops the button from calling into the fragment after unbind.
    goMallView.setOnClickListener(null);
    goMallView = null;
  }
}

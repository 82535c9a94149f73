/*
 * Connects StoreDetailActivity's four TextView fields to views found under the given root view and
 * sends clicks on the phone view to onViewClicked. The phone view is also kept in a field so that
 * unbind can remove its listener after clearing the activity's fields.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  private View telView;

  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.m_tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'm_tvStoreName'", TextView.class);
    target.m_tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'm_tvStoreAddress'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_store_tel, "field 'm_tvStoreTel' and method 'onViewClicked'");
    target.m_tvStoreTel = Utils.castView(view, R.id.tv_store_tel, "field 'm_tvStoreTel'", TextView.class);
    telView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens one call
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.m_tvStoreManager = Utils.findRequiredViewAsType(source, R.id.tv_store_manager, "field 'm_tvStoreManager'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_tvStoreName = null;
    target.m_tvStoreAddress = null;
    target.m_tvStoreTel = null;
    target.m_tvStoreManager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    telView.setOnClickListener(null);
    telView = null;
  }
}

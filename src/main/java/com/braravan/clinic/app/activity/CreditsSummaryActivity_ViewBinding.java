/*
 * Looks up the view pager, tab layout and app bar by id in the source view and stores them in the
 * CreditsSummaryActivity fields, then loads four strings from its resources. unbind clears only
 * the three view fields; the strings stay set.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditsSummaryActivity_ViewBinding implements Unbinder {
  private CreditsSummaryActivity target;

  public CreditsSummaryActivity_ViewBinding(CreditsSummaryActivity target, View source) {
    this.target = target;

    target.CreditsViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'CreditsViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTab'", TabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNumFen = res.getString(R.string.num_fen);
    target.creditsMall = res.getString(R.string.credits_mall);
    target.authorizationBinding = res.getString(R.string.authorization_binding);
    target.wltErrorMsg = res.getString(R.string.credit_wanlitong_error_msg);
  }

  @Override
  public void unbind() {
    CreditsSummaryActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CreditsViewPager = null;
    target.mTab = null;
    target.appBar = null;
  }
}

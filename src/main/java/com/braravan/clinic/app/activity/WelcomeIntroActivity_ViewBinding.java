/*
 * Wires a WelcomeIntroActivity: assigns the pager and dot container by id, attaches a debounced
 * listener on the back view that calls the activity's onClick, and converts dimension px20 to
 * pixels for pointMargin. unbind nulls the view fields, detaches the listener and clears its own
 * target, so a second call throws; pointMargin keeps its value.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class WelcomeIntroActivity_ViewBinding implements Unbinder {
  private WelcomeIntroActivity target;

  private View backView;

  /**
   * target is final because the anonymous click listener captures it.
   */
  public WelcomeIntroActivity_ViewBinding(final WelcomeIntroActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.dotLinearView = Utils.findRequiredViewAsType(source, R.id.selectedIconLayout, "field 'dotLinearView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    Context context = source.getContext();
    // getDimensionPixelSize rounds to whole pixels, and any non-zero size comes out as at least
    // one pixel.
    target.pointMargin = context.getResources().getDimensionPixelSize(R.dimen.px20);
  }

  @Override
  public void unbind() {
    WelcomeIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dotLinearView = null;

    // The listener is removed before backView is dropped, so the view no longer reaches the
    // activity through it.
    backView.setOnClickListener(null);
    backView = null;
  }
}

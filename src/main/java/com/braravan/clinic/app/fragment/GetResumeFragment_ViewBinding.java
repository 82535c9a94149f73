/*
 * Connects GetResumeFragment to its layout. Each of the three tab text views fills a fragment
 * field and gets a click listener that forwards to the fragment's OnClick. The underline, the
 * title bar and two resolved tab colors are also set. unbind nulls the fragment fields and
 * detaches the three listeners.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TitleBar;

/**
 * 接收简历
 */

public class GetResumeFragment_ViewBinding implements Unbinder {
  private GetResumeFragment target;

  /**
   * The tab views are kept here so unbind can remove their listeners after the fragment's own
   * fields are nulled.
   */
  private View notViewedView;
  private View interviewInvitedView;
  private View notFitView;

  public GetResumeFragment_ViewBinding(final GetResumeFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the same instance both fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_not_viewed, "field 'tvNotViewed' and method 'OnClick'");
    target.tvNotViewed = Utils.castView(view, R.id.tv_not_viewed, "field 'tvNotViewed'", TextView.class);
    notViewedView = view;
    // The listener is ButterKnife's debouncing kind, which drops rapid repeat clicks before they
    // reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interview_invited, "field 'tvInterviewInvited' and method 'OnClick'");
    target.tvInterviewInvited = Utils.castView(view, R.id.tv_interview_invited, "field 'tvInterviewInvited'", TextView.class);
    interviewInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_fit, "field 'tvNotFit' and method 'OnClick'");
    target.tvNotFit = Utils.castView(view, R.id.tv_not_fit, "field 'tvNotFit'", TextView.class);
    notFitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mUnderLine = Utils.findRequiredViewAsType(source, R.id.tab_underline, "field 'mUnderLine'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_app_title, "field 'mTitleBar'", TitleBar.class);

    // Colors are resolved once, with the source view's context, into plain int fields.
    Context context = source.getContext();
    target.mTabColor = ContextCompat.getColor(context, R.color.text_color_94);
    target.mTabColorSelect = ContextCompat.getColor(context, R.color.text_color_ff6602);
  }

  @Override
  public void unbind() {
    GetResumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotViewed = null;
    target.tvInterviewInvited = null;
    target.tvNotFit = null;
    target.mUnderLine = null;
    target.mTitleBar = null;

    // Removing the listeners stops the tab views from calling OnClick on a fragment whose views
    // are gone.
    notViewedView.setOnClickListener(null);
    notViewedView = null;
    interviewInvitedView.setOnClickListener(null);
    interviewInvitedView = null;
    notFitView.setOnClickListener(null);
    notFitView = null;
  }
}

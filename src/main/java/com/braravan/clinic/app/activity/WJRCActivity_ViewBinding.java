/*
 * Binds a WJRCActivity's views and resources from its inflated layout. Six views (three text
 * labels and three icons) are looked up by id and stored on the target. Three container layouts
 * get debounced click listeners that all forward to target.onClicked with the clicked view. Two
 * tab colours and six drawables are then resolved from the source's context. unbind clears the
 * view fields and detaches the three listeners but leaves the colours and drawables on the target;
 * it can run once, since a second call finds target null and throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class WJRCActivity_ViewBinding implements Unbinder {
  private WJRCActivity target;

  /**
   * Kept only so unbind can detach each container's click listener without looking the views up
   * again.
   */
  private View recruitmentLayoutView;
  private View receiveResumeLayoutView;
  private View searchLayoutView;

  public WJRCActivity_ViewBinding(WJRCActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.recruitmentView = Utils.findRequiredViewAsType(source, R.id.recruitment, "field 'recruitmentView'", TextView.class);
    target.rResumeView = Utils.findRequiredViewAsType(source, R.id.receive_resume, "field 'rResumeView'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", TextView.class);
    target.ivRecruitmentView = Utils.findRequiredViewAsType(source, R.id.iv_recruitment, "field 'ivRecruitmentView'", ImageView.class);
    target.ivrResumeView = Utils.findRequiredViewAsType(source, R.id.iv_receive_resume, "field 'ivrResumeView'", ImageView.class);
    target.ivSearchView = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearchView'", ImageView.class);
    // Clicks are taken on the containers, not the labels, and all three call the same onClicked,
    // so the target tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_recruitment, "method 'onClicked'");
    recruitmentLayoutView = view;
    // The debouncing base ignores further clicks until its posted reset runs, so a fast double tap
    // gives one onClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_resume, "method 'onClicked'");
    receiveResumeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClicked'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });

    // Colours and drawables resolve against the layout's own context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    target.mTabColor = ContextCompat.getColor(context, R.color.text_color_94);
    target.mTabColorSelect = ContextCompat.getColor(context, R.color.text_color_ff6602);
    target.mResumeRecieved = ContextCompat.getDrawable(context, R.drawable.icon_recruit);
    target.mResumeRecievedPress = ContextCompat.getDrawable(context, R.drawable.icon_recruit);
    target.mRecruitment = ContextCompat.getDrawable(context, R.drawable.icon_recruitment);
    target.mRecruitmentPress = ContextCompat.getDrawable(context, R.drawable.icon_recruitment_press);
    target.mResumeSearch = ContextCompat.getDrawable(context, R.drawable.icon_search);
    target.mResumeSearchPress = ContextCompat.getDrawable(context, R.drawable.icon_search_press);
  }

  @Override
  public void unbind() {
    WJRCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recruitmentView = null;
    target.rResumeView = null;
    target.searchView = null;
    target.ivRecruitmentView = null;
    target.ivrResumeView = null;
    target.ivSearchView = null;

    // Each listener is removed before its reference is dropped, so the container no longer holds
    // an anonymous listener that reaches the activity.
    recruitmentLayoutView.setOnClickListener(null);
    recruitmentLayoutView = null;
    receiveResumeLayoutView.setOnClickListener(null);
    receiveResumeLayoutView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}

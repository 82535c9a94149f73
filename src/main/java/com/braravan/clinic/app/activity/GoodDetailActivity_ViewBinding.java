/*
 * Connects GoodDetailActivity's view fields and its click handler to the views under a given root.
 * It looks each view up by id and casts it to the field's type. Three views share the activity's
 * onClick through debouncing listeners. unbind undoes all of this, and a second call throws.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AdView;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  private GoodDetailActivity target;
  
  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewExchange;
  
  private View viewMoreDes;
  
  private View viewMoreDetail;
  
  /**
   * The description strings name the field or method in the error raised when a required view is
   * missing or has the wrong type. Fields are assigned before any click listener can fire.
   */
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.av_goods_ad, "field 'mAdView'", AdView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point_value, "field 'mTvPoint'", TextView.class);
    target.mTvExNum = Utils.findRequiredViewAsType(source, R.id.tv_exchange_num, "field 'mTvExNum'", TextView.class);
    target.mTvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_detail, "field 'mTvGoodDetail'", TextView.class);
    // tv_more_detail is both a field and a click target, so one lookup serves both and the view is
    // kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_more_detail, "field 'mTvMoreDetail' and method 'onClick'");
    target.mTvMoreDetail = Utils.castView(view, R.id.tv_more_detail, "field 'mTvMoreDetail'", TextView.class);
    this.viewMoreDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mTvGoodDes = Utils.findRequiredViewAsType(source, R.id.tv_good_des, "field 'mTvGoodDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_des, "field 'mTvMoreDes' and method 'onClick'");
    target.mTvMoreDes = Utils.castView(view, R.id.tv_more_des, "field 'mTvMoreDes'", TextView.class);
    this.viewMoreDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mLlGoodDes = Utils.findRequiredViewAsType(source, R.id.ll_good_des, "field 'mLlGoodDes'", LinearLayout.class);
    target.mLlGoodDetail = Utils.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'mLlGoodDetail'", LinearLayout.class);
    target.mLineDes = Utils.findRequiredView(source, R.id.line_good_des, "field 'mLineDes'");
    target.mLineDetailBottom = Utils.findRequiredView(source, R.id.line_detail_bottom, "field 'mLineDetailBottom'");
    target.mLineDetailTop = Utils.findRequiredView(source, R.id.line_detail_top, "field 'mLineDetailTop'");
    // The exchange view has only a click binding and no field, so it is looked up just for its
    // listener.
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
    this.viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }
  
  /**
   * Clears target first, so a second call finds it null and throws. Listeners are removed so the
   * views no longer call back into the activity.
   */
  @Override
  public void unbind() {
    GoodDetailActivity target = this.target;
    if (target != null) {
      this.target = null;
      target.mAdView = null;
      target.mTvTitle = null;
      target.mTvMarketPrice = null;
      target.mTvPoint = null;
      target.mTvExNum = null;
      target.mTvGoodDetail = null;
      target.mTvMoreDetail = null;
      target.mTvGoodDes = null;
      target.mTvMoreDes = null;
      target.mLlGoodDes = null;
      target.mLlGoodDetail = null;
      target.mLineDes = null;
      target.mLineDetailBottom = null;
      target.mLineDetailTop = null;
      this.viewMoreDetail.setOnClickListener(null);
      this.viewMoreDetail = null;
      this.viewMoreDes.setOnClickListener(null);
      this.viewMoreDes = null;
      this.viewExchange.setOnClickListener(null);
      this.viewExchange = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}

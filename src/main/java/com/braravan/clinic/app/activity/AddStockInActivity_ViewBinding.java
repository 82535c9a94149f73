/*
 * Connects AddStockInActivity's annotated fields and its onViewClicked handler to the layout. The
 * constructor finds each view by id in source and assigns the ten fields. It gives the add, date,
 * way and supplier rows listeners that forward to onViewClicked. The header frame and checkbox are
 * bound as fields only, because the activity sets their listeners itself. unbind clears the fields
 * and the listeners, and it may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AddStockInActivity_ViewBinding implements Unbinder{
  private AddStockInActivity target;

  private View addView;

  private View dateView;

  private View wayView;

  private View applyView;

  public AddStockInActivity_ViewBinding(final AddStockInActivity target,View source){
    this.target=target;

    View view;
    target.llDrugs=Utils.findRequiredViewAsType(source,R.id.ll_drugs,"field 'llDrugs'",LinearLayout.class);
    target.tvDateValue=Utils.findRequiredViewAsType(source,R.id.tv_date_value,"field 'tvDateValue'",TextView.class);
    target.tvWayValue=Utils.findRequiredViewAsType(source,R.id.tv_way_value,"field 'tvWayValue'",TextView.class);
    target.tvApplyValue=Utils.findRequiredViewAsType(source,R.id.tv_apply_value,"field 'tvApplyValue'",TextView.class);
    target.tvReceiptValue=Utils.findRequiredViewAsType(source,R.id.tv_receipt_value,"field 'tvReceiptValue'",EditText.class);
    target.tvRemarkValue=Utils.findRequiredViewAsType(source,R.id.tv_remark_value,"field 'tvRemarkValue'",EditText.class);
    target.tvMoneyValue=Utils.findRequiredViewAsType(source,R.id.tv_money_value,"field 'tvMoneyValue'",TextView.class);
    // tv_add is both a field and a click target, so it is found once, cast to TextView, and kept
    // in addView for unbind.
    view=Utils.findRequiredView(source,R.id.tv_add,"field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd=Utils.castView(view,R.id.tv_add,"field 'tvAdd'",TextView.class);
    addView=view;
    // Butter Knife's DebouncingOnClickListener collapses rapid repeated taps into one call, so a
    // double tap opens the scan screen only once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    target.ckbSelect=Utils.findRequiredViewAsType(source,R.id.ckb_select,"field 'ckbSelect'",CheckBox.class);
    target.flCheck=Utils.findRequiredViewAsType(source,R.id.fl_check,"field 'flCheck'",FrameLayout.class);
    // The date, way and supplier rows have no fields. Their views are kept only so that unbind can
    // detach the listeners.
    view=Utils.findRequiredView(source,R.id.rl_date,"method 'onViewClicked'");
    dateView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    view=Utils.findRequiredView(source,R.id.rl_way,"method 'onViewClicked'");
    wayView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    view=Utils.findRequiredView(source,R.id.rl_apply,"method 'onViewClicked'");
    applyView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(){
    AddStockInActivity target=this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if(target==null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.llDrugs=null;
    target.tvDateValue=null;
    target.tvWayValue=null;
    target.tvApplyValue=null;
    target.tvReceiptValue=null;
    target.tvRemarkValue=null;
    target.tvMoneyValue=null;
    target.tvAdd=null;
    target.ckbSelect=null;
    target.flCheck=null;
    // Listeners are detached so the views stop referring to the activity through the forwarding
    // listeners.
    addView.setOnClickListener(null);
    addView=null;
    dateView.setOnClickListener(null);
    dateView=null;
    wayView.setOnClickListener(null);
    wayView=null;
    applyView.setOnClickListener(null);
    applyView=null;
  }
}

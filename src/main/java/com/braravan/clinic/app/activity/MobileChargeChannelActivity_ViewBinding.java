/*
 * Binds the payment channel screen's views into the activity and wires the confirm button to its
 * OnClick handler, failing at bind time if any id is missing. btn_confirm serves both as the
 * mButton field and as the click source, so one lookup feeds both. unbind nulls the fields,
 * detaches the listener, and throws if it is called twice.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MobileChargeChannelActivity_ViewBinding implements Unbinder {
  private MobileChargeChannelActivity target;

  private View confirmView;

  public MobileChargeChannelActivity_ViewBinding(MobileChargeChannelActivity target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", ListView.class);
    target.mFooterInfo = Utils.findRequiredViewAsType(source, R.id.tv_footer_info, "field 'mFooterInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mButton' and method 'OnClick'");
    // castView checks the view already found against Button instead of looking it up again.
    target.mButton = Utils.castView(view, R.id.btn_confirm, "field 'mButton'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // mContent and vBLine are typed as plain View, so no class check is applied to them.
    target.mContent = Utils.findRequiredView(source, R.id.sv_content, "field 'mContent'");
    target.vBLine = Utils.findRequiredView(source, R.id.v_b_line, "field 'vBLine'");
  }

  @Override
  public void unbind() {
    MobileChargeChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mFooterInfo = null;
    target.mButton = null;
    target.mContent = null;
    target.vBLine = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

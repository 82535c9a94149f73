/*
 * Attaches a MsgActivity to its layout. The constructor fills the list, bottom bar and divider
 * fields, binds both bottom buttons as fields and click targets, and resolves the two
 * delete-button colours. Both buttons forward to the same onClicked(View), which tells them apart
 * by id. unbind clears the view fields and both click listeners, and throws if it is called twice.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View bottomLeftView;

  private View bottomRightView;

  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'mMsgListView'", PullToRefreshListView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Kept as a plain View, so no type cast is needed.
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    // One lookup serves both the allMsges field and the click binding; castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.bottom_left, "field 'allMsges' and method 'onClicked'");
    target.allMsges = Utils.castView(view, R.id.bottom_left, "field 'allMsges'", TextView.class);
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_right, "field 'deleteMsg' and method 'onClicked'");
    target.deleteMsg = Utils.castView(view, R.id.bottom_right, "field 'deleteMsg'", TextView.class);
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The colours are resolved once here, from the layout's context, into int fields that unbind
    // leaves as they are.
    Context context = source.getContext();
    target.deleteColor = ContextCompat.getColor(context, R.color.color_ff0000);
    target.deleteDisColor = ContextCompat.getColor(context, R.color.common_border_line);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgListView = null;
    target.llBottom = null;
    target.vBottomLine = null;
    target.allMsges = null;
    target.deleteMsg = null;

    // The listeners are detached through the kept references because the target's own fields are
    // already null at this point.
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
  }
}

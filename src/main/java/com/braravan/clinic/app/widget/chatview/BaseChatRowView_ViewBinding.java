/*
 * Assigns BaseChatRowView's annotated fields from views found in the inflated row, wires click
 * listeners to its handler methods, and undoes all of this in unbind. Each lookup requires the
 * view to exist with the stated type and fails with a message naming the field otherwise. The
 * three clickable views are kept so unbind can remove their listeners. unbind works only once.
 */
package com.braravan.clinic.app.widget.chatview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class BaseChatRowView_ViewBinding implements Unbinder {
  private BaseChatRowView target;

  private View headerImgView;
  private View contentView;
  private View msgErrorView;

  public BaseChatRowView_ViewBinding(final BaseChatRowView target, View source) {
    this.target = target;

    View view;
    target.mTimeStampTxt = Utils.findRequiredViewAsType(source, R.id.time_stamp_txt, "field 'mTimeStampTxt'", TextView.class);
    target.mNmaeTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNmaeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_img, "field 'mHeaderImg' and method 'onClick'");
    target.mHeaderImg = Utils.castView(view, R.id.header_img, "field 'mHeaderImg'", ImageView.class);
    headerImgView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one. Both
    // the avatar and the content route to onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView' and method 'onClick'");
    target.mContentView = Utils.castView(view, R.id.content_view, "field 'mContentView'", RelativeLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_error, "field 'mMsgErrorImg' and method 'cilck'");
    target.mMsgErrorImg = Utils.castView(view, R.id.msg_error, "field 'mMsgErrorImg'", ImageView.class);
    msgErrorView = view;
    // The error icon routes to cilck, the resend handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseChatRowView target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeStampTxt = null;
    target.mNmaeTxt = null;
    target.mHeaderImg = null;
    target.mContentView = null;
    target.mMsgErrorImg = null;
    target.mProgressBar = null;

    headerImgView.setOnClickListener(null);
    headerImgView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    msgErrorView.setOnClickListener(null);
    msgErrorView = null;
  }
}

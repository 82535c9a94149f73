/*
 * Binds the root layout of SelectPhotoMvpActivity and wires the gallery, camera and cancel views
 * to its single onClick(View). That method tells the three apart by view id. Each listener
 * debounces rapid repeat taps. unbind clears the field and detaches all three listeners, and fails
 * if it is called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SelectPhotoMvpActivity_ViewBinding implements Unbinder {
  private SelectPhotoMvpActivity target;

  private View viewSelectFromGallery;
  private View viewTakePicture;
  private View viewEditCancel;

  public SelectPhotoMvpActivity_ViewBinding(final SelectPhotoMvpActivity target, View source) {
    this.target = target;

    View view;
    target.llSelectRoot = Utils.findRequiredViewAsType(source, R.id.ll_select_root, "field 'llSelectRoot'", LinearLayout.class);
    // Each view passes itself as v, so onClick can branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_select_from_gallery, "method 'onClick'");
    viewSelectFromGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_picture, "method 'onClick'");
    viewTakePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_cancel, "method 'onClick'");
    viewEditCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPhotoMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.llSelectRoot = null;

    // Each listener holds the activity, so detaching it releases that reference from the view.
    viewSelectFromGallery.setOnClickListener(null);
    viewSelectFromGallery = null;
    viewTakePicture.setOnClickListener(null);
    viewTakePicture = null;
    viewEditCancel.setOnClickListener(null);
    viewEditCancel = null;
  }
}

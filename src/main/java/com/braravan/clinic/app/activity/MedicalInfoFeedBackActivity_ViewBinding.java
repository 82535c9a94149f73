/*
 * Binds the feedback screen's five views into the activity and routes taps on the submit label to
 * OnClick through a debouncing listener. unbind undoes both, clearing the fields and detaching the
 * listener.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicalInfoFeedBackActivity_ViewBinding implements Unbinder {
  private MedicalInfoFeedBackActivity target;

  private View submitView;

  public MedicalInfoFeedBackActivity_ViewBinding(final MedicalInfoFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.photosGridview = Utils.findRequiredViewAsType(source, R.id.photos_gridview, "field 'photosGridview'", GridView.class);
    // The view is looked up once as a plain view, so the same instance serves as the field, the
    // click source and the reference that unbind later detaches.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTiaoma = Utils.findRequiredViewAsType(source, R.id.tv_tiaoma, "field 'tvTiaoma'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicalInfoFeedBackActivity target = this.target;
    // The first unbind sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.photosGridview = null;
    target.tvSubmit = null;
    target.tvTiaoma = null;
    target.tvName = null;

    // Detaching the listener stops the view from calling into the unbound activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Binds StartPageActivity with Butterknife: the constructor finds the counter text and the banner
 * image, stores them in loadTime and imageView and sends clicks on either view to onClicked;
 * unbind clears the fields and both listeners.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  private View viewLoadTime;

  private View viewImagePage;

  public StartPageActivity_ViewBinding(final StartPageActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the id; the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.loading_time, "field 'loadTime' and method 'onClicked'");
    target.loadTime = Utils.castView(view, R.id.loading_time, "field 'loadTime'", TextView.class);
    viewLoadTime = view;
    // The debouncing listener drops a click that follows another before it has been handled, so a
    // double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_page, "field 'imageView' and method 'onClicked'");
    target.imageView = Utils.castView(view, R.id.image_page, "field 'imageView'", ImageView.class);
    viewImagePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartPageActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadTime = null;
    target.imageView = null;

    // The listeners are removed so the views no longer reach the activity.
    viewLoadTime.setOnClickListener(null);
    viewLoadTime = null;
    viewImagePage.setOnClickListener(null);
    viewImagePage = null;
  }
}

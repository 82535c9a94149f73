/*
 * Connects HealthProductActivity's annotated fields to views found under a root view, and undoes
 * that wiring. The constructor looks up each required view by id, casts it to the field's type,
 * and routes both "check all" labels to target.onClick through debouncing listeners. It keeps
 * those two label views in its own fields so unbind can detach their listeners after the target's
 * fields are nulled. It also loads the product drawable from the root view's context. unbind can
 * succeed once: it clears target, nulls the view fields and removes the listeners, and a second
 * call throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class HealthProductActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private HealthProductActivity target;

  /**
   * Own reference to the intro label, so unbind can remove its listener independently of
   * target.tvIntroCheckAll.
   */
  private View viewIntroCheckAll;

  private View viewUsingCheckAll;

  public HealthProductActivity_ViewBinding(final HealthProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description in its message when the id is
    // missing or the view has another type.
    target.ivHealthProduct = Utils.findRequiredViewAsType(source, R.id.iv_health_product, "field 'ivHealthProduct'", ImageView.class);
    target.ivProductPoster = Utils.findRequiredViewAsType(source, R.id.iv_product_poster, "field 'ivProductPoster'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductStyle = Utils.findRequiredViewAsType(source, R.id.tv_product_style, "field 'tvProductStyle'", TextView.class);
    target.tvInventoryCount = Utils.findRequiredViewAsType(source, R.id.tv_inventory_count, "field 'tvInventoryCount'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.tvIntroContent = Utils.findRequiredViewAsType(source, R.id.tv_intro_content, "field 'tvIntroContent'", TextView.class);
    // Found and cast in two steps because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_intro_check_all, "field 'tvIntroCheckAll' and method 'onClick'");
    target.tvIntroCheckAll = Utils.castView(view, R.id.tv_intro_check_all, "field 'tvIntroCheckAll'", TextView.class);
    viewIntroCheckAll = view;
    // The debouncing listener ignores clicks that arrive before it re-enables, so a quick double
    // tap toggles the section only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUsingContent = Utils.findRequiredViewAsType(source, R.id.tv_using_content, "field 'tvUsingContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_using_check_all, "field 'tvUsingCheckAll' and method 'onClick'");
    target.tvUsingCheckAll = Utils.castView(view, R.id.tv_using_check_all, "field 'tvUsingCheckAll'", TextView.class);
    viewUsingCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tvServiceContent'", TextView.class);

    // Resolved from the root view's context; unbind does not clear this field, and the activity's
    // onDestroy releases it instead.
    target.hpDrawable = ContextCompat.getDrawable(source.getContext(), R.drawable.iv_health_product);
  }

  @Override
  public void unbind() {
    HealthProductActivity target = this.target;
    // Guards against a second unbind; target is captured locally before the field is nulled so the
    // view fields can still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHealthProduct = null;
    target.ivProductPoster = null;
    target.tvProductName = null;
    target.tvProductStyle = null;
    target.tvInventoryCount = null;
    target.tvValidDate = null;
    target.tvIntroContent = null;
    target.tvIntroCheckAll = null;
    target.tvUsingContent = null;
    target.tvUsingCheckAll = null;
    target.tvServiceContent = null;

    // Listeners are removed through the stored views, since the target's label fields were nulled
    // just above.
    viewIntroCheckAll.setOnClickListener(null);
    viewIntroCheckAll = null;
    viewUsingCheckAll.setOnClickListener(null);
    viewUsingCheckAll = null;
  }
}

/*
 * ButterKnife binding for AddAttendanceGroupItemfActivity. It looks up the empty tip, staff list
 * and select-all image by id, assigns them to the activity's fields, and routes list item clicks
 * to onItemClick and both button clicks to onClick. It also reads two dimension resources as pixel
 * sizes. unbind clears the fields and listeners and throws if called a second time.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.PinnedSectionListView;

public class AddAttendanceGroupItemfActivity_ViewBinding implements Unbinder {
  private AddAttendanceGroupItemfActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity fields
   * are nulled.
   */
  private View viewSlvClinicStaff;

  private View viewCivSelect;

  private View viewBtnSure;

  public AddAttendanceGroupItemfActivity_ViewBinding(final AddAttendanceGroupItemfActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The description string goes into that error message.
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slv_clinic_staff, "field 'slvClinicStaff' and method 'onItemClick'");
    target.slvClinicStaff = Utils.castView(view, R.id.slv_clinic_staff, "field 'slvClinicStaff'", PinnedSectionListView.class);
    viewSlvClinicStaff = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_select, "field 'mSelectAllImg' and method 'onClick'");
    target.mSelectAllImg = Utils.castView(view, R.id.civ_select, "field 'mSelectAllImg'", ImageView.class);
    viewCivSelect = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_sure has no field in the activity; it is bound only to onClick, which tells it apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // getDimensionPixelSize converts each dimension to whole pixels for the current display.
    Resources res = source.getContext().getResources();
    target.redViewWidth = res.getDimensionPixelSize(R.dimen.px50);
    target.redViewHeight = res.getDimensionPixelSize(R.dimen.px34);
  }

  @Override
  public void unbind() {
    AddAttendanceGroupItemfActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyTip = null;
    target.slvClinicStaff = null;
    target.mSelectAllImg = null;

    ((AdapterView<?>) viewSlvClinicStaff).setOnItemClickListener(null);
    viewSlvClinicStaff = null;
    viewCivSelect.setOnClickListener(null);
    viewCivSelect = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}

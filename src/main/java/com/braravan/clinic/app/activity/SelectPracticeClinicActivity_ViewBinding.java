/*
 * Binds the nine views and four strings of SelectPracticeClinicActivity from the given root view.
 * It routes clicks on the practice row, the change link and the apply button to onClicked, each
 * through a debouncing listener. The strings are read from resources once, at bind time. unbind
 * nulls the nine view fields and detaches the three listeners but leaves the strings set. A second
 * unbind fails because target has already been cleared.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SelectPracticeClinicActivity_ViewBinding implements Unbinder {
  private SelectPracticeClinicActivity target;

  /**
   * These three views are kept so unbind can remove their listeners.
   */
  private View viewPracticeClinic;
  private View viewChangeRelativeClinic;
  private View viewApplyRelationClinic;

  public SelectPracticeClinicActivity_ViewBinding(final SelectPracticeClinicActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails, citing the quoted field and method, if the layout lacks this id.
    // castView then checks that the view really is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_practice_clinic, "field 'mRlPracticeClinic' and method 'onClicked'");
    target.mRlPracticeClinic = Utils.castView(view, R.id.rl_practice_clinic, "field 'mRlPracticeClinic'", RelativeLayout.class);
    viewPracticeClinic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // These views are bound for reading and updating only; they get no listener.
    target.mRlSelectRc = Utils.findRequiredViewAsType(source, R.id.rl_selected_relation_clinic, "field 'mRlSelectRc'", RelativeLayout.class);
    target.mTvPracticeClinic = Utils.findRequiredViewAsType(source, R.id.tv_practice_clinic, "field 'mTvPracticeClinic'", TextView.class);
    target.mTvPracticeClinicContent = Utils.findRequiredViewAsType(source, R.id.tv_practice_clinic_context, "field 'mTvPracticeClinicContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_relative_clinic, "field 'mTvChangeRc' and method 'onClicked'");
    target.mTvChangeRc = Utils.castView(view, R.id.tv_change_relative_clinic, "field 'mTvChangeRc'", TextView.class);
    viewChangeRelativeClinic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mTvRc = Utils.findRequiredViewAsType(source, R.id.tv_relative_clinic, "field 'mTvRc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_relation_clinic, "field 'mApplyRelativeClinic' and method 'onClicked'");
    target.mApplyRelativeClinic = Utils.castView(view, R.id.apply_relation_clinic, "field 'mApplyRelativeClinic'", Button.class);
    viewApplyRelationClinic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mLLOther = Utils.findRequiredViewAsType(source, R.id.ll_relative_clinic, "field 'mLLOther'", LinearLayout.class);
    target.mPracticeClinicEdit = Utils.findRequiredViewAsType(source, R.id.edt_practice_clinic, "field 'mPracticeClinicEdit'", EditText.class);
    // The strings come from the resources of the source view's context, so they match the
    // configuration in force when binding happened.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strComplete = res.getString(R.string.complete);
    target.strBeenRc = res.getString(R.string.been_relation_clinic);
    target.strPhoneManagerHint = res.getString(R.string.pls_input_phone_for_clinic_manager);
    target.strOtherClinicHint = res.getString(R.string.other_clinic_hint);
  }

  @Override
  public void unbind() {
    SelectPracticeClinicActivity target = this.target;
    // Clearing target before anything else makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the bound strings keep their values.
    target.mRlPracticeClinic = null;
    target.mRlSelectRc = null;
    target.mTvPracticeClinic = null;
    target.mTvPracticeClinicContent = null;
    target.mTvChangeRc = null;
    target.mTvRc = null;
    target.mApplyRelativeClinic = null;
    target.mLLOther = null;
    target.mPracticeClinicEdit = null;

    // Each listener captured the activity, so detaching them drops the views' references to it.
    viewPracticeClinic.setOnClickListener(null);
    viewPracticeClinic = null;
    viewChangeRelativeClinic.setOnClickListener(null);
    viewChangeRelativeClinic = null;
    viewApplyRelationClinic.setOnClickListener(null);
    viewApplyRelationClinic = null;
  }
}

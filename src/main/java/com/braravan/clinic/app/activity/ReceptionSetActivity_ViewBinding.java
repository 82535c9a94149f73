/*
 * Wires ReceptionSetActivity's fields and handlers to the views under a given source view, using
 * ButterKnife's helpers. The constructor looks up each required view, stores it in the matching
 * activity field and, for the sixteen fixed checkboxes, installs a listener that forwards to the
 * activity's single onCheckedChanged. The save button gets a debouncing click listener that calls
 * onViewClicked. It keeps its own references to every view it gave a listener, so unbind can
 * detach those listeners, clear the activity's fields and refuse a second call. The inflated
 * recipe checkboxes are not handled here; they get the activity's own CheckChangeListener.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ReceptionSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ReceptionSetActivity target;

  /**
   * These references exist only so unbind can remove the listeners; the plain layout containers
   * get no listener and are not kept.
   */
  private View cbPhoneView;
  private View cbAddrView;
  private View cbDefaultWnView;
  private View cbDefaultTcmView;
  private View cbDefaultDentalView;
  private View cbAddPhotoWnView;
  private View cbAddPhotoTcmView;
  private View cbAddPhotoDentalView;
  private View cbAllergyHistoryView;
  private View cbPastHistoryView;
  private View cbSymptomWnView;
  private View cbHistoryIllView;
  private View cbSymptomTcmView;
  private View cbAssistExaminationView;
  private View cbTreatMethodView;
  private View cbSymptomDentalView;
  private View saveButtonView;

  /**
   * Every lookup is required, so a layout lacking any of these ids or holding a view of the wrong
   * type makes construction fail before any listener is set on the later views.
   */
  public ReceptionSetActivity_ViewBinding(final ReceptionSetActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent under source, the lookup throws an exception whose message includes this
    // description, naming both the field and the handler that need the view.
    view = Utils.findRequiredView(source, R.id.cb_phone, "field 'cbPhone' and method 'onCheckedChanged'");
    // Checks the found view is a CheckBox before assigning it; a different view type throws here
    // instead of failing later in the activity.
    target.cbPhone = Utils.castView(view, R.id.cb_phone, "field 'cbPhone'", CheckBox.class);
    // Saved so unbind can later call setOnCheckedChangeListener(null) on this same view.
    cbPhoneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Every fixed checkbox forwards to the same activity method, which tells them apart by
      // getId; this also fires for programmatic setChecked calls such as those in bindCheckStates.
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_addr, "field 'cbAddr' and method 'onCheckedChanged'");
    target.cbAddr = Utils.castView(view, R.id.cb_addr, "field 'cbAddr'", CheckBox.class);
    cbAddrView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Layout containers are looked up and cast in one call because they need no listener; only the
    // activity field holds them.
    target.llCheckModel = Utils.findRequiredViewAsType(source, R.id.ll_check_model, "field 'llCheckModel'", LinearLayout.class);
    target.llWestern = Utils.findRequiredViewAsType(source, R.id.ll_western, "field 'llWestern'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_default_western, "field 'cbDefaultWn' and method 'onCheckedChanged'");
    target.cbDefaultWn = Utils.castView(view, R.id.cb_default_western, "field 'cbDefaultWn'", CheckBox.class);
    cbDefaultWnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_past_history, "field 'cbPastHistory' and method 'onCheckedChanged'");
    target.cbPastHistory = Utils.castView(view, R.id.cb_past_history, "field 'cbPastHistory'", CheckBox.class);
    cbPastHistoryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_allergy_history, "field 'cbAllergyHistory' and method 'onCheckedChanged'");
    target.cbAllergyHistory = Utils.castView(view, R.id.cb_allergy_history, "field 'cbAllergyHistory'", CheckBox.class);
    cbAllergyHistoryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_symptom_wn, "field 'cbSymptomWn' and method 'onCheckedChanged'");
    target.cbSymptomWn = Utils.castView(view, R.id.cb_symptom_wn, "field 'cbSymptomWn'", CheckBox.class);
    cbSymptomWnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_add_photo_wn, "field 'cbAddPhotoWn' and method 'onCheckedChanged'");
    target.cbAddPhotoWn = Utils.castView(view, R.id.cb_add_photo_wn, "field 'cbAddPhotoWn'", CheckBox.class);
    cbAddPhotoWnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Section containers are toggled by showSections according to the bean's visibility flags.
    target.llTcm = Utils.findRequiredViewAsType(source, R.id.ll_tcm, "field 'llTcm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_default_tcm, "field 'cbDefaultTcm' and method 'onCheckedChanged'");
    target.cbDefaultTcm = Utils.castView(view, R.id.cb_default_tcm, "field 'cbDefaultTcm'", CheckBox.class);
    cbDefaultTcmView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_symptom_tcm, "field 'cbSymptomTcm' and method 'onCheckedChanged'");
    target.cbSymptomTcm = Utils.castView(view, R.id.cb_symptom_tcm, "field 'cbSymptomTcm'", CheckBox.class);
    cbSymptomTcmView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_assist_examination, "field 'cbAssistExamination' and method 'onCheckedChanged'");
    target.cbAssistExamination = Utils.castView(view, R.id.cb_assist_examination, "field 'cbAssistExamination'", CheckBox.class);
    cbAssistExaminationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_treat_method, "field 'cbTreatMethod' and method 'onCheckedChanged'");
    target.cbTreatMethod = Utils.castView(view, R.id.cb_treat_method, "field 'cbTreatMethod'", CheckBox.class);
    cbTreatMethodView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_add_photo_tcm, "field 'cbAddPhotoTcm' and method 'onCheckedChanged'");
    target.cbAddPhotoTcm = Utils.castView(view, R.id.cb_add_photo_tcm, "field 'cbAddPhotoTcm'", CheckBox.class);
    cbAddPhotoTcmView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_history_ill, "field 'cbHistoryIllTCM' and method 'onCheckedChanged'");
    target.cbHistoryIllTCM = Utils.castView(view, R.id.cb_history_ill, "field 'cbHistoryIllTCM'", CheckBox.class);
    cbHistoryIllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.llDental = Utils.findRequiredViewAsType(source, R.id.ll_dental, "field 'llDental'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_default_dental, "field 'cbDefaultDental' and method 'onCheckedChanged'");
    target.cbDefaultDental = Utils.castView(view, R.id.cb_default_dental, "field 'cbDefaultDental'", CheckBox.class);
    cbDefaultDentalView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_symptom_dental, "field 'cbSymptomDental' and method 'onCheckedChanged'");
    target.cbSymptomDental = Utils.castView(view, R.id.cb_symptom_dental, "field 'cbSymptomDental'", CheckBox.class);
    cbSymptomDentalView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_add_photo_dental, "field 'cbAddPhotoDental' and method 'onCheckedChanged'");
    target.cbAddPhotoDental = Utils.castView(view, R.id.cb_add_photo_dental, "field 'cbAddPhotoDental'", CheckBox.class);
    cbAddPhotoDentalView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The two recipe rows and five recipe slots start empty here; addRecipeCheckboxes later adds
    // inflated checkboxes to the slots and sets the rows' visibility.
    target.llContainerFirst = Utils.findRequiredViewAsType(source, R.id.ll_container_first, "field 'llContainerFirst'", LinearLayout.class);
    target.llContainerSecond = Utils.findRequiredViewAsType(source, R.id.ll_container_second, "field 'llContainerSecond'", LinearLayout.class);
    target.llFirstRecipe = Utils.findRequiredViewAsType(source, R.id.ll_first_recipe, "field 'llFirstRecipe'", LinearLayout.class);
    target.llSecondRecipe = Utils.findRequiredViewAsType(source, R.id.ll_second_recipe, "field 'llSecondRecipe'", LinearLayout.class);
    target.llThirdRecipe = Utils.findRequiredViewAsType(source, R.id.ll_third_recipe, "field 'llThirdRecipe'", LinearLayout.class);
    target.llFourthRecipe = Utils.findRequiredViewAsType(source, R.id.ll_fourth_recipe, "field 'llFourthRecipe'", LinearLayout.class);
    target.llToothCheck = Utils.findRequiredViewAsType(source, R.id.ll_tooth_check, "field 'llToothCheck'", LinearLayout.class);
    // The save button has no activity field; the view is found only to attach the click handler
    // and is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveButtonView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so a quick double tap saves and posts the event only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared first while the fields are still reachable
    // through the local.
    ReceptionSetActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so unbind counts as done even if a later step throws.
    this.target = null;

    // After this the activity's bound fields are null, so any later use of them, such as initData
    // running again, would hit a NullPointerException.
    target.cbPhone = null;
    target.cbAddr = null;
    target.llCheckModel = null;
    target.llWestern = null;
    target.cbDefaultWn = null;
    target.cbPastHistory = null;
    target.cbAllergyHistory = null;
    target.cbSymptomWn = null;
    target.cbAddPhotoWn = null;
    target.llTcm = null;
    target.cbDefaultTcm = null;
    target.cbSymptomTcm = null;
    target.cbAssistExamination = null;
    target.cbTreatMethod = null;
    target.cbAddPhotoTcm = null;
    target.cbHistoryIllTCM = null;
    target.llDental = null;
    target.cbDefaultDental = null;
    target.cbSymptomDental = null;
    target.cbAddPhotoDental = null;
    target.llContainerFirst = null;
    target.llContainerSecond = null;
    target.llFirstRecipe = null;
    target.llSecondRecipe = null;
    target.llThirdRecipe = null;
    target.llFourthRecipe = null;
    target.llToothCheck = null;

    ((CompoundButton) cbPhoneView).setOnCheckedChangeListener(null);
    // Removing the listener stops later check changes on this view from calling back into the
    // released activity, and nulling the reference lets the view be collected.
    cbPhoneView = null;
    ((CompoundButton) cbAddrView).setOnCheckedChangeListener(null);
    cbAddrView = null;
    ((CompoundButton) cbDefaultWnView).setOnCheckedChangeListener(null);
    cbDefaultWnView = null;
    ((CompoundButton) cbPastHistoryView).setOnCheckedChangeListener(null);
    cbPastHistoryView = null;
    ((CompoundButton) cbAllergyHistoryView).setOnCheckedChangeListener(null);
    cbAllergyHistoryView = null;
    ((CompoundButton) cbSymptomWnView).setOnCheckedChangeListener(null);
    cbSymptomWnView = null;
    ((CompoundButton) cbAddPhotoWnView).setOnCheckedChangeListener(null);
    cbAddPhotoWnView = null;
    ((CompoundButton) cbDefaultTcmView).setOnCheckedChangeListener(null);
    cbDefaultTcmView = null;
    ((CompoundButton) cbSymptomTcmView).setOnCheckedChangeListener(null);
    cbSymptomTcmView = null;
    ((CompoundButton) cbAssistExaminationView).setOnCheckedChangeListener(null);
    cbAssistExaminationView = null;
    ((CompoundButton) cbTreatMethodView).setOnCheckedChangeListener(null);
    cbTreatMethodView = null;
    ((CompoundButton) cbAddPhotoTcmView).setOnCheckedChangeListener(null);
    cbAddPhotoTcmView = null;
    ((CompoundButton) cbHistoryIllView).setOnCheckedChangeListener(null);
    cbHistoryIllView = null;
    ((CompoundButton) cbDefaultDentalView).setOnCheckedChangeListener(null);
    cbDefaultDentalView = null;
    ((CompoundButton) cbSymptomDentalView).setOnCheckedChangeListener(null);
    cbSymptomDentalView = null;
    ((CompoundButton) cbAddPhotoDentalView).setOnCheckedChangeListener(null);
    cbAddPhotoDentalView = null;
    // Detaching the click listener ends any call to onViewClicked from this button; the reference
    // is then dropped like the checkbox views.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}

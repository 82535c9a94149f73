/*
 * Connects the medical-record fragment to its inflated layout by copying each view into the
 * fragment's fields, and sends clicks on five voice icons to the fragment's single onViewClicked
 * method. The constructor does all lookups and listener setup in one pass over the source view.
 * unbind reverses that work: it clears the fragment fields and detaches each icon's listener. It
 * may be called only once. The five private view fields exist only so unbind can still reach the
 * icons after the fragment's own fields have been cleared.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.ixtatro.ninegrid.NineGridView;

public class PatientReceptionMedicalFragment_ViewBinding implements Unbinder {
  private PatientReceptionMedicalFragment target;

  /**
   * These five fields hold the icon views that were given click listeners. They are assigned only
   * in the constructor and read only by unbind, which detaches each listener.
   */
  private View voiceZhusuView;

  private View voiceDiagnosView;

  private View voiceJwsView;

  private View voiceGmsView;

  private View voiceXbsView;

  /**
   * Looks up each of the twenty-one views by id in source and assigns it to the fragment field of
   * the matching name. A missing id or a wrong view class makes the lookup throw, and the message
   * includes the quoted field text, so the layout must contain every id used here.
   */
  public PatientReceptionMedicalFragment_ViewBinding(final PatientReceptionMedicalFragment target,
      View source) {
    this.target = target;

    target.tvZs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZs'", TextView.class);
    target.etZhusu = Utils.findRequiredViewAsType(source, R.id.et_zhusu, "field 'etZhusu'", EditText.class);
    View view;
    // The icon is first fetched as a plain View so that one reference can be both cast into the
    // typed field and kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.iv_voice_zhusu, "field 'ivVoiceZhusu' and method 'onViewClicked'");
    target.ivVoiceZhusu = Utils.castView(view, R.id.iv_voice_zhusu, "field 'ivVoiceZhusu'", ImageView.class);
    voiceZhusuView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. All five icons
    // forward to the same onViewClicked, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llZs = Utils.findRequiredViewAsType(source, R.id.ll_zs, "field 'llZs'", LinearLayout.class);
    target.tvZd = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZd'", TextView.class);
    target.etDiagnos = Utils.findRequiredViewAsType(source, R.id.et_diagnos, "field 'etDiagnos'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_diagnos, "field 'ivVoiceDiagnos' and method 'onViewClicked'");
    target.ivVoiceDiagnos = Utils.castView(view, R.id.iv_voice_diagnos, "field 'ivVoiceDiagnos'", ImageView.class);
    voiceDiagnosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llZd = Utils.findRequiredViewAsType(source, R.id.ll_zd, "field 'llZd'", LinearLayout.class);
    target.tvJws = Utils.findRequiredViewAsType(source, R.id.tv_jws, "field 'tvJws'", TextView.class);
    target.etJws = Utils.findRequiredViewAsType(source, R.id.et_jws, "field 'etJws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_jws, "field 'ivVoiceJws' and method 'onViewClicked'");
    target.ivVoiceJws = Utils.castView(view, R.id.iv_voice_jws, "field 'ivVoiceJws'", ImageView.class);
    voiceJwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llJws = Utils.findRequiredViewAsType(source, R.id.ll_jws, "field 'llJws'", LinearLayout.class);
    target.tvGms = Utils.findRequiredViewAsType(source, R.id.tv_gms, "field 'tvGms'", TextView.class);
    target.etGms = Utils.findRequiredViewAsType(source, R.id.et_gms, "field 'etGms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_gms, "field 'ivVoiceGms' and method 'onViewClicked'");
    target.ivVoiceGms = Utils.castView(view, R.id.iv_voice_gms, "field 'ivVoiceGms'", ImageView.class);
    voiceGmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llGms = Utils.findRequiredViewAsType(source, R.id.ll_gms, "field 'llGms'", LinearLayout.class);
    target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", NineGridView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    // This section binds a container, an input and an icon, but no TextView label as the other
    // four sections do.
    target.llXbs = Utils.findRequiredViewAsType(source, R.id.ll_xbs, "field 'llXbs'", LinearLayout.class);
    target.etXbs = Utils.findRequiredViewAsType(source, R.id.et_xbs, "field 'etXbs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_xbs, "field 'ivVoiceXbs' and method 'onViewClicked'");
    target.ivVoiceXbs = Utils.castView(view, R.id.iv_voice_xbs, "field 'ivVoiceXbs'", ImageView.class);
    voiceXbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * this.target is cleared before anything else, so a second call fails at once with
   * IllegalStateException instead of clearing fields again.
   */
  @Override
  public void unbind() {
    PatientReceptionMedicalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZs = null;
    target.etZhusu = null;
    target.ivVoiceZhusu = null;
    target.llZs = null;
    target.tvZd = null;
    target.etDiagnos = null;
    target.ivVoiceDiagnos = null;
    target.llZd = null;
    target.tvJws = null;
    target.etJws = null;
    target.ivVoiceJws = null;
    target.llJws = null;
    target.tvGms = null;
    target.etGms = null;
    target.ivVoiceGms = null;
    target.llGms = null;
    target.gvPhotos = null;
    target.llPhoto = null;
    target.llXbs = null;
    target.etXbs = null;
    target.ivVoiceXbs = null;

    // Listeners are removed through the kept views because the target's fields were nulled just
    // above. Detaching them drops the anonymous listeners' reference to the fragment.
    voiceZhusuView.setOnClickListener(null);
    voiceZhusuView = null;
    voiceDiagnosView.setOnClickListener(null);
    voiceDiagnosView = null;
    voiceJwsView.setOnClickListener(null);
    voiceJwsView = null;
    voiceGmsView.setOnClickListener(null);
    voiceGmsView = null;
    voiceXbsView.setOnClickListener(null);
    voiceXbsView = null;
  }
}

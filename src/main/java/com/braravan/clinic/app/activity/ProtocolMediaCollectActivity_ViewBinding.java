/*
 * ButterKnife view binding for ProtocolMediaCollectActivity. The constructor finds each required
 * view in source, stores it in the activity's fields and routes clicks on five views to
 * onViewClicked through DebouncingOnClickListener. The clickable views are also kept here, since
 * tv_confirm has no field, so that unbind can detach their listeners after nulling the activity's
 * fields. Calling unbind a second time throws.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AudioRecorderAnimView;
import com.braravan.clinic.app.widget.RoundProgressBar;

public class ProtocolMediaCollectActivity_ViewBinding implements Unbinder {
  private ProtocolMediaCollectActivity target;

  /**
   * The views that received click listeners are kept so unbind can remove those listeners;
   * tv_confirm is reachable only through confirmView.
   */
  private View audioPlayView;

  private View voicePlayView;

  private View takePhotoView;

  private View voiceDeleteView;

  private View confirmView;

  public ProtocolMediaCollectActivity_ViewBinding(final ProtocolMediaCollectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout; the cast variants also throw when
    // the view has another type.
    target.vPhotoFrame = Utils.findRequiredView(source, R.id.v_photo_frame, "field 'vPhotoFrame'");
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    takePhotoView = view;
    // Clicks on this and every other listed view go to the same onViewClicked, which switches on
    // the view id; the debouncing listener drops a repeat click that arrives before the main
    // thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVoiceRecorder = Utils.findRequiredViewAsType(source, R.id.iv_voice_recorder, "field 'ivVoiceRecorder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_delete, "field 'tvVoiceDelete' and method 'onViewClicked'");
    target.tvVoiceDelete = Utils.castView(view, R.id.tv_voice_delete, "field 'tvVoiceDelete'", TextView.class);
    voiceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_play, "field 'ivVoicePlay' and method 'onViewClicked'");
    target.ivVoicePlay = Utils.castView(view, R.id.iv_voice_play, "field 'ivVoicePlay'", ImageView.class);
    voicePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rpb_audio_play, "field 'rpbAudioPlay' and method 'onViewClicked'");
    target.rpbAudioPlay = Utils.castView(view, R.id.rpb_audio_play, "field 'rpbAudioPlay'", RoundProgressBar.class);
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.arvLeft = Utils.findRequiredViewAsType(source, R.id.arv_left, "field 'arvLeft'", AudioRecorderAnimView.class);
    target.arvRight = Utils.findRequiredViewAsType(source, R.id.arv_right, "field 'arvRight'", AudioRecorderAnimView.class);
    // tv_confirm is bound only for its click, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolMediaCollectActivity target = this.target;
    // The target is nulled first, so any later unbind call fails fast instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPhotoFrame = null;
    target.ivTakePhoto = null;
    target.ivVoiceRecorder = null;
    target.tvVoiceDelete = null;
    target.ivVoicePlay = null;
    target.rpbAudioPlay = null;
    target.arvLeft = null;
    target.arvRight = null;

    // Listeners are removed from the saved views so the views no longer point back to the activity
    // through onViewClicked.
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    voicePlayView.setOnClickListener(null);
    voicePlayView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    voiceDeleteView.setOnClickListener(null);
    voiceDeleteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

/*
 * Collects a photo and a voice recording for a protocol and submits their uploaded addresses.
 * SignManager captures both, and its onDataSaved callback tells them apart by whether the photo
 * button is disabled. Holding the recorder button starts recording after a 300 ms delay, while
 * uiHandler runs a 50 s countdown in tvVoiceDelete and shows the side animation views. Confirm
 * uploads whichever item still lacks a network address through ProtocolPresenter; its showMessage
 * and showError callbacks fill in the addresses and submit once both are present, and dismiss
 * finishes the screen.
 */
package com.braravan.clinic.app.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.view2.DialogCallback;
import com.braravan.clinic.app.presenter.ProtocolPresenter;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.SignManager;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.AudioRecorderAnimView;
import com.braravan.clinic.app.widget.IntervalCountDownTimer;
import com.braravan.clinic.app.widget.RoundProgressBar;

/**
 * Function: 照片及语音采集
 */
public class ProtocolMediaCollectActivity extends BraraVanBaseActivity implements DialogCallback {


    // 倒计时显示
    static class CountDownLabel extends IntervalCountDownTimer {

        /**
         * Called on each tick with the rounded seconds left, before the label text is updated.
         */
        public interface TickListener {
            void onTick(int seconds);
        }

        private TextView label;
        private TickListener tickListener;

        public CountDownLabel(TextView label, long millisInFuture, long countDownInterval, TickListener l) {
            super(millisInFuture, countDownInterval);
            this.label = label;
            this.tickListener = l;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds to the nearest second, e.g. 49,990 ms gives 49.99 + 0.5 = 50.49, truncated to
            // 50.
            int seconds = (int) (millisUntilFinished / 1000f + 0.5);
            if (tickListener != null) {
                tickListener.onTick(seconds);
            }
            // Pads single digits, e.g. 50 shows ":50" and 7 shows ":07".
            label.setText(seconds >= 10 ? String.format(":%d", seconds) : String.format(":0%d", seconds));
        }

        @Override
        public void onFinish() {
            // The label is cleared when the full countdown runs out.
            label.setText("");
        }
    }

    // UI
    // 拍照部分
    @BindView(R.id.v_photo_frame)
    View vPhotoFrame;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    // 声音采集部分
    @BindView(R.id.iv_voice_recorder)
    ImageView ivVoiceRecorder;
    @BindView(R.id.tv_voice_delete)
    TextView tvVoiceDelete;
    @BindView(R.id.iv_voice_play)
    ImageView ivVoicePlay;
    @BindView(R.id.rpb_audio_play)
    RoundProgressBar rpbAudioPlay;
    @BindView(R.id.arv_left)
    AudioRecorderAnimView arvLeft;
    @BindView(R.id.arv_right)
    AudioRecorderAnimView arvRight;
    /**
     * Both items keep the local file in imagePath and the uploaded address in networkPath; an
     * empty networkPath means the file still needs uploading on confirm.
     */
    private ImageItem photoItem;
    private ImageItem voiceItem;
    private ObjectAnimator pulseAnimator;
    private CountDownLabel countDownLabel;
    /**
     * Milliseconds between the start and stop messages of the last recording, e.g. a start at
     * uptime 10,000 and a stop at 14,250 store 4,250; reset to 0 when the voice is deleted.
     */
    private long recordedDuration;
    /**
     * When the current recording started; 0 while none is in progress.
     */
    private long recordStartTime;
    private SignManager audioRecorder;


    private ProtocolPresenter uploader;
    private String pendingPath;

    // uiHandler 的消息：开始、结束录音
    private static final int MSG_RECORD_START = 1;
    private static final int MSG_RECORD_STOP = 2;
    // 录音最长50秒(与SignManager一致)
    private static final long MAX_RECORD_MILLIS = 50 * 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.act_protocol_media_collect_layout;
    }

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECORD_START:
                    // 开始倒计时，每秒显示录音动画
                    recordStartTime = SystemClock.uptimeMillis();
                    // A new countdown is built per recording, 50,000 ms in 1,000 ms steps; each
                    // tick makes both animation views visible.
                    countDownLabel = new CountDownLabel(tvVoiceDelete, MAX_RECORD_MILLIS, 1000, new CountDownLabel.TickListener() {
                        @Override
                        public void onTick(int seconds) {
                            arvLeft.setVisibility(View.VISIBLE);
                            arvRight.setVisibility(View.VISIBLE);
                        }
                    });
                    countDownLabel.start();
                    break;
                case MSG_RECORD_STOP:
                    // A release without a started recording (a quick tap) changes nothing.
                    if (recordStartTime == 0) {
                        break;
                    }
                    // countDownLabel is set here because recordStartTime is nonzero only after a
                    // start message has run.
                    countDownLabel.cancel();
                    arvLeft.setVisibility(View.GONE);
                    arvRight.setVisibility(View.GONE);
                    recordedDuration = SystemClock.uptimeMillis() - recordStartTime;
                    recordStartTime = 0;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        photoItem = new ImageItem();
        voiceItem = new ImageItem();
        // The same callback receives both photos and recordings; the photo button's enabled state
        // decides which item gets the path.
        audioRecorder = new SignManager(this, new SignManager.RecordCallback() {
            @Override
            public void onPermissionDenied(int permissionId) {
            }

            @Override
            public void onDataSaved(int dataType, Object data) {
                String path = (String) data;
                if (!ivTakePhoto.isEnabled()) {
                    // 拍照完成
                    photoItem.setImagePath(path);
                    // Clearing the network address forces the new file to be uploaded on confirm
                    // instead of reusing an earlier upload.
                    photoItem.setNetworkPath(null);
                    ivTakePhoto.setEnabled(true);
                }
                else {
                    // 录音完成
                    voiceItem.setImagePath(path);
                    voiceItem.setNetworkPath(null);
                }
            }
        });
        uploader = new ProtocolPresenter(this);
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // 按住录音键开始录音，松开结束
        ivVoiceRecorder.setOnTouchListener(new View.OnTouchListener() {

            // Shared between the touch events and the posted runnable: the down time while the
            // finger is held, 0 after release.
            long lastTouchTime = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final long time = SystemClock.uptimeMillis();
                if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
                    lastTouchTime = time;
                    // 按住一段时间后才开始录音
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Starts only if this exact press is still held, e.g. a release after
                            // 200 ms resets lastTouchTime to 0, so the runnable at 300 ms does
                            // nothing.
                            if (lastTouchTime == time) {
                                startVoiceRecording();
                            }

                        }
                    }, 300);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                } else {

                    // Every action other than down and move, including up and cancel, ends the
                    // press.
                    lastTouchTime = 0;
                    // Runs even when recording never started; the recorder's stopRecord is still
                    // called, while the stop message is then ignored because recordStartTime is 0.
                    stopVoiceRecording();
                    return true;
                }
            }
        });
    }


    /**
     * The animator is built once and reused. Only scaleX is animated; its update listener copies
     * each value to scaleY, so both axes pulse 1 → 1.12 → 1 every 1500 ms until cancelled.
     */
    private void startVoiceRecording() {
        audioRecorder.startRecord();
        // The start time is recorded when the handler processes this message, on a later pass of
        // the main loop.
        uiHandler.sendEmptyMessage(MSG_RECORD_START);
        if (pulseAnimator == null) {
            pulseAnimator = ObjectAnimator.ofFloat(ivVoiceRecorder, "scaleX", 1f, 1.12f, 1f);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
            pulseAnimator.setDuration(1500);
            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float s = (Float) animation.getAnimatedValue();
                    ivVoiceRecorder.setScaleY(s);
                }
            });
        }
        // Each start restarts the reused animator from scale 1.
        pulseAnimator.start();
    }

    private void stopVoiceRecording() {
        audioRecorder.stopRecord();
        uiHandler.sendEmptyMessage(MSG_RECORD_STOP);
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        // Cancelling leaves the view at the last animated scale, so both axes are reset
        // explicitly.
        ivVoiceRecorder.setScaleX(1f);
        ivVoiceRecorder.setScaleY(1f);
    }


    /**
     * 根据状态更新倒计时及按钮
     */
    private void updateCountDown(int state) {
        // State 0 also stops any countdown and clears the label; every state then updates the play
        // icon.
        if (state == 0) {
            if (countDownLabel != null) {
                countDownLabel.cancel();
            }
            tvVoiceDelete.setText("");
        }
        setPlayState(state);
    }


    @OnClick({R.id.iv_take_photo, R.id.tv_voice_delete, R.id.iv_voice_play, R.id.rpb_audio_play, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_take_photo:
                // A disabled photo button marks the next saved file as a photo. The record
                // callback re-enables it once the file arrives.
                ivTakePhoto.setEnabled(false);
                audioRecorder.takePhoto();
                break;
            case R.id.iv_voice_play:
                // Switches to the playback layout, hiding the recorder and play buttons and
                // showing the progress bar.
                toggleVoiceRecording(true);
                audioRecorder.playVoice();
                // State 3 shows the stop icon while playback runs.
                updateCountDown(3);
                break;
            case R.id.rpb_audio_play:
                toggleVoiceRecording(false);
                audioRecorder.stopPlaying();
                // Returns to the start icon while keeping the recorded file.
                setPlayState(0);
                break;
            case R.id.tv_confirm:
                // The photo is checked before the voice, so with both missing only the photo
                // warning appears.
                if (TextUtils.isEmpty(photoItem.getImagePath())) {
                    showToast(R.string.protocol_sign_need_photo);
                } else if (TextUtils.isEmpty(voiceItem.getImagePath())) {
                    showToast(R.string.protocol_sign_need_voice);
                } else {
                    if (TextUtils.isEmpty(photoItem.getNetworkPath())
                            || TextUtils.isEmpty(voiceItem.getNetworkPath())) {
                        if (TextUtils.isEmpty(photoItem.getNetworkPath())) {
                            // Both uploads may be started together; each completion callback calls
                            // submitIfUploaded, so submission waits for the second one.
                            uploader.uploadImage(photoItem.getImagePath(), 9);
                        }
                        if (TextUtils.isEmpty(voiceItem.getNetworkPath())) {
                            uploader.uploadVoice(voiceItem.getImagePath(), 0, "3gp");
                        }
                    } else {
                        // Both addresses are already known, e.g. after an earlier confirm uploaded
                        // them, so it submits without uploading again.
                        submitMedia(photoItem.getNetworkPath(), voiceItem.getNetworkPath());
                    }
                }
                break;
            case R.id.tv_voice_delete:
                // Deleting stops playback, removes the file and resets all voice state, so confirm
                // requires a new recording.
                toggleVoiceRecording(false);
                audioRecorder.stopPlaying();
                audioRecorder.deleteVoiceFile();
                recordedDuration = 0;
                voiceItem.setImagePath(null);
                voiceItem.setNetworkPath(null);
                updateCountDown(0);
                break;
        }
    }

    private void submitMedia(String netImagePath, String netVoicePath) {
        // 提交现场照片及语音，成功后 dismiss 关闭页面
        JsonObject object = new JsonObject();
        // The agreement id is read from the intent extra "intent_extra_id" passed in when this
        // screen is opened.
        object.addProperty("agreementId", IntentUtils.getStringExtra(this, "intent_extra_id"));
        object.addProperty("scenePic", netImagePath);
        object.addProperty("sceneVoice", netVoicePath);
        // The JSON string carries the agreement id plus the uploaded photo and voice addresses.
        uploader.confirmSign(object.toString(), true);
    }

    /**
     * 照片和语音都上传完成后提交
     */
    private void submitIfUploaded() {
        // Called after each upload callback; it submits only once both addresses are present.
        if (!TextUtils.isEmpty(photoItem.getNetworkPath()) && !TextUtils.isEmpty(voiceItem.getNetworkPath())) {
            submitMedia(photoItem.getNetworkPath(), voiceItem.getNetworkPath());
        }
    }

    /**
     * 更新播放按钮图标
     */
    private void setPlayState(int state) {
        // Any state other than 3 shows the start icon.
        ivVoicePlay.setImageResource(state == 3 ? R.drawable.bg_red_rec_stop : R.drawable.bg_red_rec_start);
    }

    /**
     * 切换录音与播放界面
     */
    private void toggleVoiceRecording(boolean playing) {

        // false restores the recording layout; true switches to the playback layout.
        if (!playing) {
            ivVoiceRecorder.setVisibility(View.VISIBLE);
            ivVoicePlay.setVisibility(View.VISIBLE);
            rpbAudioPlay.setVisibility(View.GONE);
            return;
        }

        ivVoiceRecorder.setVisibility(View.GONE);
        ivVoicePlay.setVisibility(View.GONE);
        rpbAudioPlay.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks also drops a pending delayed start, so no recording can begin
        // after the screen is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }

        if (countDownLabel != null) {
            countDownLabel.cancel();
            countDownLabel = null;
        }

        // The recorder and the presenter are released last, after the timers and animations that
        // could still touch them have stopped.
        audioRecorder.release();
        uploader.release();
    }

    @Override
    public void showMessage(String msg) {
        // 语音上传完成：msg 为语音文件地址
        voiceItem.setNetworkPath(msg);
        submitIfUploaded();
    }

    @Override
    public void showError(String errorMsg) {
        // The presenter reports the uploaded photo's address here; only an empty one shows the
        // network warning.
        if (TextUtils.isEmpty(errorMsg)) {
            showToast(R.string.net_warn);
            return;
        }
        photoItem.setNetworkPath(errorMsg);
        submitIfUploaded();
    }

    @Override
    protected void initViews() {
        titleBar.setTopTitle(R.string.protocol_face_voice);
    }

    @Override
    public void dismiss() {
        // Finishing the activity is the whole response to dismiss.
        finish();
    }

    /**
     * Button listener for a CommonDialog, tied to this activity. No dialog of this screen is known
     * to have used it, so it is not registered anywhere.
     */
    private class DialogButtonListener implements CommonDialog.ButtonClickListener {
        @Override
        public void onClick(CommonDialog dialog) {
        }
    }
}

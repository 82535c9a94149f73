/*
 * Camera screen that reads a code and hands its text on. Opening the camera waits for the preview
 * surface: onResume opens it at once if surfaceCreated already ran, and otherwise surfaceCreated
 * does. initCamera then builds the CaptureActivityHandler, which calls handleDecode with decoded
 * frames. The isDecoding flag lets only one result through until restartPreview clears it and asks
 * the handler to preview again. Outcomes are shown in CommonDialogs whose button listeners call
 * finish, restartPreview or deliverResult, and onPause stops the handler and closes the camera so
 * that each onResume starts fresh.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.zxing.CaptureActivityHandler;
import com.braravan.clinic.app.zxing.ViewfinderView;
import com.braravan.clinic.app.zxing.camera.CameraManager;

import java.io.IOException;
import java.util.Vector;

/**
 * 扫描二维码
 */
public class QRCaptureActivity extends BraraVanBaseActivity implements SurfaceHolder.Callback {
    /**
     * Extra under which the base screen returns the scanned text.
     */
    public static final String EXTRA_SCAN_RESULT = "scan_result";
    /**
     * The message code messageHandler acts on; resetCapture posts it, and the handler answers with
     * restartPreview.
     */
    private static final int MSG_RESTART_SCAN = 1;
    /**
     * Left and right channel volume of the beep, on the 0 to 1 scale MediaPlayer.setVolume uses.
     */
    private static final float BEEP_VOLUME = 0.10f;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    @BindView(R.id.tv_scan_tips)
    TextView m_tvScanTips;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_qr_scan_line)
    ImageView ivQrScanLine;
    @BindDimen(R.dimen.px60)
    int tipMarginTop;
    /**
     * True between surfaceCreated and surfaceDestroyed; tells onResume whether the camera can be
     * opened right away.
     */
    private boolean hasSurface;
    /**
     * Mirrors what toggleFlash last asked of the torch; cleared in onPause when the camera closes,
     * so the first toggle after a resume turns the light on.
     */
    private boolean flashOn = false;
    /**
     * decodeFormats and characterSet are set to null on every onResume and are never assigned
     * anything else here; they are passed as they are to CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Prepared once by initBeepSound and reused; null when setup failed, and released and cleared
     * in onDestroy.
     */
    private MediaPlayer beepPlayer;
    /**
     * Recomputed on each onResume: false unless the ringer mode is normal.
     */
    private boolean playBeep = true;
    /**
     * Made in initCamera only when null and dropped in onPause, so each resume gets a new handler;
     * it stays null if the camera failed to open.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Gate set by handleDecode and cleared only by restartPreview; while it is set, later decoded
     * frames are dropped.
     */
    private boolean isDecoding = false;
    /**
     * Handler() binds to the looper of the thread that builds the activity, so restartPreview runs
     * on that thread; onDestroy removes anything still pending.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Delayed restart requested by resetCapture.
            if (msg.what == MSG_RESTART_SCAN) {
                restartPreview();
            }
        }
    };
    private CameraManager cameraManager;

    @Override
    protected int getLayoutId() {
        return R.layout.act_qr_capture;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.qr_scan_title);
    }

    /**
     * Called by CaptureActivityHandler on the main thread when a frame was decoded. Further
     * results are ignored until restartPreview.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        if (isDecoding) {
            return;
        }
        // Set before anything else, so a frame delivered while a dialog or a lookup is open cannot
        // start a second result.
        isDecoding = true;
        // The beep plays for empty text too, before the outcome is known.
        playBeepSound();
        String text = result.getText();
        // Empty or null text gets the retry/cancel dialog; any other text goes to onScanResult,
        // which subclasses can override to check it or look it up.
        if (TextUtils.isEmpty(text)) {
            showScanFailedDialog(R.string.qrcode_failed);
        } else {
            onScanResult(text);
        }
    }

    /**
     * Hook between the gate and onCodeScanned; the inventory-in screen overrides it to validate
     * the barcode and query the server instead.
     */
    protected void onScanResult(String strResult) {
        onCodeScanned(strResult);
    }

    /**
     * Subclasses override this to act on the decoded text (QrScanLoginActivity,
     * QrScanMedicineActivity, QrScanInventoryOutActivity). This screen itself shows the text in a
     * dialog.
     */
    protected void onCodeScanned(String code) {
        showResultDialog(code);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Cleared before the first onResume, so the camera waits for surfaceCreated the first
        // time.
        hasSurface = false;
        // Made before the viewfinder receives it and before onResume needs it; the same instance
        // serves the whole activity.
        cameraManager = new CameraManager(getApplication());
        viewfinderView.setCameraManager(cameraManager);
        // initTitle runs inside initViews, so a subclass that changes the title bar after
        // super.initViews replaces the flash button.
        initTitle();
        showScanTips();
    }

    /**
     * Sets up the title bar; with isFeatureEnabled its right button switches the flash light.
     */
    protected void initTitle() {
        if (isFeatureEnabled()) {
            titleBar.setRightBtnVisibility(View.VISIBLE);
            titleBar.setRightBtnText(R.string.qr_scan_flash_light);
            titleBar.setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFlash();
                }
            });
        }
    }

    /**
     * Whether the screen offers the flash light switch.
     */
    protected boolean isFeatureEnabled() {
        // Default true; an override returning false keeps the flash button hidden.
        return true;
    }

    protected void showScanTips() {
        m_tvScanTips.setText(R.string.scan_code_hint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is shown, so the screen timeout does not cut the
        // preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        // Drops a delayed restart posted by resetCapture so that it cannot run on a destroyed
        // screen.
        messageHandler.removeCallbacksAndMessages(null);
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // Needs a live surface holder; called from onResume or from surfaceCreated.
            cameraManager.openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            // The camera is missing or held by another app.
            showCameraErrorDialog(R.string.qr_scan_camera_error);
            // Returning here leaves captureHandler null, so restartPreview does nothing and no
            // frames are decoded.
            return;
        }
        // The null check keeps a single handler if this method is reached twice before onPause.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet, cameraManager);
        }
    }

    public void restartPreview() {
        // Cleared even without a handler, so results from a later handler are accepted.
        isDecoding = false;
        if (captureHandler != null) {
            captureHandler.sendEmptyMessage(CaptureActivityHandler.MSG_RESTART_PREVIEW);
        }
    }

    /**
     * Same as restartPreview.
     */
    public void restartScan() {
        restartPreview();
    }

    /**
     * Camera could not be opened: the only button closes the screen.
     */
    private void showCameraErrorDialog(int messageRes) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(messageRes)
                .setHideCancel(true)
                .setConfirmListener(new CaptureConfirmListener(this));
        // setCancelable(false) means the user has to press the button to get past this dialog.
        dialog.setCancelable(false);
        dialog.showInActivity(this);
    }

    /**
     * A code was read but gave nothing usable: scan again or leave.
     */
    private void showScanFailedDialog(int messageRes) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(messageRes)
                .setConfirmButtonRes(R.string.qr_scan_again, new CaptureRetryListener(this))
                .setCancelButtonRes(R.string.cancel, new CaptureCancelListener(this));
        // Only the two buttons lead on; the gate is still set, so nothing is decoded until retry.
        dialog.setCancelable(false);
        dialog.showInActivity(this);
    }

    /**
     * Shows the scanned text: confirm returns it to the caller, cancel scans again.
     */
    private void showResultDialog(String result) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContent(result)
                .setConfirmButtonRes(R.string.confirm, new CaptureResultConfirmListener(this, result))
                .setCancelButtonRes(R.string.qr_scan_again, new CaptureRetryListener(this));
        dialog.setCancelable(false);
        dialog.showInActivity(this);
    }

    /**
     * Returns the scanned text to the caller and closes the screen.
     */
    void deliverResult(String result) {
        Intent data = new Intent();
        data.putExtra(EXTRA_SCAN_RESULT, result);
        // The caller's onActivityResult gets RESULT_OK with the text under EXTRA_SCAN_RESULT; for
        // example, scanning abc returns scan_result=abc.
        setResult(RESULT_OK, data);
        finish();
    }

    private void initBeepSound() {
        // Runs on every onResume but builds the player only once, and not at all while the ringer
        // is not normal.
        if (playBeep && beepPlayer == null) {
            // The volume keys on this screen then adjust the music stream, the stream the beep
            // plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                // Prepared synchronously, so playBeepSound can call start at once.
                beepPlayer.prepare();
            } catch (IOException | IllegalArgumentException | IllegalStateException e) {
                // Exceptions setDataSource/prepare declare: the scanner then works without the
                // beep.
                beepPlayer = null;
            }
        }
    }

    private void playBeepSound() {
        // A missing player, from failed setup or a silent ringer, just means no beep.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
    }

    /**
     * Puts the scan line at the top of the framing rectangle and moves it down the frame; the tips
     * go below the frame.
     */
    private void startScanAnimation() {
        // Frame from the camera manager; the line and the tips are placed in the same coordinates.
        Rect frame = cameraManager.getFramingRect();
        ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) ivQrScanLine.getLayoutParams();
        // Example: a frame of (40, 200)-(680, 700) gives the line a top margin of 200, a left
        // margin of 40 and a width of 640.
        lineParams.topMargin = frame.top;
        lineParams.leftMargin = frame.left;
        lineParams.width = frame.width();
        ivQrScanLine.setLayoutParams(lineParams);
        ViewGroup.MarginLayoutParams tipsParams = (ViewGroup.MarginLayoutParams) m_tvScanTips.getLayoutParams();
        // With that frame the tips sit at 700 plus the px60 dimension.
        tipsParams.topMargin = frame.bottom + tipMarginTop;
        m_tvScanTips.setLayoutParams(tipsParams);

        // Moves on the y axis only, from 0 to frame.height() (500 px in the example), so the line
        // sweeps from the frame's top to its bottom.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, frame.height());
        // One sweep every 2000 ms at constant speed, restarting from the top until
        // stopScanAnimation clears it.
        animation.setDuration(2000L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        ivQrScanLine.setVisibility(View.VISIBLE);
        ivQrScanLine.startAnimation(animation);
    }

    private void stopScanAnimation() {
        // Called in onPause; onResume starts a new sweep from the current framing rectangle.
        ivQrScanLine.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // The camera is opened once the surface exists (surfaceCreated).
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        // Reset before the ringer check, so a change of ringer mode while the screen was away is
        // picked up.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // initBeepSound reads playBeep, so it has to come after the check above.
        initBeepSound();
        startScanAnimation();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        // Returns null while the camera is closed or failed to open.
        return captureHandler;
    }

    /**
     * Scans again after a short pause.
     */
    public void resetCapture() {
        // Removing first keeps at most one restart pending, so repeated calls push the restart
        // back instead of queueing several.
        messageHandler.removeMessages(MSG_RESTART_SCAN);
        // 1000 ms later messageHandler calls restartPreview.
        messageHandler.sendEmptyMessageDelayed(MSG_RESTART_SCAN, 1000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The handler is stopped before the camera driver closes, and nulled so that the next
            // initCamera builds a new one.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        cameraManager.closeDriver();
        flashOn = false;
        stopScanAnimation();
        // Still waiting for a surface: the callback is unregistered so that a surface made while
        // paused does not open the camera; onResume registers it again.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    private void toggleFlash() {
        // Flips the remembered state and applies it; the first press turns the light on.
        flashOn = !flashOn;
        cameraManager.setTorch(flashOn);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener =
               new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds so the next beep plays from the start.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for surfaceCreated again instead of opening the camera.
        hasSurface = false;
    }
}

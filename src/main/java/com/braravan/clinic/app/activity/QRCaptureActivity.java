package com.braravan.clinic.app.activity;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.zxing.CaptureActivityHandler;
import com.braravan.clinic.app.zxing.ViewfinderView;
import com.braravan.clinic.app.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * 扫描二维码
 */
public class QRCaptureActivity extends BraraVanBaseActivity implements SurfaceHolder.Callback {
    /**
     * Views come from the ButterKnife binding class; the sizes and resources also resolve there.
     */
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
    /**
     * Bound through getDimensionPixelSize, so this is already whole pixels, not dp.
     */
    @BindDimen(R.dimen.px60)
    int tipMarginTop;
    private boolean hasSurface;
    private boolean flashOn = false;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer beepPlayer;
    private boolean playBeep = true;
    private CaptureActivityHandler captureHandler;
    private boolean isDecoding = false;
    /**
     * Created during field initialization, so it attaches to the looper of the thread that
     * constructs the activity.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public native void handleMessage(Message msg);
    };
    private CameraManager cameraManager;

    @Override
    protected native int getLayoutId();

    public native void handleDecode(Result result, Bitmap barcode);

    /**
     * Subclasses override this to act on the decoded text. QrScanInventoryInActivity validates and
     * looks up the barcode here.
     */
    protected native void onScanResult(String strResult);

    @Override
    protected native void initViews();

    /**
     * Overridable so each subclass can put its own hint into m_tvScanTips.
     */
    protected native void showScanTips();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    private native void initCamera(SurfaceHolder surfaceHolder);

    /**
     * Subclasses call this after handling a result so the next code can be scanned.
     */
    public native void restartPreview();

    private native void a(int value);

    private native void b(int value);

    private native void showResultDialog(String result);

    private native void l();

    private native void m();

    private native void n();

    private native void o();

    @Override
    protected native void onResume();

    public native ViewfinderView getViewfinderView();

    public native Handler getHandler();

    public native void resetCapture();

    @Override
    protected native void onPause();

    private native void p();

    @Override
    public native void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    /**
     * A final field, so every beep uses this one listener instance.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener =
               new MediaPlayer.OnCompletionListener() {
        @Override
        public native void onCompletion(MediaPlayer mediaPlayer);
    };

    @Override
    public native void surfaceCreated(SurfaceHolder holder);

    @Override
    public native void surfaceDestroyed(SurfaceHolder holder);
}

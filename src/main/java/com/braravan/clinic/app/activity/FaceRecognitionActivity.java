/*
 * Runs a face liveness check with PreviewController on a full-size surface and returns the
 * captured face to the caller. start opens the screen for a result, onCreate adds the surface and
 * configures the controller, onResume starts it and onPause stops it. The controller reports
 * through DetectCallback: onDetectStatus and onProgress show tips, and onProgress also restarts
 * detection after 200 ms. onFrameDetected returns the face as Base64 under "intent_extra_data",
 * with a saved file path under "intent_extra_path", and finishes. Coming back after any pause ends
 * the screen instead of resuming detection.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.FaceTipUtils;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.StorageUtils;
import com.braravan.clinic.app.utils.BitmapUtils;
import com.braravan.clinic.app.utils.ImageUtils;
import com.pingan.paeauth.detect.DetectCallback;
import com.pingan.paeauth.detect.PreviewController;
import com.pingan.paeauth.entity.PAFaceDetectorFrame;
import com.pingan.paeauth.widget.PaDtcSurfaceView;

public class FaceRecognitionActivity extends PASwipeBackActivity implements DetectCallback {

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_action)
    ImageView m_ivAction;
    @BindView(R.id.tv_warn)
    TextView m_tvWarn;
    private PaDtcSurfaceView surfaceView;
    private PreviewController previewController;
    /**
     * Set on the first pause and never reset, so both a later onResume and a pending delayed
     * restart see it.
     */
    private boolean isPaused = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_face_recognition_layout;
    }

    /**
     * The captured face comes back to the caller under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FaceRecognitionActivity.class), requestCode);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initDetector();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller created in onCreate is released here.
        previewController.release();
    }


    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        previewController.stopDetection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume after onCreate starts detection; any resume after a pause shows a
        // tip and closes the screen, so the check must be started again.
        if (isPaused) {
            showToast(R.string.tips_detection_stop);
            finish();
        } else {
            previewController.start();
        }
    }


    /**
     * 初始化控制器
     */
    private void initDetector() {
        // The surface must exist before the controller is created, because the controller is built
        // around it.
        this.addSurfaceView();
        previewController = new PreviewController(this, surfaceView);
        previewController.setFacing(1);
        previewController.setDetectMode(1);
        previewController.setPreviewMode(2);

        previewController.setCallback(this);
    }

    /**
     * 添加SurfaceView
     */
    private void addSurfaceView() {
        surfaceView = new PaDtcSurfaceView(this);
        ViewGroup.LayoutParams surfaceParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(surfaceParams);
        mFrameLayout.addView(surfaceView);
    }


    @Override
    public void onFrameDetected(PAFaceDetectorFrame frame) {
        // 截取人脸
        Bitmap bitmap = frame.getLivnessBitmap();
        // The face is compressed toward 32 * 1024 = 32768 bytes; the log shows size in whole KB by
        // integer division, so 20000 bytes logs as 19KB.
        byte[] bytes = BitmapUtils.compressToMaxSize(bitmap, 32 * 1024);
        LogUtils.log("Bitmap压缩", "bytes.length=  " + bytes.length / 1024 + "KB");
        String strFace = Base64.encodeToString(bytes, Base64.DEFAULT);
        //////保存图片到本地
        String filePath = StorageUtils.imageDir + ImageUtils.hashFileName(getClass().getSimpleName());
        // The bitmap is saved before the check below, so it is written even when no result is
        // returned.
        ImageUtils.saveBitmapToFile(bitmap, filePath);
        // With an empty encoding the screen stays open and sets no result.
        if (!TextUtils.isEmpty(strFace)) {
            Intent intent = new Intent();
            intent.putExtra("intent_extra_data", strFace);
            intent.putExtra("intent_extra_path", filePath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public void onDetectStatus(int livnessStatus) {
        String strFail = FaceTipUtils.getFaceTip(livnessStatus);
        // Status 202 shows the head animation and 201 the mouth animation; any other status keeps
        // the current image, while the tip text is updated for every status.
        if (livnessStatus == 202) {
            // Both drawables must be animation drawables, or the cast that starts them fails.
            m_ivAction.setImageResource(R.drawable.face_recognition_anim_head);
            ((AnimationDrawable) m_ivAction.getDrawable()).start();
        } else if (livnessStatus == 201) {
            m_ivAction.setImageResource(R.drawable.face_recognition_anim_mouth);
            ((AnimationDrawable) m_ivAction.getDrawable()).start();
        }
        m_tvWarn.setText(strFail);
    }

    @Override
    public void onProgress(int status) {
        String strFail = FaceTipUtils.getFaceTip(status);
        m_tvWarn.setText(strFail);
        previewController.stopDetection();
        // The controller gets stopDetection() now and start() 200 ms later, the same calls that
        // onPause and onResume make.
        Handler handler = new Handler();
        // new Handler() uses the looper of the calling thread, so the restart runs on the thread
        // that called onProgress.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the activity was paused during the 200 ms wait, detection is not restarted.
                if (!isPaused) {
                    previewController.start();
                }
            }
        }, 200);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // No result is set here, so the caller receives RESULT_CANCELED.
        onBackPressed();
    }
}

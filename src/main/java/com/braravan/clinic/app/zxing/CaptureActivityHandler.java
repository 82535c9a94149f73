/*
 * Runs the scan loop between the UI thread and a separate decode thread. The constructor starts
 * the decode thread and the camera preview, then requests the first frame and autofocus. Each
 * preview frame goes to DecodeHandler, which decodes it off the UI thread and posts success or
 * failure back to this handler. On failure another frame is requested while the state is PREVIEW.
 * On success the state becomes SUCCESS and the result goes to QRCaptureActivity.handleDecode, and
 * scanning resumes only when restartPreviewAndDecode is called. quitSynchronously ends the loop.
 */
package com.braravan.clinic.app.zxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.braravan.clinic.app.activity.QRCaptureActivity;
import com.braravan.clinic.app.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * 扫码流程的消息处理：向相机请求预览帧，在解码线程中解码，解码成功后交给 QRCaptureActivity.handleDecode
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Codes 1 to 4 come back to this handler, while MSG_DECODE and MSG_QUIT are only handled by
     * DecodeHandler on the decode thread.
     */
    public static final int MSG_AUTO_FOCUS = 1;
    public static final int MSG_RESTART_PREVIEW = 2;
    public static final int MSG_DECODE_SUCCEEDED = 3;
    public static final int MSG_DECODE_FAILED = 4;
    static final int MSG_DECODE = 5;
    static final int MSG_QUIT = 6;

    /**
     * PREVIEW keeps the frame and focus loops running, SUCCESS pauses them after a result, and
     * DONE marks shutdown; the handlers only continue a loop while the state is PREVIEW.
     */
    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final QRCaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    private State state;

    public CaptureActivityHandler(QRCaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("QRDecodeThread");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, cameraManager,
                buildHints(decodeFormats, characterSet));
        // Starts in SUCCESS because restartPreviewAndDecode acts only from SUCCESS; that call then
        // switches to PREVIEW and issues the first frame and focus requests.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    /**
     * 未指定格式时识别二维码、常见一维条码(药品条码)和DataMatrix
     */
    private static Map<DecodeHintType, Object> buildHints(Vector<BarcodeFormat> decodeFormats, String characterSet) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The empty case must take the default branch, because EnumSet.copyOf throws
        // IllegalArgumentException for an empty collection that is not an EnumSet.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
                    BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                    BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.ITF,
                    BarcodeFormat.CODABAR));
        } else {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(decodeFormats));
        }
        // Without a character set, the reader chooses the text encoding itself.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        return hints;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_AUTO_FOCUS:
                // 预览中才继续对焦
                if (state == State.PREVIEW) {
                    // Each focus callback asks for the next one, so focusing repeats until the
                    // state leaves PREVIEW.
                    cameraManager.requestAutoFocus(this, MSG_AUTO_FOCUS);
                }
                break;
            case MSG_RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case MSG_DECODE_SUCCEEDED:
                // Leaving PREVIEW here stops later focus callbacks from re-requesting focus until
                // scanning is restarted.
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(DecodeHandler.BARCODE_BITMAP));
                break;
            case MSG_DECODE_FAILED:
                // 没识别出来，继续取下一帧
                if (state == State.PREVIEW) {
                    cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
                }
                break;
        }
    }

    /**
     * 停止预览并结束解码线程
     */
    public void quitSynchronously() {
        // Set first, so that a message handled during shutdown cannot start another frame or focus
        // request.
        state = State.DONE;
        cameraManager.stopPreview();
        // MSG_QUIT is queued behind any pending MSG_DECODE, so a frame already queued is decoded
        // first; join then waits at most 500 ms for the thread to end.
        Message.obtain(decodeHandler, MSG_QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops results the decode thread posted before quitting, so none reach the activity after
        // shutdown.
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
        removeMessages(MSG_AUTO_FOCUS);
    }

    /**
     * 处理完一次结果后重新开始取帧解码
     */
    public void restartPreviewAndDecode() {
        // Acting only from SUCCESS stops repeated calls during PREVIEW from stacking extra frame
        // requests, and makes the call do nothing after DONE.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
            cameraManager.requestAutoFocus(this, MSG_AUTO_FOCUS);
            activity.getViewfinderView().drawViewfinder();
        }
    }

    /**
     * 运行在解码线程上，解码一帧预览数据
     */
    private static final class DecodeHandler extends Handler {
        /**
         * Bundle key under which the barcode thumbnail travels in the success message.
         */
        static final String BARCODE_BITMAP = "barcode_bitmap";

        private final Handler resultHandler;
        private final CameraManager cameraManager;
        /**
         * Used only on the decode thread and reset after every frame, so no state carries from one
         * frame to the next.
         */
        private final MultiFormatReader multiFormatReader;

        DecodeHandler(Looper looper, Handler resultHandler, CameraManager cameraManager,
                      Map<DecodeHintType, Object> hints) {
            super(looper);
            this.resultHandler = resultHandler;
            this.cameraManager = cameraManager;
            multiFormatReader = new MultiFormatReader();
            multiFormatReader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_DECODE:
                    // The frame message carries the image bytes in obj, the width in arg1 and the
                    // height in arg2.
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                    break;
                case MSG_QUIT:
                    // Quitting the looper ends the HandlerThread, which lets the join in
                    // quitSynchronously return.
                    Looper.myLooper().quit();
                    break;
            }
        }

        private void decode(byte[] data, int width, int height) {
            // Only the first width*height bytes (the luminance plane) are rotated; source pixel
            // (x, y) lands in row x, column height-1-y. With width 4 and height 3, pixel (0, 0)
            // goes to index 0*3+3-0-1 = 2, the right end of the first row of the new image, which
            // is 3 wide. Width and height are then swapped.
            if (cameraManager.isPortrait()) {
                // 竖屏：把横向的帧顺时针旋转90度
                byte[] rotatedData = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        rotatedData[x * height + height - y - 1] = data[x + y * width];
                    }
                }
                int tmp = width;
                width = height;
                height = tmp;
                data = rotatedData;
            }
            Result rawResult = null;
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
            // When no luminance source is built, the frame counts as a failure and the next frame
            // is requested.
            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    // ReaderException means no code was found in this frame, which leaves
                    // rawResult null and leads to the failure message.
                    rawResult = multiFormatReader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                    // continue
                } finally {
                    multiFormatReader.reset();
                }
            }
            if (rawResult != null) {
                Message message = Message.obtain(resultHandler, MSG_DECODE_SUCCEEDED, rawResult);
                // A thumbnail of the decoded frame is attached to the result for the activity.
                int[] pixels = source.renderThumbnail();
                Bitmap barcode = Bitmap.createBitmap(pixels, source.getThumbnailWidth(),
                        source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                message.getData().putParcelable(BARCODE_BITMAP, barcode);
                message.sendToTarget();
            } else {
                Message.obtain(resultHandler, MSG_DECODE_FAILED).sendToTarget();
            }
        }
    }
}

/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.plugin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Process;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.org.bjca.anysign.android.api.Interface.OnRecordStatusListener;
import cn.org.bjca.anysign.android.api.plugin.bean.MediaType;

/**
 * Records audio (MediaRecorder, 3GP/AMR into the cache directory) and takes photos (the back
 * camera, JPEG into the cache directory); the file path goes to onDataSaved. Without the
 * RECORD_AUDIO or CAMERA permission the listener gets onPermissionDenied. The photo tip is shown
 * as a toast; no camera screen is shown.
 */
public class SignPluginAPI {
    private final Context context;
    private OnRecordStatusListener listener;
    private MediaRecorder recorder;
    private File audioFile;
    private Camera camera;

    public SignPluginAPI(Context context) {
        this.context = context;
    }

    public void setOnRecordStatusListener(OnRecordStatusListener listener) {
        this.listener = listener;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public void startAudioRecording(AudioObj audioObj) {
        if (!granted(Manifest.permission.RECORD_AUDIO)) {
            if (listener != null) {
                listener.onPermissionDenied();
            }
            return;
        }
        stopRecorder();
        audioFile = new File(context.getCacheDir(), "anysign_audio_" + System.currentTimeMillis() + ".3gp");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            if (audioObj != null && audioObj.maxDuration > 0) {
                recorder.setMaxDuration(audioObj.maxDuration * 1000);
                recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                    @Override
                    public void onInfo(MediaRecorder mr, int what, int extra) {
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            stopAudioRecording();
                        }
                    }
                });
            }
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            if (listener != null) {
                listener.onPermissionDenied();
            }
            return;
        }
        if (listener != null) {
            listener.onStartRecording();
        }
    }

    public void stopAudioRecording() {
        if (recorder == null) {
            return;
        }
        stopRecorder();
        if (listener != null) {
            listener.onStopRecording();
            listener.onDataSaved(MediaType.MEDIA_TYPE_AUDIO, audioFile.getAbsolutePath());
        }
    }

    private void stopRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignore) {
                // stopped before any data was recorded
            }
            recorder.release();
            recorder = null;
        }
    }

    public void takePicture(final PhotoObj photoObj) {
        if (!granted(Manifest.permission.CAMERA)) {
            if (listener != null) {
                listener.onPermissionDenied();
            }
            return;
        }
        if (photoObj != null && photoObj.tipsConfig != null && photoObj.tipsConfig.msg != null) {
            Toast.makeText(context, photoObj.tipsConfig.msg, Toast.LENGTH_SHORT).show();
        }
        try {
            releaseCamera();
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            if (photoObj != null) {
                parameters.setJpegQuality(Math.max(1, Math.min(100, photoObj.quality)));
            }
            camera.setParameters(parameters);
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    releaseCamera();
                    File photo = new File(context.getCacheDir(), "anysign_photo_" + System.currentTimeMillis() + ".jpg");
                    try {
                        FileOutputStream out = new FileOutputStream(photo);
                        if (data != null) {
                            out.write(data);
                        }
                        out.close();
                    } catch (IOException e) {
                        return;
                    }
                    if (listener != null) {
                        listener.onDataSaved(MediaType.MEDIA_TYPE_PHOTO, photo.getAbsolutePath());
                    }
                }
            });
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            if (listener != null) {
                listener.onPermissionDenied();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void finalizeAPI() {
        stopRecorder();
        releaseCamera();
        listener = null;
    }
}

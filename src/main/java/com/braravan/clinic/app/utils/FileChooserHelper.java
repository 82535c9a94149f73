/*
 * Answers a WebView file-input request from the camera or the gallery, chosen through a two-item
 * bottom dialog. show stores the capture callback, and for the chosen item asks PermissionUtils
 * for camera or album permission. On grant it starts the camera or a picker with
 * startActivityForResult; on denial it calls the cancel listener with the dialog. launchCamera
 * builds a new JPEG path and hands its Uri to the callback before the camera starts, so the host
 * activity can find the photo when its onActivityResult receives request code 6 or 5; gallery
 * results arrive with 3 or 2.
 */
package com.braravan.clinic.app.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.webkit.WebChromeClient;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.view.dialog.DialogBottom;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileChooserHelper {
    private Activity activity;
    /**
     * Public, and replaced on every show call; launchCamera reads it when the camera is launched.
     */
    public CaptureUriCallback callback = null;

    public FileChooserHelper(Activity activity) {
        this.activity = activity;
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name comes from the current millisecond, e.g.
        // <externalFilesDir>/uploadcamera/123456789.jpg, so successive captures get distinct
        // files.
        String capturePath = activity.getExternalFilesDir(null) + File.separator + "uploadcamera" +
                File.separator + System.currentTimeMillis() + ".jpg";
        File captureFile = new File(capturePath);
        // For a new path the uploadcamera folder is created; if a file with that name already
        // exists it is deleted, so the camera writes a fresh one.
        if (!captureFile.exists()) {
            captureFile.getParentFile().mkdirs();
        } else {
            if (captureFile.exists()) {
                captureFile.delete();
            }
        }
        Uri captureUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent
                    .FLAG_GRANT_WRITE_URI_PERMISSION);
            String packageName = activity.getPackageName();
            captureUri = FileProvider.getUriForFile(activity, packageName + ".fileProvider", captureFile);
        } else {
            captureUri = Uri.fromFile(captureFile);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // The Uri is handed over before the camera starts, so the host can keep it for reading the
        // photo when the result arrives.
        if (null != callback) {
            callback.onCaptureUri(captureUri);
        }
        // Request code 6 on Lollipop and later, 5 below; the host's onActivityResult must use the
        // same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivityForResult(intent, 6);
        } else {
            activity.startActivityForResult(intent, 5);
        }
    }
    /**
     * params is only read on Lollipop and later; cancelListener may be null, and it is also set on
     * the dialog for a plain dismiss.
     */
    public void show(final WebChromeClient.FileChooserParams params, final CaptureUriCallback
            captureCallback, final DialogInterface.OnCancelListener cancelListener) {
        this.callback = captureCallback;
        final List<DialogBottom.Item> items = new ArrayList<>(2);
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.take_picture).build());
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.select_from_gallery).build());

        final DialogBottom dialog = new DialogBottom(activity);
        dialog.setOnCancelListener(cancelListener);
        dialog.showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                // Items are told apart by their text resource id, so these cases must match the
                // ids given to the two builders above.
                switch (item.textRes) {
                    // The permission helpers cast the constructor's activity to FragmentActivity,
                    // so that activity must be one.
                    case R.string.take_picture:
                        // 拍照
                        PermissionUtils.requestCameraPermissionWithFallback((FragmentActivity)
                                activity, new Runnable() {
                                    @Override
                                    public void run() {
                                        launchCamera();
                                    }
                                },
                                // 用户拒绝授权，取消对话框
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // On denial the dialog is passed as the DialogInterface,
                                        // so the same cancel path runs as when the user dismisses
                                        // the dialog.
                                        if (null != cancelListener) {
                                            cancelListener.onCancel(dialog);
                                        }
                                    }
                                });
                        break;
                    case R.string.select_from_gallery:
                        // 打开相册
                        PermissionUtils.requestAlbumPermissionWithFallback((FragmentActivity)
                                activity, new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            intent = params.createIntent();
                                            activity.startActivityForResult(intent, 3);
                                        } else {
                                            intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                            intent.setType("image/*");
                                            activity.startActivityForResult
                                                    (intent, 2);
                                        }
                                    }
                                },
                                // 用户拒绝授权，取消对话框
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != cancelListener) {
                                            cancelListener.onCancel(dialog);
                                        }
                                    }
                                });
                        break;
                }
            }
        });
    }

    public interface CaptureUriCallback {
        void onCaptureUri(Uri uri);
    }
}

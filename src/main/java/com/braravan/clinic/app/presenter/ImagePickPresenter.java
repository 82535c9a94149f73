/*
 * Turns a gallery pick or a camera capture into a file and Uri kept in PickPictureModel, then
 * hands them to a FileCallback. The needCut flag decides whether the image goes on to the view
 * through onFileReady or whether only its path is returned. On Android N and later the image is
 * shared as a FileProvider content Uri, and on earlier versions as a file Uri. prepareCameraFile
 * has to run before finishCapture, because finishCapture reads the temp file that
 * prepareCameraFile creates.
 */
package com.braravan.clinic.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.model.PickPictureModel;
import com.braravan.clinic.app.utils.ImageUtils;
import com.braravan.clinic.app.view2.FileCallback;

import java.io.File;

public class ImagePickPresenter {

    PickPictureModel pickModel;
    FileCallback pickView;

    public ImagePickPresenter(FileCallback pickView) {
        // By default the picked image is passed on for cutting.
        this(pickView, true);
    }

    public ImagePickPresenter(FileCallback pickView, boolean needCut) {
        this.pickView = pickView;
        this.pickModel = new PickPictureModel(needCut);
    }

    public String processPickedImage(Intent data) {
        // data must be non-null and carry a Uri. Without cutting, the resolved path is returned as
        // it is and the view is not called.
        String path = ImageUtils.getPathFromUri(data.getData());
        if (!pickModel.isNeedImageCut()) {
            return path;
        }
        // From Android N on, a file Uri cannot be handed to another app, so the image is first
        // compressed into a new file and exposed through the FileProvider authority. If
        // compression yields no path, the view gets onUploadError with the original path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String newFilePath = ImageUtils.compressImage(path, false);
            if (!TextUtils.isEmpty(newFilePath)) {
                Uri imageUri = FileProvider.getUriForFile(WanjiaApplication.getAppContext(), "com.braravan.clinic.app.fileprovider", new File(newFilePath));
                pickModel.setTempUri(imageUri);
            } else {
                pickView.onUploadError(path);
                return path;
            }
        } else {
            pickModel.setTempUri(Uri.fromFile(new File(path)));
        }
        // A new temp file is created after the source Uri is stored. The false flag marks this as
        // the gallery path, while finishCapture passes true.
        pickModel.createTempFile();
        try {
            pickView.onFileReady(pickModel.getTempFile(), pickModel.getTempUri(), false);
        } catch (Exception ex) {
            pickView.onUploadError(path);
        }
        return path;
    }

    public void prepareCameraFile() {
        boolean hasTempDir = false;
        File file = null;
        // Without external storage the view gets false and a null file, and no temp file is
        // created.
        if (ImageUtils.isExternalStorageAvailable()) {
            hasTempDir = true;
            pickModel.createTempFile();
            file = pickModel.getTempFile();
        }
        this.pickView.onFileSaved(hasTempDir, file);
    }

    public void cancelPick() {
        this.pickView.onCancel();
    }

    public String finishCapture() {
        String newFilePath = null;
        String picFormat;
        // The capture is recompressed only when its EXIF rotation is not a multiple of 360. For
        // example, 90 recompresses, while 0 or 360 keeps the raw file.
        if (ImageUtils.getExifRotation(pickModel.getTempFile().getAbsolutePath()) % 360 != 0) {
            newFilePath = ImageUtils.compressImage(pickModel.getTempFile().getAbsolutePath(), false);
        }
        File newFile;
        // With no compressed copy, the temp file is renamed to its own path plus ".tmp", so a
        // capture at x.jpg becomes x.jpg.tmp. That name is the one returned.
        if (TextUtils.isEmpty(newFilePath)) {
            picFormat = pickModel.getTempFile().getAbsolutePath();
            newFilePath = picFormat + ".tmp";
            newFile = new File(newFilePath);
            pickModel.getTempFile().renameTo(newFile);
        } else {
            newFile = new File(newFilePath);
        }
        if (!pickModel.isNeedImageCut()) {
            return newFilePath;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(WanjiaApplication.getAppContext(), "com.braravan.clinic.app.fileprovider", newFile);
        } else {
            uri = Uri.fromFile(newFile);
        }
        pickModel.setTempUri(uri);
        // After a successful rename the temp path holds no file, so it is created again before
        // being handed to the view with the true (camera) flag.
        if (!pickModel.getTempFile().exists()) {
            pickModel.createTempFile();
        }
        this.pickView.onFileReady(pickModel.getTempFile(), pickModel.getTempUri(), true);
        return newFilePath;
    }

    public void deliverTempImage() {
        // The current temp file's path is delivered through onUploadError.
        pickView.onUploadError(pickModel.getTempFile().getAbsolutePath());
    }
}

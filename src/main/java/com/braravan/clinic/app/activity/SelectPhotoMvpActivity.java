/*
 * Lets the user take a photo or choose one from the gallery, then crop it. An ImagePickPresenter
 * does the file work and reports back through this activity's FileCallback methods. The activity
 * starts the camera, gallery and crop screens and forwards their results to the presenter by
 * request code. The callbacks either start the next screen (onFileSaved opens the camera,
 * onFileReady opens the crop) or end the activity. onUploadError returns its string under
 * "intent_get_photo_result_path" with RESULT_OK, and onCancel only finishes.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.presenter.ImagePickPresenter;
import com.braravan.clinic.app.utils.ImageUtils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.view2.FileCallback;

import java.io.File;

public class SelectPhotoMvpActivity extends FragmentActivity implements FileCallback {
    /**
     * Created in onCreate with this activity as its callback; every result and button action goes
     * through it.
     */
    private ImagePickPresenter presenter;

    @BindView(R.id.ll_select_root)
    LinearLayout llSelectRoot;

    /**
     * These are compile-time constants, which is what lets onActivityResult use them as case
     * labels.
     */
    private final int optionOne = 1;
    private final int optionTwo = 2;
    private final int optionThree = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        ButterKnife.bind(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ImagePickPresenter(this);
    }

    @OnClick({R.id.tv_take_picture, R.id.tv_select_from_gallery, R.id.tv_edit_cancel})
    void onClick(View view)
    {
        // Cancel finishes at once, the gallery and camera buttons each go through a permission
        // request, and any other id does nothing.
        int id = view.getId();
        if (id != R.id.tv_edit_cancel)
        {
            if (id != R.id.tv_select_from_gallery)
            {
                if (id != R.id.tv_take_picture)
                {
                    return;
                }
                // The camera file is not prepared here; that work is placed in the Runnable passed
                // along with the camera permission request.
                PermissionUtils.requestCameraPermission(this, new Runnable()
                {
                    @Override
                    public void run() {
                        presenter.prepareCameraFile();
                    }
                });
                return;
            }
            PermissionUtils.requestAlbumPermission(this, new Runnable()
            {
                @Override
                public void run() {
                    // The gallery result comes back as optionTwo.
                    startActivityForResult(ImageUtils.createPickImageIntent(), optionTwo);
                }
            });
            return;
        }
        finish();
    }

    /**
     * optionOne is the camera capture, optionTwo the gallery pick and optionThree the crop started
     * in onFileReady. Anything not confirmed cancels the pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            presenter.cancelPick();
            return;
        }
        switch (requestCode) {
            case optionOne:
                presenter.finishCapture();
                break;
            case optionTwo:
                // A confirmed gallery result that carries no data is treated as a cancel.
                if (data == null) {
                    presenter.cancelPick();
                    return;
                }
                presenter.processPickedImage(data);
                break;
            case optionThree:
                presenter.deliverTempImage();
                break;
        }
    }

    @Override
    public void onFileReady(File file, Uri uri, boolean isFromCamera) {
        // Crops the ready file. The crop result comes back as optionThree and is then delivered by
        // the presenter.
        startActivityForResult(ImageUtils.createCropIntent(this, file, uri, isFromCamera), optionThree);
    }

    /**
     * The picked (or cropped) picture goes back to the caller as a local path.
     */
    @Override
    public void onUploadError(String errorMsg) {
        Intent intent = new Intent();
        intent.putExtra("intent_get_photo_result_path", errorMsg);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFileSaved(boolean saveSuccess, File savedFile) {
        // A failed save cancels through the presenter instead of opening the camera.
        if (!saveSuccess) {
            presenter.cancelPick();
            return;
        }
        startActivityForResult(ImageUtils.createCameraIntent(savedFile), optionOne);
    }

    @Override
    public void onCancel() {
        // No result is set, so the caller receives RESULT_CANCELED.
        finish();
    }

}

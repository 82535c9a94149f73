package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.presenter.ImagePickPresenter;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.view2.FileCallback;

import java.io.File;

/**
 * Offers take picture, choose from gallery or cancel. File results arrive through the FileCallback
 * methods.
 */
public class SelectPhotoMvpActivity extends FragmentActivity implements FileCallback {
    private ImagePickPresenter presenter;

    @BindView(R.id.ll_select_root)
    LinearLayout llSelectRoot;

    private final int optionOne = 1;
    private final int optionTwo = 2;
    private final int optionThree = 3;

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initPresenter();

    @OnClick({R.id.tv_take_picture, R.id.tv_select_from_gallery, R.id.tv_edit_cancel})
    void onClick(View view)
    {
        int id = view.getId();
        if (id != R.id.tv_edit_cancel)
        {
            if (id != R.id.tv_select_from_gallery)
            {
                if (id != R.id.tv_take_picture)
                {
                    return;
                }
                // Taking a picture goes through the camera permission.
                PermissionUtils.requestCameraPermission(this, new Runnable()
                {
                    @Override
                    public native void run();
                });
                return;
            }
            // Choosing from the gallery goes through the album permission.
            PermissionUtils.requestAlbumPermission(this, new Runnable()
            {
                @Override
                public native void run();
            });
            return;
        }
        finish();
    }

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onFileReady(File file, Uri uri, boolean isFromCamera);

    @Override
    public native void onUploadError(String errorMsg);

    @Override
    public native void onFileSaved(boolean saveSuccess, File savedFile);

    @Override
    public native void onCancel();

}

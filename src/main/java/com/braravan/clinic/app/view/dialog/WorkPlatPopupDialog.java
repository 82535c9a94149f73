/*
 * Keeps imgUrl as the only state shared between the two steps: showImage must set it before the
 * fragment is added, because onCreateDialog later derives the cache file name from it and also
 * falls back to it as the load source. The two click handlers request the dismiss first, and only
 * the image then notifies the listener.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.Md5Utils;
import com.braravan.clinic.app.utils.StorageUtils;

import java.io.File;

/**
 * 工作台弹窗：显示运营位图片。点图片回调 OnBackClickListener（按运营位点击处理）并关闭，点关闭按钮只关闭。
 * 图片优先取工作台下载缓存的文件（StorageUtils.imageDir + md5(url)），没有时按 url 加载。
 */
public class WorkPlatPopupDialog extends DialogFragment {

    private OnBackClickListener listener;
    /**
     * Null until showImage runs; Md5Utils.md5 is called on it whenever the dialog is built.
     */
    private String imgUrl;

    public static WorkPlatPopupDialog newInstance() {
        return new WorkPlatPopupDialog();
    }

    /**
     * Returns this, so it can be chained as newInstance().setListener(...).showImage(...).
     */
    public WorkPlatPopupDialog setListener(OnBackClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * If the activity has already saved its state, show throws and the popup is skipped.
     */
    public void showImage(FragmentActivity activity, String imgUrl) {
        this.imgUrl = imgUrl;
        try {
            // The tag names this fragment in the activity's support FragmentManager.
            show(activity.getSupportFragmentManager(), "work_plat_popup");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.alert_theme);

        dialog.setContentView(R.layout.dialog_work_plat_popup);
        dialog.setCancelable(true);
        // The back key closes the dialog, but a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false);

        ImageView ivPopupImage = (ImageView) dialog.findViewById(R.id.iv_popup_image);
        ivPopupImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This variant does not throw when the activity has already saved its state, so a
                // late tap still closes the dialog.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onBackClicked();
                }
            }
        });
        dialog.findViewById(R.id.iv_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // The path is built by plain string concatenation of the directory and the hash, and
        // exists() is checked while the dialog is being built.
        File imgFile = new File(StorageUtils.imageDir + Md5Utils.md5(imgUrl));
        if (imgFile.exists()) {
            ImageLoader.loadFile(imgFile, ivPopupImage);
        } else {
            ImageLoader.loadImage(imgUrl, ivPopupImage);
        }
        return dialog;
    }

    public interface OnBackClickListener {
        void onBackClicked();
    }
}

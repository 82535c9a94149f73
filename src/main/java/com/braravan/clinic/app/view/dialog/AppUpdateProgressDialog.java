/*
 * Non-cancellable dialog fragment that shows download progress for an app update and then offers
 * install buttons. The caller creates it with newInstance and shows it with showDialog. During the
 * download it passes sizes to updateProgress, and at the end it calls showDownloadComplete. These
 * methods use bound views, so they work only after onCreateDialog has bound them. Button clicks go
 * to the UpdateProgressListener. onClick calls that listener without a null check, so it must be
 * set before the user can tap.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;

import java.text.DecimalFormat;

public class AppUpdateProgressDialog extends DialogFragment {

    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_stop_download)
    TextView btnStopDownload;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ll_install)
    LinearLayout llInstall;
    @BindView(R.id.btn_install)
    TextView btnInstall;
    @BindView(R.id.btn_force_install)
    TextView btnForceInstall;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @BindString(R.string.go_install)
    String goInstall;
    @BindString(R.string.download_complete)
    String downloadComplete;

    /**
     * Text patterns for the progress line, each showing the done amount and then the total. The
     * total is always printed in M.
     */
    String kbFormat = "%s KB/%s M";
    String mbFormat = "%s M/%s M";

    private UpdateProgressListener listener;

    public static AppUpdateProgressDialog newInstance() {
        AppUpdateProgressDialog dialog = new AppUpdateProgressDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Divides by 1024 and keeps one decimal, so 1536 gives "1.5". The pattern has no integer
     * digit, so values below 1 print with no leading zero: 512 gives ".5".
     */
    private String formatSize(int size) {
        DecimalFormat decimalFormat = new DecimalFormat(".0");
        return decimalFormat.format(((float) size) / 1024);
    }

    /**
     * Sizes arrive in KB, and the done part switches to M once it passes 1024. Example:
     * updateProgress(20480, 512) shows "512 KB/20.0 M". The percentage is 512 * 100 / 20480 = 2.5,
     * which truncates to 2, so the line shows "2%".
     */
    public void updateProgress(int maxsize, int processSize) {
        if (processSize > 1024) {
            tvNum.setText(String.format(mbFormat, formatSize(processSize), formatSize(maxsize)));
        } else {
            tvNum.setText(String.format(kbFormat, processSize, formatSize(maxsize)));
        }
        int progress = 0;
        // A zero total leaves progress at 0 instead of dividing by zero. processSize * 100 uses
        // int arithmetic, so processSize above Integer.MAX_VALUE / 100 wraps around.
        if (maxsize != 0)
            try {
                progress = processSize * 100 / maxsize;
            } catch (Exception e) {
                e.printStackTrace();
            }
        tvProgress.setText(progress + "%");
        pbProgress.setProgress(progress);
    }

    /**
     * show throws IllegalStateException once the activity has saved its state. The exception is
     * caught and printed, and the dialog is then simply not shown.
     */
    public void showDialog(FragmentActivity activity) {
        try {
            this.show(activity.getSupportFragmentManager(), "app_update_dialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setUpdateProgressListener(UpdateProgressListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String content) {
        tvTitle.setText(content);
    }

    /**
     * With forceDownload only the single force-install button remains. Otherwise the install row
     * appears. The stop button is hidden in both cases.
     */
    public void showDownloadComplete(boolean forceDownload) {
        setTitleText(downloadComplete);
        if (forceDownload) {
            btnStopDownload.setVisibility(View.GONE);
            llInstall.setVisibility(View.GONE);
            btnForceInstall.setVisibility(View.VISIBLE);
        } else {
            btnStopDownload.setVisibility(View.GONE);
            btnForceInstall.setVisibility(View.GONE);
            llInstall.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the bar's progress with its max. updateProgress reaches the max only when
     * processSize * 100 / maxsize equals it.
     */
    public boolean isDownloadFinished() {
        return pbProgress.getProgress() == pbProgress.getMax();
    }

    @OnClick({R.id.btn_stop_download, R.id.btn_cancel, R.id.btn_install, R.id.btn_force_install})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_stop_download:
                listener.onStopDownload();
                // falls through: stopping the download also closes the dialog
            case R.id.btn_cancel:
                this.dismiss();
                break;
            // Both install buttons share one callback. The dialog stays open, since neither case
            // dismisses it.
            case R.id.btn_install:
            case R.id.btn_force_install:
                listener.onInstall();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ButterKnife binds against the Dialog's content here, so the bound fields are valid only
        // after the fragment has created its dialog.
        Dialog dialog = new Dialog(getActivity(),R.style.alert_theme);
        dialog.setContentView(R.layout.dialog_app_update);
        ButterKnife.bind(this, dialog);
        // Back presses and outside taps are both ignored, matching the fragment-level
        // setCancelable(false) in newInstance.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface UpdateProgressListener {
        void onStopDownload();

        void onInstall();
    }
}

/*
 * Downloads a resume by cvId through a ResumeDetailPresenter, saves the returned bytes as a PDF
 * named after resumeId, and shows the file in a PDFView. Two bottom buttons forward to the
 * presenter: one for the reject dialog and one for close. The presenter reports back through the
 * UploadCallback methods. Depending on which one fires, the activity shows a confirm dialog,
 * finishes with result code 1, shows a phone-number popup anchored to the bottom bar, or records
 * that a result should be returned. The popup is shared state between onUploadEnd, dismissPopup
 * and the back-key handling.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.pdfview.PDFView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.presenter.ResumeDetailPresenter;
import com.braravan.clinic.app.view2.UploadCallback;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.StorageUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.PopupHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ResumeDetailsActivity extends PASwipeBackActivity implements UploadCallback {

    ResumeDetailPresenter presenter;

    /**
     * resumeId names the saved file and is sent with status updates, while cvId is used only to
     * load the resume. Both are read from the intent in initData.
     */
    String resumeId = "";
    String cvId = "";

    /**
     * Once set, onStop re-applies result code 1 each time the activity stops.
     */
    boolean resultChanged = false;
    /**
     * Stored by onFileBytes so the phone popup in onUploadEnd can show it later.
     */
    String telephone = "";
    PopupWindow popupWindow;

    @BindView(R.id.pdfview)
    PDFView pdfView;

    @BindView(R.id.tv_not_fit)
    TextView tvNotfit;

    @BindView(R.id.tv_tel_invited)
    TextView tvTelInvited;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_details;
    }

    private void initData() {
        resumeId = getIntent().getStringExtra("resumeId");
        cvId = getIntent().getStringExtra("cvId");
        presenter = new ResumeDetailPresenter(this);
        presenter.loadResume(cvId);
    }

    @Override
    public void showUploadResult(String title, String content, String action) {
        // The title is shown as the dialog content and the content string labels the confirm
        // button. The action argument is not used here.
        CommonDialog cd = CommonDialog.newInstance();
        cd.setContent(title).setConfirmButton(content, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog baseDialog) {
                // Confirming marks the resume not fit ("2"); onUploadStart then closes the screen.
                presenter.updateStatus(resumeId, "2");
            }
        });
        cd.showInActivity(this);
    }

    @Override
    public void onFileBytes(String telephone, byte[] bytes) {
        // The number is stored before the file work, so it is kept even if writing fails.
        this.telephone = telephone;
        try {
            File path = new File(StorageUtils.attachmentDir);
            // mkdir creates only the last directory level and does nothing when the folder already
            // exists.
            if (!path.exists()) path.mkdir();

            //Write file
            File file = new File(path, resumeId + ".pdf");
            FileOutputStream fos = new FileOutputStream(file.getPath());

            try {
                fos.write(bytes, 0, bytes.length);
            } finally {
                // The stream is closed even when the write throws. That IOException then reaches
                // the outer handler and only gets logged.
                fos.close();
            }
            try {
                pdfView.fromFile(file)
                        .defaultPage(0)
                        .showMinimap(false)
                        .enableSwipe(true)
                        .load();
            } catch (Exception e) {

            }

        } catch (IOException e) {
            LogUtils.log("pdf download", resumeId + " pdf download failed");

        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTopTitle(R.string.resume_viewd);
    }


    /**
     * Returns true only when it actually closed a visible popup, which lets onKeyDown tell whether
     * the back press was used up.
     */
    public boolean dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;

    }

    @Override
    public void onUploadStart() {
        // Result code 1 with an empty intent is returned to the caller as the screen closes.
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void onUploadEnd() {
        // The popup view is inflated again on each call, and popupWindow is replaced by the newest
        // popup.
        View popView = layoutInflater.inflate(R.layout.view_tel_invited, null);
        TextView tvTel = (TextView) popView.findViewById(R.id.telephone);
        tvTel.setText(telephone);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });

        // Tapping the number does the same as cancel and only closes the popup.
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });

        popupWindow = PopupHelper.showPopup(this, llBottom, popView, true);
    }

    @Override
    public void onUploadCancel() {
        // Turned into a result now and again in onStop.
        resultChanged = true;
        setResult(1, new Intent());
    }

    @OnClick({R.id.tv_not_fit, R.id.tv_tel_invited})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_not_fit:
                presenter.showRejectDialog();
                break;
            case R.id.tv_tel_invited:
                presenter.close();
                break;
            default:
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // When a popup was open, the first back press just closes it. super is skipped, so the
            // activity stays open.
            if (dismissPopup()) {
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Repeats setResult with code 1 when onUploadCancel has flagged a change.
        if (resultChanged) setResult(1, new Intent());
    }


}

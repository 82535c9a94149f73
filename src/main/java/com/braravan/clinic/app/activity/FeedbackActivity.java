/*
 * Collects a feedback message, an optional phone number and picked images, and passes them to
 * FeedbackPresenter for submission. onCreate binds the views first, then builds the presenter and
 * the image picker, which needs the bound grid view. OnClick validates input before submitting.
 * The back key and the title-bar back button both go through onSaveDone, which either calls
 * presenter.close or notifyFinished. Of the SaveStatusView callbacks, onSaveResult finishes the
 * activity and onSaveRetry asks for confirmation in a dialog.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.presenter.FeedbackPresenter;
import com.braravan.clinic.app.utils.ImagePicker;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.SaveStatusView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends PASwipeBackActivity implements SaveStatusView {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.photos_gridview)
    GridView photosGridview;
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    ImagePicker photoPicker;
    FeedbackPresenter presenter;

    private String telephone = "";
    private String content = "";
    /**
     * This list is reused across submissions: OnClick clears it and refills it from the picker, so
     * each submit sends only the current selection.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();

    private void initPresenters() {
        presenter = new FeedbackPresenter(this);
        // Must run after ButterKnife.bind, because photosGridview is null before binding. The
        // picker is given this activity, and results reach it through onActivityResult.
        photoPicker = new ImagePicker(photosGridview, 6)
                .setMaxCount(5).setColumns(4).init(this);
    }

    private void initInputMode()
    {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves the touch unconsumed, so the EditText still handles focus
                // and typing itself.
                return false;
            }
        });

    }

    @OnClick(R.id.tv_submit)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Both inputs are trimmed, so whitespace counts as empty. For example, content "
                // " becomes "" and hits the toast below.
                telephone = etTelephone.getText().toString().trim();
                content = etContent.getText().toString().trim();
                selectedImages.clear();
                selectedImages.addAll(photoPicker.getImageItems());
                // Content is checked before the phone number, so an empty message is reported even
                // when the number is also invalid.
                if (StringUtils.isEmpty(content)) {
                    showToast(getString(R.string.toast_edit_suggest));
                    return;
                }
                // The telephone number is optional, but must be valid when given
                if (StringUtils.isEmpty(telephone)) {
                    presenter.submitWithImages(selectedImages, content, telephone);
                    return;
                }

                // Only non-empty numbers reach this check. An empty telephone has already been
                // submitted as "" above, while a rejected number shows the error toast and sends
                // nothing.
                if (StringUtils2.isMobileNumber(telephone)) {
                    presenter.submitWithImages(selectedImages, content, telephone);
                } else {
                    showToast(getString(R.string.toast_telephone_error));
                    return;
                }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onSaveResult(boolean success) {
        finish();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.feedback);
        // Visibility is set to GONE and then back to VISIBLE below, so the right button ends up
        // shown with the customer-service icon.
        titleBar.setRightBtnVisibility(View.GONE);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back arrow takes the same path as the hardware back key in
                // onBackPressed.
                onSaveDone();
            }
        });
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnDrawable(R.drawable.iv_customer_service);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(FeedbackActivity.this, OnlineCustomerServiceActivity.class);
            }
        });

    }

    @Override
    public void onSaveRetry() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.quit_confirm).
                setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // notifyFinished(false) runs only when the confirm button is pressed.
                        presenter.notifyFinished(false);
                    }
                });
        dialog.show(this);
    }

    @Override
    public void onSaveDone() {
        // Trimmed content picks the path: any typed text leads to presenter.close(), while an
        // empty or whitespace-only message goes straight to notifyFinished(false).
        if (!etContent.getText().toString().trim().isEmpty()) {
            presenter.close();
        } else {
            presenter.notifyFinished(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the picker before the base class sees it.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        onSaveDone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initPresenters();
        initInputMode();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // photoPicker is created in onCreate, so it is non-null here whenever onCreate completed.
        photoPicker.release(this);
    }

    @Override
    protected void onRestart() {
        // Resets the picker each time the activity comes back from being stopped, before the base
        // class's onRestart runs.
        photoPicker.reset();
        super.onRestart();
    }
}

/*
 * Shows and uploads the photos that prove an appointment took place. initData reads the order id,
 * sets up an ImagePicker on the grid and asks VoucherPresenter for the appointment.
 * showCustomerAppointment then fills the picker with the images already on record. Submit copies
 * the picker's items into selectedImages and sends them with the order id. The result arrives in
 * showCustomerResult, which posts AppointmentEvent and closes the page on success. The picker is
 * fed activity results, reset in onRestart and released in onDestroy.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.CustomerAppointmentBean;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.event.AppointmentEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.presenter.VoucherPresenter;
import com.braravan.clinic.app.utils.ImagePicker;
import com.braravan.clinic.app.view2.CustomerAppointmentActionCallback;
import com.braravan.clinic.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传就诊证明
 */
public class UploadVoucherActivity extends PASwipeBackActivity implements CustomerAppointmentActionCallback {

    ImagePicker photoPicker;
    private VoucherPresenter voucherPresenter;
    private List<ImageItem> selectedImages = new ArrayList<>();
    private String orderId;//预约订单单号

    @BindView(R.id.photos_gridview)
    MyGridView mGridView;

    private void initData() {
        Intent intent = getIntent();
        try {
            // If the extra is missing, orderId stays null, and the submit check then rejects it.
            orderId = intent.getStringExtra("orderId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Allows up to 9 images in 3 columns. The value 6 is also passed to each ImageItem built
        // in showCustomerAppointment.
        photoPicker = new ImagePicker(mGridView, 6)
                .setMaxCount(9)
                .setColumns(3)
                .init(this);

        voucherPresenter = new VoucherPresenter(this);
        voucherPresenter.loadAppointment(orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_voucher;
    }

    @Override
    public void showCustomerAppointment(CustomerAppointmentBean appointmentBean) {
        if (appointmentBean != null && !TextUtils.isEmpty(appointmentBean.PROVE_IMAGE_URL)) {
            String urls[] = appointmentBean.PROVE_IMAGE_URL.split("\\|");
            //清空
            photoPicker.getImageItems().clear();
            for (int i = 0; i < urls.length; i++) {
                ImageItem imageItem = new ImageItem(urls[i], 6, true);
                // Parts without an http or https scheme, including empty ones, are skipped.
                if (!urls[i].startsWith("https://") && !urls[i].startsWith("http://")) {
                    continue;
                }
                imageItem.setNetworkPath(urls[i]);
                photoPicker.getImageItems().add(imageItem);
            }
            if (photoPicker.getImageItems() != null) {
                // Redraws the grid from the picker's list.
                photoPicker.refresh();
            }
        }
    }

    @Override
    public void showCustomerResult(boolean isSuccess, String error) {
        if (isSuccess) {
            showToast("上传就诊凭证成功!");
            // Other screens learn that the voucher changed before this page closes. On failure the
            // page stays open and shows the error text.
            EventBusUtil.post(new AppointmentEvent(2));
            finish();
        } else {
            showToast(error);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.upload_voucher_title);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to the picker first so it can take in images the user chose.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Nothing is uploaded without an order id from the launch intent.
                if (TextUtils.isEmpty(orderId)) {
                    showToast("预约订单参数错误!");
                    return;
                }

                selectedImages.clear();
                // This snapshot holds both the images loaded from the appointment and any new
                // ones. All of them go to uploadImages.
                selectedImages.addAll(photoPicker.getImageItems());
                if (selectedImages.size() == 0) {
                    showToast("请选择图片!");
                    return;
                }

                voucherPresenter.uploadImages(selectedImages, orderId);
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
    protected void onDestroy() {
        super.onDestroy();
        // The picker is released after super.onDestroy.
        photoPicker.release(this);
    }

    @Override
    protected void onRestart() {
        photoPicker.reset();
        super.onRestart();
    }
}

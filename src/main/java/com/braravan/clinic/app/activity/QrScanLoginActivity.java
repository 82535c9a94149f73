package com.braravan.clinic.app.activity;

import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.event.ScanFinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描登录
 */
public class QrScanLoginActivity extends QRCaptureActivity {
    /**
     * The scanned code is the PC's login key: the confirm screen sends it and then posts
     * ScanFinishEvent.
     */
    @Override
    protected void onCodeScanned(String code) {
        ScanLoginConfirmActivity.start(this, code);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.qr_scan_title);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Back does nothing, so this page closes only through the title bar's left button or a
     * ScanFinishEvent.
     */
    @Override
    public void onBackPressed() {
        // 条码扫描页面不能返回
    }

    /**
     * POSTING runs this on the poster's thread. Any matching event finishes the page.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ScanFinishEvent event) {
        finish();
    }
}

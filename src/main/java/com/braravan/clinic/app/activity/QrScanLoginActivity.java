package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.event.ScanFinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描登录
 */
public class QrScanLoginActivity extends QRCaptureActivity {
    /**
     * Scanned codes are ignored here.
     */
    @Override
    protected void onCodeScanned(String code) {
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    /**
     * Back does nothing, so this page closes only through a ScanFinishEvent.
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

/*
 * Shows a share popup for one media object passed in the intent, and hands each target tap to a
 * ShareDispatcher built from that object. Results arrive in two ways: Weibo answers through
 * onResponse, and other results come as a ShareResultEvent on the event bus. Only a success sets
 * RESULT_OK. New intents and activity results are forwarded to the dispatcher, and every finish
 * plays a fade-out.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.event.ShareResultEvent;
import com.braravan.clinic.app.share.ShareDispatcher;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends BraraVanBaseActivity implements IWeiboHandler.Response {
    private ShareMediaObject mediaObject;

    private ShareDispatcher shareHandler;

    public static void launch(Context context, ShareMediaObject mediaObject) {
        if (context == null || mediaObject == null) return;

        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("share_media", mediaObject);

        // Starting from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * This variant lets the caller receive RESULT_OK in onActivityResult under requestCode after a
     * successful share.
     */
    public static void launch(Activity activity, ShareMediaObject mediaObject, int requestCode) {
        if (activity == null || mediaObject == null) return;

        Intent intent = new Intent(activity, ShareActivity.class);

        intent.putExtra("share_media", mediaObject);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_share_popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        mediaObject = getIntent().getParcelableExtra("share_media");

        shareHandler = new ShareDispatcher(this, mediaObject);

        // Saved state is passed to the dispatcher only when the activity is being recreated.
        if (savedInstanceState != null) {
            shareHandler.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        // The dispatcher is released before unregistering, and the field is nulled so that later
        // forwarded callbacks are skipped.
        if (shareHandler != null) {
            shareHandler.onDestroy();
            shareHandler = null;
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @OnClick({R.id.ll_share2pyq, R.id.ll_share2wx, R.id.ll_share2qq, R.id.ll_share2xlwb, R.id.cancel, R.id.share_layout})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share2pyq:
                shareHandler.shareWechatTimeline();
                return;
            case R.id.ll_share2wx:
                shareHandler.shareWechatSession();
                return;
            case R.id.ll_share2qq:
                shareHandler.shareQq();
                return;
            case R.id.ll_share2xlwb:
                shareHandler.shareWeibo();
                return;
            case R.id.cancel:
            // Both cancel and share_layout close the popup without setting a result.
            case R.id.share_layout:
                finish();
                return;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (shareHandler != null) {
            shareHandler.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (shareHandler != null) {
            shareHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Sets alpha_out as the exit animation with no enter animation, for every finish including
        // the success paths.
        overridePendingTransition(0, R.anim.alpha_out);

        super.finish();
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        String share_result;

        // Code 0 sets RESULT_OK and closes the popup. Codes 1 and 2 show a cancel or failure toast
        // and keep the popup open for another try. Any other code does nothing.
        switch (baseResponse.errCode) {
            case 0:
                showToast("分享成功");
                setResult(Activity.RESULT_OK);
                finish();
                return;
            case 1:
                share_result = "取消分享";
                break;
            case 2:
                share_result = "分享失败";
                break;
            default:
                return;
        }

        showToast(share_result);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ShareResultEvent shareResultEvent) {
        String share_result = null;

        // Here cancellation is -2, not 1. 0 means success, and every other value, 1 included,
        // counts as failure.
        if (shareResultEvent.shareResult == 0) {
            share_result = "分享成功";
        } else if (shareResultEvent.shareResult == -2) {
            share_result = "取消分享";
        } else {
            share_result = "分享失败";
        }

        showToast(share_result);

        if (shareResultEvent.shareResult == 0) {
            setResult(Activity.RESULT_OK);
        }

        // Unlike onResponse, every outcome here closes the popup, and only 0 sets RESULT_OK.
        finish();
    }
}

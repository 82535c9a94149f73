/*
 * Lets an activity share one ShareMediaObject to WeChat friends, WeChat moments, QQ or Weibo.
 * share stores the object and shows a bottom dialog of the four channel labels. The chosen label
 * routes to a method that copies the object's fields into that platform's singleton client and
 * calls its share, with shareMode picking the text or image variant of each platform's type code.
 * The activity must forward onCreate, onNewIntent and onActivityResult so that Weibo share and
 * authorization results reach the Weibo SDK.
 */
package com.braravan.clinic.app.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.braravan.clinic.app.share.platform.QqShareClient;
import com.braravan.clinic.app.share.platform.WeChatShare;
import com.braravan.clinic.app.share.platform.WeiboShareClient;
import com.braravan.clinic.app.view.dialog.DialogBottom;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.ArrayList;
import java.util.List;

public class ShareDispatcher {

    /**
     * All three are process-wide singletons, so values set here stay on them until the next share
     * overwrites them.
     */
    private WeChatShare wechatClient;
    private WeiboShareClient weiboClient;
    private QqShareClient qqClient;

    private boolean enabled = true;

    public int textShareMode = 1;
    public int imageShareMode = 2;
    /**
     * Field initializers run in order, so this reads textShareMode after it has become 1;
     * declaring this field above it would make the default 0.
     */
    private int shareMode = textShareMode;

    ShareMediaObject mediaObject = null;

    Activity activity;

    public ShareDispatcher(Activity activity) {
        this.activity = activity;
        initClients();
    }

    public ShareDispatcher(Activity activity, ShareMediaObject mediaObject) {
        this(activity);
        setMediaObject(mediaObject);
    }

    /**
     * Called when the activity is recreated: a Weibo result may have arrived while it was gone.
     */
    public void onCreate(Bundle savedInstanceState) {
        handleWeiboResponse(activity.getIntent());
    }

    /**
     * Weibo reports the share result with a new intent to the activity.
     */
    public void onNewIntent(Intent intent) {
        handleWeiboResponse(intent);
    }

    private void handleWeiboResponse(Intent intent) {
        // Only an activity that implements IWeiboHandler.Response can receive the result; other
        // activities are skipped.
        if (activity instanceof IWeiboHandler.Response && weiboClient.getShareApi() != null) {
            weiboClient.getShareApi().handleWeiboResponse(intent, (IWeiboHandler.Response) activity);
        }
    }

    /**
     * Passes the Weibo SSO authorization result on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SsoHandler ssoHandler = weiboClient.getSsoHandler();
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        // After this every share method would dereference a null mediaObject or activity, so none
        // may run after onDestroy.
        activity = null;
        mediaObject = null;
    }

    /**
     * Lets the user pick the channel for this media, then shares it there.
     */
    public void share(ShareMediaObject obj) {
        setMediaObject(obj);
        final String wechat = "微信好友";
        final String timeline = "微信朋友圈";
        final String qq = "QQ";
        final String weibo = "新浪微博";
        // The labels double as keys: the listener matches item.text against the same local
        // strings, so renaming a label keeps the routing intact.
        List<DialogBottom.Item> items = new ArrayList<>();
        items.add(new DialogBottom.Item.Builder().setText(wechat).build());
        items.add(new DialogBottom.Item.Builder().setText(timeline).build());
        items.add(new DialogBottom.Item.Builder().setText(qq).build());
        items.add(new DialogBottom.Item.Builder().setText(weibo).build());
        new DialogBottom(activity).showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                if (wechat.equals(item.text)) {
                    shareWechatSession();
                } else if (timeline.equals(item.text)) {
                    shareWechatTimeline();
                } else if (qq.equals(item.text)) {
                    shareQq();
                } else if (weibo.equals(item.text)) {
                    shareWeibo();
                }
            }
        });
    }

    public void initClients() {
        wechatClient = WeChatShare.getInstance();
        weiboClient = WeiboShareClient.getInstance();
        qqClient = QqShareClient.getInstance();
    }

    public void setShareMode(int mode) {
        this.shareMode = mode;
    }

    public void setMediaObject(ShareMediaObject obj) {
        this.mediaObject = obj;
    }

    public WeiboShareClient getWeiboClient() {
        return weiboClient;
    }

    public void shareWechatSession() {
        wechatClient.setTitle(mediaObject.getShareTitle());
        wechatClient.setDescription(mediaObject.getShareContent());
        wechatClient.setTargetUrl(mediaObject.getShareUrl());
        wechatClient.setImageUrl(mediaObject.getShareImageurl());
        // Scene 0 here and 1 in shareWechatTimeline; otherwise the two methods copy the same
        // fields.
        wechatClient.setScene(0);
        wechatClient.setImage(mediaObject.getShareBitmap());
        // Image mode sends type 11, and any other mode sends 10.
        wechatClient.setShareType(shareMode == imageShareMode ? 11 : 10);
        wechatClient.share(activity);
    }

    public void shareWeibo() {
        weiboClient.setTitle(mediaObject.getShareTitle());
        // Weibo text prefers wbContent and falls back to shareContent when wbContent is null or
        // empty.
        String content = TextUtils.isEmpty(mediaObject.getWbContent()) ? mediaObject.getShareContent() : mediaObject.getWbContent();
        weiboClient.setDescription(content);
        weiboClient.setImage(mediaObject.getShareBitmap());
        weiboClient.setTargetUrl(mediaObject.getShareUrl());
        weiboClient.setImageUrl(mediaObject.getShareImageurl());
        // Image mode clears imageUrl, so WeiboShareClient.share skips the network load and uses
        // the bitmap, or its default icon when none is set. Text mode clears the bitmap, so with
        // an empty imageUrl it also ends with the default icon.
        if (shareMode == imageShareMode) {
            weiboClient.setShareType(2);
            weiboClient.setImageUrl("");
        } else {
            weiboClient.setImage((Bitmap) null);
            weiboClient.setShareType(1);
        }
        weiboClient.share(activity);
    }

    public void shareWechatTimeline() {
        wechatClient.setScene(1);
        wechatClient.setTitle(mediaObject.getShareTitle());
        wechatClient.setDescription(mediaObject.getShareContent());
        wechatClient.setTargetUrl(mediaObject.getShareUrl());
        wechatClient.setImageUrl(mediaObject.getShareImageurl());
        wechatClient.setImage(mediaObject.getShareBitmap());
        wechatClient.setShareType(shareMode == imageShareMode ? 11 : 10);
        wechatClient.share(activity);
    }

    public void shareQq() {
        qqClient.setTitle(mediaObject.getShareTitle());
        // QQ gets only the image URL, never the bitmap; in image mode, type 2, QqShareClient sends
        // that URL as a local file path, so it must point to a file on the device.
        qqClient.setDescription(mediaObject.getShareContent());
        qqClient.setTargetUrl(mediaObject.getShareUrl());
        qqClient.setImageUrl(mediaObject.getShareImageurl());
        qqClient.setShareType(shareMode == imageShareMode ? 2 : 0);
        qqClient.share(activity);
    }
}

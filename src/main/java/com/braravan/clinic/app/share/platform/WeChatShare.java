/*
 * Shares a link or an image to a WeChat chat or to Moments through the WeChat open SDK. Callers
 * take the lazily created single instance and set the type, the scene, and the inherited title,
 * description, target URL, image URL or bitmap; then they call share. For an image, share goes to
 * sendImage. For a web page, it first loads a thumbnail when an image URL is set. Both paths end
 * in sendRequest, which stamps a transaction id and hands the request to IWXAPI. Settings stay on
 * the instance, so a share that does not set a field reuses the previous value.
 */
package com.braravan.clinic.app.share.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.utils.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * @desc 微信分享（好友/朋友圈）。Single shared instance; fields persist between shares until
 * they are overwritten. The result comes back through the app's WXEntryActivity.
 */
public class WeChatShare extends ShareParams {

    /**
     * 10: web page (link with title, description and thumbnail); 11: image.
     */
    public static final int SHARE_TYPE_WEBPAGE = 10;
    /**
     * share treats any value other than 11 as a web page share.
     */
    public static final int SHARE_TYPE_IMAGE = 11;
    /**
     * Thumbnail side in pixels. A non-square source is stretched to this square, not cropped.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    private static WeChatShare instance;
    private IWXAPI api;
    private int shareType = SHARE_TYPE_WEBPAGE;
    /**
     * SendMessageToWX.Req scene: 0 好友 (WXSceneSession), 1 朋友圈 (WXSceneTimeline).
     */
    private int scene = SendMessageToWX.Req.WXSceneSession;

    /**
     * Registers with the SDK once, when the single instance is built.
     */
    private WeChatShare() {
        initApi();
    }

    public static WeChatShare getInstance() {
        if (instance == null) {
            instance = new WeChatShare();
        }
        return instance;
    }

    private void initApi() {
        // Uses the application context so the API object holds no particular screen; the true
        // argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(WanjiaApplication.getAppContext(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Takes a SendMessageToWX.Req scene constant, which is copied into each request unchanged.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * These four setters only rename the inherited ShareParams setters. They fill title,
     * description, targetUrl and imageUrl.
     */
    public void setShareTitle(String title) {
        setTitle(title);
    }

    public void setShareContent(String content) {
        setDescription(content);
    }

    public void setShareUrl(String url) {
        setTargetUrl(url);
    }

    public void setShareImageurl(String imageUrl) {
        setImageUrl(imageUrl);
    }

    /**
     * An image share sends the bitmap (or the local file in imageUrl). A web page share first
     * loads imageUrl for the thumbnail; without one, or when it fails, the bundled icon is used.
     */
    public void share(final Activity activity) {
        // Without the WeChat app installed, nothing is sent and a long toast asks the user to
        // install it.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(WanjiaApplication.getAppContext(), "检测到未安装微信,请下载安装!", Toast.LENGTH_LONG).show();
            return;
        }
        // In image mode imageUrl is never downloaded; sendImage only reads it as a local file
        // path.
        if (shareType == SHARE_TYPE_IMAGE) {
            sendImage(activity);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // The thumbnail loads on the application context. Whether the activity is still alive
            // is checked later, in sendWebpage, when the bitmap arrives.
            ImageLoader.loadBitmap(WanjiaApplication.getAppContext(), imageUrl, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A null bitmap falls back to the bundled share icon, so the link still gets a
                    // thumbnail.
                    sendWebpage(activity, resource != null ? resource : defaultIcon());
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed download still sends the share, with the default icon as thumbnail.
                    sendWebpage(activity, defaultIcon());
                }
            });
        } else {
            // Without an image URL, a bitmap set earlier on the instance is used; otherwise the
            // bundled icon.
            sendWebpage(activity, image != null ? image : defaultIcon());
        }
    }

    private Bitmap defaultIcon() {
        // Decodes the icon each time it is asked for; the result is not cached.
        return BitmapFactory.decodeResource(WanjiaApplication.getAppContext().getResources(), R.drawable.share_icon2);
    }

    private void sendWebpage(Activity activity, Bitmap thumb) {
        // Sending can follow an asynchronous image load, so the activity may have finished.
        if (activity.isFinishing()) return;
        WXWebpageObject webpage = new WXWebpageObject();
        // targetUrl, title and description are whatever the instance last held, which may be null.
        webpage.webpageUrl = targetUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        // thumb can be null when decoding the icon returns null; the message then goes out without
        // thumbnail data.
        if (thumb != null) {
            message.thumbData = toThumbData(thumb);
        }
        sendRequest("webpage", message);
    }

    private void sendImage(Activity activity) {
        if (activity.isFinishing()) return;
        WXImageObject imageObject;
        // A bitmap set on the instance takes precedence over imageUrl.
        Bitmap source = image;
        if (source != null) {
            imageObject = new WXImageObject(source);
        } else {
            // Image mode without a bitmap: imageUrl holds a local file path.
            imageObject = new WXImageObject();
            imageObject.setImagePath(imageUrl);
            // The path goes to the SDK even when the file is missing. Only the thumbnail decode is
            // skipped, so such a share carries no thumbData.
            if (!TextUtils.isEmpty(imageUrl) && new File(imageUrl).exists()) {
                source = BitmapFactory.decodeFile(imageUrl);
            }
        }
        WXMediaMessage message = new WXMediaMessage(imageObject);
        // The thumbnail is the same picture, scaled down by toThumbData.
        if (source != null) {
            message.thumbData = toThumbData(source);
        }
        sendRequest("img", message);
    }

    private void sendRequest(String type, WXMediaMessage message) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A type prefix plus a millisecond timestamp identifies the request in the response.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        // The scene is read here, at send time. A setScene call made while a web page share waits
        // for its thumbnail download therefore changes where that share goes.
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 缩略图：缩放到150x150后压缩为JPEG
     */
    private byte[] toThumbData(Bitmap bitmap) {
        // Passing true asks for filtering while scaling, which smooths the downscale.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 85 of 100 trades some detail for a smaller byte array.
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, output);
        return output.toByteArray();
    }
}

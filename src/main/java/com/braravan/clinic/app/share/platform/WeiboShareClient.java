/*
 * Shares to Weibo through the Weibo SDK from one lazily created instance. share first settles the
 * image: it loads imageUrl asynchronously when one is set, otherwise keeps the bitmap already set,
 * and falls back to the bundled share_icon2 drawable when there is none; then it calls
 * shareOrAuthorize. That method sends at once when the stored token passes isSessionValid;
 * otherwise it starts SSO authorization, and WeiboAuthCallback saves a valid token and then sends.
 * sendWeiboMessage builds the text and image message, sends it with the stored token, toasts the
 * outcome and saves any returned token.
 */
package com.braravan.clinic.app.share.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.share.WeiboTokenStore;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils2;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * @desc 新浪微博分享
 */

public class WeiboShareClient extends ShareParams {

    /**
     * 微博校验授权参数
     */
    private AuthInfo authInfo;
    private SsoHandler ssoHandler;
    private Oauth2AccessToken accessToken;
    private IWeiboShareAPI shareApi;

    private static WeiboShareClient instance;
    private int shareType;
    private int defaultScene = 10;

    private WeiboShareClient() {
        initShareApi();
    }

    public static WeiboShareClient getInstance() {
        if (instance == null) {
            instance = new WeiboShareClient();
        }
        return instance;
    }

    /**
     * 触发消息内容
     *
     * @param activity
     */
    private void sendWeiboMessage(Activity activity) {
        // Nothing is sent for a finishing activity.
        if (activity.isFinishing()) return;
        shareApi.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        // Without a bitmap the image object stays empty.
        if (image != null) {
            imageObject.setImageObject(image);
        }
        // 创建文本分享对象并添加到微博消息对象中
        TextObject textObject = new TextObject();
        if (title != null) {
            textObject.title = title;
        }
        if (description != null) {
            // The text is the description followed by the link, if any. With no description, the link is
            // not sent either.
            textObject.text = TextUtils.isEmpty(targetUrl) ? description : description + " " + targetUrl;
        }
        weiboMessage.textObject = textObject;
        // The image is attached only when the Weibo app is installed; otherwise only the text goes
        // out.
        if (shareApi.isWeiboAppInstalled()) {
            weiboMessage.imageObject = imageObject;
        }
        //用transaction唯一标识一个请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.multiMessage = weiboMessage;
        request.transaction = String.valueOf(System.currentTimeMillis());
        String appKey = "YOUR_WEIBO_APP_KEY";
        String redirectUrl = "http://www.sina.com";
        String scope = "";
        // This request uses an empty scope, unlike the authorization in shareOrAuthorize.
        AuthInfo requestAuthInfo = new AuthInfo(WanjiaApplication.getAppContext(), appKey, redirectUrl, scope);
        // readAccessToken returns null only for a null context; when nothing has been saved, the
        // token string is empty.
        Oauth2AccessToken accessToken = WeiboTokenStore.readAccessToken(WanjiaApplication.getAppContext());
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        shareApi.sendRequest(activity, request, requestAuthInfo, token, new WeiboAuthListener() {

            @Override
            public void onWeiboException(WeiboException arg0) {
                Toast.makeText(WanjiaApplication.getAppContext(), "分享失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete(Bundle bundle) {
                Toast.makeText(WanjiaApplication.getAppContext(), "分享成功", Toast.LENGTH_LONG).show();
                // The token returned with a completed share replaces the stored one;
                // saveAccessToken ignores a null token.
                Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                WeiboTokenStore.saveAccessToken(WanjiaApplication.getAppContext(), newToken);

            }

            @Override
            public void onCancel() {
                Toast.makeText(WanjiaApplication.getAppContext(), "分享取消", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void share(final Activity activity) {
        // 加载网络图片
        final ImageView imageView = new ImageView(activity);
        // The load finishes later, so shareOrAuthorize runs from the callback, when the activity
        // may already be finishing; shareOrAuthorize checks for that before doing anything.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadBitmap(WanjiaApplication.getAppContext(), imageUrl, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A null result is replaced by the bundled icon, so the share still has an
                    // image.
                    if (resource == null) resource = BitmapFactory.decodeResource(WanjiaApplication.getAppContext().getResources(), R.drawable.share_icon2);
                    image = resource;
                    shareOrAuthorize(activity);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Bitmap bitmap = BitmapFactory.decodeResource(WanjiaApplication.getAppContext().getResources(), R.drawable.share_icon2);
                    image = bitmap;
                    shareOrAuthorize(activity);
                }
            });
        } else {
            // A bitmap set by the caller is kept; ShareDispatcher clears it in text mode, so a
            // text share with no image URL gets the bundled icon.
            if (image == null) {
                image = BitmapFactory.decodeResource(WanjiaApplication.getAppContext().getResources(), R.drawable.share_icon2);
            }
            shareOrAuthorize(activity);
        }
    }

    public void initShareApi() {
        // The same API object serves every share, and sendWeiboMessage registers the app on it
        // before each send.
        shareApi = WeiboShareSDK.createWeiboAPI(WanjiaApplication.getAppContext(), "YOUR_WEIBO_APP_KEY");
    }

    /**
     * 校验或授权用户
     *
     * @param activity
     */
    public void shareOrAuthorize(Activity activity) {

        if (!activity.isFinishing()) {
            // Read fresh on each share, so a token saved by an earlier authorization is reused.
            accessToken = WeiboTokenStore.readAccessToken(activity);
            if (null != accessToken && accessToken.isSessionValid()) {
                sendWeiboMessage(activity);
            } else {
                String appKey = "YOUR_WEIBO_APP_KEY";
                String redirectUrl = "http://www.sina.com";
                String scope = "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write";
                authInfo = new AuthInfo(activity, appKey, redirectUrl, scope);
                // Kept in a field so that ShareDispatcher.onActivityResult can pass the SSO
                // activity result to it through getSsoHandler.
                ssoHandler = new SsoHandler(activity, authInfo);
                ssoHandler.authorize(new WeiboAuthCallback(activity));
            }
        }
    }

    /**
     * Keeps the activity so the share can be sent once authorization completes.
     */
    class WeiboAuthCallback implements WeiboAuthListener {

        private Activity activity;

        public WeiboAuthCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(Bundle bundle) {
            // 从 Bundle 中解析 Token
            accessToken = Oauth2AccessToken.parseAccessToken(bundle);
            // A valid token is saved and the pending share is sent; otherwise a toast reports the
            // failure, adding the returned code when the bundle has one.
            if (accessToken.isSessionValid()) {
                WeiboTokenStore.saveAccessToken(WanjiaApplication.getAppContext(), accessToken);
                sendWeiboMessage(activity);
            }
            // 显示认证结果
            else {
                String code = bundle.getString("code");
                String message = !TextUtils.isEmpty(code) ? "授权失败\nObtained the code: " + code : "授权失败";
                StringUtils2.showToast(WanjiaApplication.getAppContext(), message);
            }
        }

        /**
         * Errors and cancels during authorization are dropped without any message, so the share
         * does not happen.
         */
        @Override
        public void onWeiboException(WeiboException arg0) {
        }

        @Override
        public void onCancel() {
        }
    }

    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    public IWeiboShareAPI getShareApi() {
        return shareApi;
    }

    /**
     * Another name for getShareApi.
     */
    public IWeiboShareAPI getWeiboShareAPI() {
        return getShareApi();
    }
}

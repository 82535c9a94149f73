package com.braravan.clinic.app.hybird;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.ClinicInfoActivity;
import com.braravan.clinic.app.activity.GoodDetailActivity;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MyPracticePlaceActivity;
import com.braravan.clinic.app.activity.OnlinePaySelectActivity;
import com.braravan.clinic.app.activity.UserCreditsActivity;
import com.braravan.clinic.app.activity.WJCollegeActivity;
import com.braravan.clinic.app.session.IntentKeys;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AlbumPicker;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.AppUtils;
import com.braravan.clinic.app.utils.AsyncTaskHelper;
import com.braravan.clinic.app.utils.ImageUtils;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.utils.PhoneUtils;
import com.braravan.clinic.app.utils.StorageUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.DialogBottom;
import com.braravan.clinic.app.widget.TitleBar;

import java.io.File;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * http 交互js接口类
 */
public class WebViewJsApiObject implements JsBridge {
    private static final String TAG = "WebViewJsApiObject";
    private TitleBar titleBar;

    /**
     * Request codes passed to startActivityForResult; this class's onActivityResult acts only on
     * REQUEST_TAKE_PHOTO.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_PHOTO = 2;
    public static final int REQUEST_WJCOLLEGE_CODE = 3;
    public static final int REQUEST_WJCOLLEGE_SHARE_CODE = 4;
    public static final int REQUEST_SHARE_CODE = 5;
    public static final int REQUEST_ONLINE_CODE = 6;

    private Context context;
    private WebView webView;
    private boolean jsEnabled = true;
    /**
     * Set only by the two-argument choosePicture; TYPE_JSON switches an upload with a chooseId to
     * the JSON-plus-id call form.
     */
    private String imageType;
    /**
     * Empty means the page expects a single uploadImage4Android(object) call; otherwise it is
     * passed as a second argument or appended to the function name.
     */
    public String chooseId;
    /**
     * Set by takePhoto, read and then cleared by onActivityResult.
     */
    String cameraImagePath;
    public static final String TYPE_BASE64 = "1";
    public static final String TYPE_JSON = "2";
    private String pendingJsCall;
    public String mReturnUrl;

    /**
     * Static, so the value is shared by every instance; pickPhoto passes it to the album picker as
     * the selection limit.
     */
    public static int maxSelectedCount = 1;

    public WebViewJsApiObject(Context ctx, WebView webView) {
        this(ctx, webView, true);
    }

    public WebViewJsApiObject(Context ctx, WebView webView, TitleBar titleBar) {
        this(ctx, webView, true);
        this.titleBar = titleBar;
    }

    /**
     * With jsEnabled false, configureWebView turns scripts off, so the page cannot call into this
     * object.
     */
    public WebViewJsApiObject(Context ctx, WebView webView, boolean jsEnabled) {
        this.context = ctx;
        this.webView = webView;
        this.jsEnabled = jsEnabled;
        this.configureWebView(this.webView);
    }


    @JavascriptInterface
    public void hideBackView(final String shouldHide) {
        // The page calls in on the WebView's bridge thread; the WebView and the title bar are
        // changed on the main thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // parseBoolean gives true only for "true" in any letter case; the back view is
                // hidden either way.
                if (Boolean.parseBoolean(shouldHide)) webView.clearHistory();
                if (titleBar != null && titleBar.getLeftView() != null) {
                    titleBar.getLeftView().setVisibility(View.GONE);
                }
            }
        });
    }


    @JavascriptInterface
    public void takePhoto() {
        // The timestamp keeps file names apart between captures.
        String time = String.valueOf(System.currentTimeMillis());
        cameraImagePath = StorageUtils.imageDir + time + ".jpeg";
        // The context must be an Activity; the result arrives in the host activity, which must
        // pass it to onActivityResult below while cameraImagePath is still set.
        Intent intent = ImageUtils.createCameraIntent(new File(cameraImagePath));
        ((Activity) context).startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @JavascriptInterface
    public void pickPhoto() {
        // Compression runs in doInBackground, off the main thread; onPostExecute then runs on the
        // main thread, where the WebView may be called.
        AlbumPicker.getInstance().open(context, maxSelectedCount, selectedImages -> AsyncTaskHelper.executeAsync(new AsyncTask<Object, Void, List<ImageItem>>() {

            @Override
            protected List<ImageItem> doInBackground(Object... params) {
                for (ImageItem im : selectedImages) {
                    // The compressed file's path replaces the original; an empty result is
                    // reported per image in sendImages.
                    im.imagePath = ImageUtils.compressImage(im.imagePath, false);
                }
                return selectedImages;
            }

            @Override
            protected void onPostExecute(List<ImageItem> images) {
                sendImages(images);
            }

            private void sendImages(List<ImageItem> images) {
                super.onPostExecute(images);
                // Loops over selectedImages, the same list doInBackground returned, and sends one
                // script call per image, so selecting three images calls the page three times.
                for (ImageItem im : selectedImages) {
                    String strMessage = null;
                    if (!TextUtils.isEmpty(im.imagePath)) {
                        String base64 = ImageUtils.bitmapToBase64(ImageUtils.loadScaledBitmap(im.imagePath));
                        if (!TextUtils.isEmpty(base64)) {
                            if (!TextUtils.isEmpty(chooseId)) {
                                // With chooseId "avatar" and TYPE_JSON the page gets
                                // uploadImage4Android('<json>','avatar'); otherwise the id becomes
                                // part of the function name,
                                // uploadImage4Androidavatar('data:image/jpeg;base64,…').
                                if (TextUtils.equals(imageType, TYPE_JSON)) {
                                    String base641 = buildBase64Json(base64);
                                    pendingJsCall = "javascript:uploadImage4Android('"
                                            + base641 + "','" + chooseId + "')";
                                    executeJs(pendingJsCall);
                                } else {
                                    executeJs("javascript:uploadImage4Android" + chooseId + "('data:image/jpeg;base64,"
                                            + base64 + "')");
                                }
                            } else {
                                // Without a chooseId the JSON is inserted unquoted, so the page
                                // function receives an object with a base64Img field.
                                String base641 = buildBase64Json(base64);
                                executeJs("javascript:uploadImage4Android(" + base641 + ")");
                            }
                        } else {
                            strMessage = "";
                        }
                    } else {
                        strMessage = "图片路径找不到";
                    }
                    if (strMessage != null) ToastUtils.show(strMessage, Toast.LENGTH_SHORT);
                }
            }
        }, new Object[0]));
    }

    /**
     * Both choices run only after the matching permission request grants access; the context must
     * be a FragmentActivity.
     */
    private void showPhotoChooser() {
        AppUtils.hideKeyboard(context);
        List<DialogBottom.Item> photoList = new ArrayList<>(2);
        DialogBottom.Item item;
        DialogBottom.Item.Builder builder = new DialogBottom.Item.Builder();
        item = builder.setTextRes(R.string.take_picture).build();
        photoList.add(item);
        builder = new DialogBottom.Item.Builder();
        item = builder.setTextRes(R.string.select_from_gallery).build();
        photoList.add(item);
        DialogBottom dialogBottom = new DialogBottom(context);
        dialogBottom.showWithItems(photoList,
                selectedItem -> {
                    switch (selectedItem.textRes) {
                        case R.string.take_picture:
                            PermissionUtils.requestCameraPermission((FragmentActivity) context, new Runnable() {
                                @Override
                                public void run() {
                                    takePhoto();
                                }
                            });
                            break;
                        case R.string.select_from_gallery:
                            PermissionUtils.requestAlbumPermission((FragmentActivity) context, new Runnable() {
                                @Override
                                public void run() {
                                    pickPhoto();
                                }
                            });
                            break;
                    }
                });
    }

    /**
     * evaluateJavascript on API 21 and up, loadUrl before that; the leading "javascript:" still
     * runs under evaluateJavascript because JavaScript parses it as a statement label.
     */
    private void executeJs(String jsUrl) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.evaluateJavascript(jsUrl, null);
        } else {
            webView.loadUrl(jsUrl);
        }
    }

    /**
     * Wraps the bare base64 text as a JPEG data URL in a Base64Img and serialises it with Gson,
     * giving JSON with one base64Img field.
     */
    private String buildBase64Json(String base64) {
        base64 = "data:image/jpeg;base64," + base64;
        Base64Img img = new Base64Img();
        img.base64Img = base64;
        String base641 = new Gson().toJson(img);
        return base641;
    }

    //onActivityResult里面调用
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a camera result is handled; a canceled capture sends nothing to the page.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // No stored path means no capture started by takePhoto is pending.
            if (TextUtils.isEmpty(cameraImagePath)) return;
            if (resultCode == Activity.RESULT_OK) {
                ImageItem item = new ImageItem();
                String path = ImageUtils.compressImage(cameraImagePath, false);
                item.setImagePath(path);
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.show("图片路径找不到", Toast.LENGTH_SHORT);
                    return;
                }
                String base64 = ImageUtils.bitmapToBase64(ImageUtils.loadScaledBitmap(item.imagePath));
                if (TextUtils.isEmpty(base64)) {
                    ToastUtils.show("", Toast.LENGTH_SHORT);
                    return;
                }
                LogUtils.debug("takephoto:"+base64);
                if (!TextUtils.isEmpty(chooseId)) {
                    if (TextUtils.equals(imageType, TYPE_JSON)) {
                        String base641 = buildBase64Json(base64);
                        pendingJsCall = "javascript:uploadImage4Android('"
                                + base641 + "','" + chooseId + "')";
                        // The same three call forms as sendImages in pickPhoto, but sent with
                        // loadUrl on every API level.
                        webView.loadUrl(pendingJsCall);
                    } else {
                        webView.loadUrl("javascript:uploadImage4Android" + chooseId + "('data:image/jpeg;base64,"
                                + base64 + "')");
                    }
                } else {
                    String base641 = buildBase64Json(base64);
                    webView.loadUrl("javascript:uploadImage4Android(" + base641 + ")");
                }

            }
        }
        // Runs for every request code, so one result of any kind ends the pending capture.
        cameraImagePath = null;
    }

    /**
     * http 交互方法列表
     */

    @JavascriptInterface
    public void setMaxSelectedCount(int count) {
        // Reachable only as a script interface: the prompt dispatch types every argument as a
        // string, while an int parameter gets a number key.
        maxSelectedCount = count;
    }

    /**
     * Not annotated; reached through the prompt dispatch with key placeOrderForWJCollege_S_S_S.
     * Only returnUrl is URL-decoded, order number and price go on as received.
     */
    public void placeOrderForWJCollege(String orderNo, String orderPrice, String returnUrl) {
        String order = orderNo;
        String price = orderPrice;
        String url = returnUrl;
        String fromWhere = IntentKeys.fromH5Key;
        url = decodeUrlParam(url);
        // Kept in the public mReturnUrl, since it is not passed to the pay screen.
        mReturnUrl = url;
        OnlinePaySelectActivity.start((Activity) context, order, price, REQUEST_WJCOLLEGE_CODE, fromWhere, 2);
    }

    /**
     * Holder whose one field Gson turns into the JSON sent with uploaded images.
     */
    public class Base64Img implements Serializable {
        public String base64Img;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        // Removes script interfaces under these names that the platform may have added, so the
        // page reaches only interfaces this app adds.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(this.jsEnabled);
        settings.setSavePassword(false);
        // File access is turned off, including script access from file URLs where the API level
        // allows setting it.
        settings.setAllowFileAccess(false);
        // api >= 16才可以设置这两个特性值
        if (16 <= android.os.Build.VERSION.SDK_INT) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // 和js交互
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 屏幕自适应
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDomStorageEnabled(true);
        // No caching: every load fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A secure page loads no plain-http content, since the page can reach the bridge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(1);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * 拨打电话 弹出拨打电话对话框
     */
    @JavascriptInterface
    public void callPhone(final String phone) {
        // The number is dialed only after the user confirms the dialog; the context must be a
        // FragmentActivity.
        String str = WanjiaApplication.getAppContext().getString(R.string.comfirm_call, phone);
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContent(str)
                .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        PhoneUtils.dial(context, phone);
                    }
                });
        dialog.showInActivity((FragmentActivity) context);
    }

    /**
     * 查看商品详情
     */
    public void gotoGoodDetails(String id, String source) {
        // Not annotated, so only the prompt dispatch reaches it, with key gotoGoodDetails_S_S.
        GoodDetailActivity.start((Activity) context, id, source);
    }

    public void gotoVerify() {
        ActivityNavigator.startActivity((Activity) context, ClinicInfoActivity.class);
    }

    public void gotoGoodsMall() {
        ActivityNavigator.startActivity(context, UserCreditsActivity.class);
    }

    public void toMyClinicViewController() {
        // Started with startActivityNoBack, unlike the other navigation methods.
        ActivityNavigator.startActivityNoBack(context, MyPracticePlaceActivity.class);
    }

    public void collegeShare(String title, String content, String shareUrl, String imageUrl) {
        // Each argument arrives URL-encoded from the prompt query and is decoded here; a blank or
        // undecodable one becomes "".
        title = decodeUrlParam(title);
        content = decodeUrlParam(content);
        shareUrl = decodeUrlParam(shareUrl);
        imageUrl = decodeUrlParam(imageUrl);
        WJCollegeActivity.shareLink(context, title, content, shareUrl, imageUrl);
    }

    /**
     * Decodes %XX escapes as UTF-8 and '+' as a space, e.g. "a%20b+c" gives "a b c"; blank input
     * or a decoding error gives "" instead of throwing.
     */
    private String decodeUrlParam(String value) {
        if (StringUtils.isBlank(value)) return "";
        try {
            value = URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            value = "";
        }
        return value;
    }

    public void detailShare(String base64) {
        if (TextUtils.isEmpty(base64)) return;
        // Expects a data URL like "data:image/png;base64,<data>"; arr[1] is the text after the
        // first comma, which is what gets decoded.
        String[] arr = base64.split(",");
        if (TextUtils.isEmpty(arr[1])) return;
        Bitmap bitmap = ImageUtils.decodeBase64Bitmap(arr[1]);
        WJCollegeActivity.shareBitmap(context, bitmap);
    }

    @JavascriptInterface
    public void choosePicture(String chooseId) {
        // imageType is not reset here, so it keeps whatever the last two-argument call set.
        this.chooseId = chooseId;
        showPhotoChooser();
    }

    @JavascriptInterface
    public void logout() {
        Toast.makeText(WanjiaApplication.getAppContext(), "", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(
                new Intent(WanjiaApplication.getAppContext(), LoginActivity.class));
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK; every open activity is finished and the user data cleared first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.getAppManager().finishAllActivities();
        AppUtils.clearUserInfo();
        WanjiaApplication.getAppContext().startActivity(intent);
    }

    @JavascriptInterface
    public void closeWebView() {
        // Does nothing when the context is not an Activity.
        if (context instanceof Activity) ((Activity) context).finish();
    }

    @JavascriptInterface
    public void clearHistory() {
        // Called on the bridge thread; the WebView takes calls on the main thread only.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.clearHistory();
            }
        });
    }

    @JavascriptInterface
    public void choosePicture() {
        // An empty chooseId selects the single-argument uploadImage4Android(object) call.
        chooseId = "";
        showPhotoChooser();
    }

    @JavascriptInterface
    public void choosePicture(String uploadId, String imgType) {
        // Sets imageType before delegating so the upload path sees it; the prompt dispatch reaches
        // this overload with key choosePicture_S_S.
        imageType = imgType;
        choosePicture(uploadId);
    }

    // 在线支付
    public void onlinePlay(String payPrice) {
        // Same pay screen as placeOrderForWJCollege; the page reloads on RESULT_OK (REQUEST_ONLINE_CODE).
        OnlinePaySelectActivity.start((Activity) context, null, payPrice, REQUEST_ONLINE_CODE, IntentKeys.fromH5Key, 2);
    }


}

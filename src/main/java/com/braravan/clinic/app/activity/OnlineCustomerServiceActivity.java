/*
 * Hosts a customer-service web page in a WebView and lets that page upload files. loadWebUrl
 * configures the WebView and installs a chrome client that stores the page's file callback, either
 * the array form from Android 5.0 or the single-Uri form of older WebViews, and opens a
 * FileChooserHelper dialog. Picked or captured files come back through onActivityResult, while a
 * camera target Uri arrives earlier via onCaptureUri. Picked images are copied into the app's
 * uploadimg folder before their Uri is handed back. Each stored callback is answered and then
 * cleared, with null on cancel, in onCancel or on error.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.FileUtils;
import com.braravan.clinic.app.utils.FileChooserHelper;

import java.io.File;
import java.io.IOException;

/**
 * 在线客服
 */
public class OnlineCustomerServiceActivity extends PASwipeBackActivity implements DialogInterface.OnCancelListener, FileChooserHelper.CaptureUriCallback {

    @BindString(R.string.zn_registe_default_name)
    String defaultName;

    @BindView(R.id.wv_common)
    WebView mWebView;


    @BindView(R.id.pb_universal_webview)
    ProgressBar pbWebView;

    /**
     * Set through onCaptureUri before a camera shot. Request codes 5 and 6 return it as the
     * result.
     */
    Uri uploadUri;
    /**
     * These are the pending page callbacks. WebView expects each to be answered once, and while
     * one stays unanswered the page cannot open another chooser.
     */
    private ValueCallback<Uri[]> filePathArrayCallback;
    private ValueCallback<Uri> filePathCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_webview;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void loadWebUrl(String url) {

        // Removes three named JavaScript interfaces from the WebView before any page is loaded.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        // JavaScript and DOM storage are on for the page, while password saving and file access
        // are off.
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSavePassword(false);
        ws.setAllowFileAccess(false);
        // Build.VERSION.SDK is the API level as a string. The two file-URL settings exist only
        // from API 16.
        if (16 <= Integer.valueOf(Build.VERSION.SDK)) {
            ws.setAllowFileAccessFromFileURLs(false);
            ws.setAllowUniversalAccessFromFileURLs(false);
        }
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setUseWideViewPort(true);
        ws.setDisplayZoomControls(false);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        ws.setDomStorageEnabled(true);
        // With no cache, each load of the page goes to the network.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebChromeClient(new WebChromeClient() {
            // Progress is not reported, so pbWebView is not updated from here.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (filePathArrayCallback != null) {
                    //间隔选择wab页面上传文件项，如果第二次打开，首先执行这个回调
                    filePathArrayCallback.onReceiveValue(null);
                }
                // The callback is stored until onActivityResult or onCancel answers it. Returning
                // true tells WebView the app handles the chooser.
                filePathArrayCallback = callback;
                String[] acceptTypes = params.getAcceptTypes();
                // This activity is passed as both the dialog's cancel listener and the capture
                // callback.
                new FileChooserHelper(OnlineCustomerServiceActivity.this).show(params, OnlineCustomerServiceActivity.this, OnlineCustomerServiceActivity.this);
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> callback) {
                openFileChooser(callback, "image/*");
            }

            public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
                openFileChooser(callback, acceptType, null);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                // Only the single callback is stored here. Null params are passed because this
                // form has none.
                filePathCallback = callback;
                new FileChooserHelper(OnlineCustomerServiceActivity.this).show(null, OnlineCustomerServiceActivity.this, OnlineCustomerServiceActivity.this);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself.
                return false;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected String getTitleText() {
        // Returns a plain key string, and initViews then sets the visible title from a string
        // resource.
        return "app_mine_onlineCustomerService";
    }

    @Override
    public void onCaptureUri(Uri uri) {
        uploadUri = uri;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("OnlineCustomer", "onActivityResult()--->=");
        // Codes 2 and 5 answer the single callback, and 3 and 6 answer the array callback. Codes 2
        // and 3 carry picked files, while 5 and 6 deliver the camera shot stored in uploadUri.
        switch (requestCode) {
            case 2:
                try {
                    // Without a pending callback the method returns early, and
                    // super.onActivityResult is not called.
                    if (filePathCallback == null) {
                        return;
                    }
                    if (resultCode != RESULT_OK) {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                        return;
                    }
                    Uri result = null;
                    if (intent != null && resultCode == RESULT_OK) {
                        //返回上传文件的Uri
                        result = intent.getData();
                    }
                    if (result != null) {
                        String path = FileUtils.getPath(this, result);
                        // Files already under uploadimg are passed back as they are, not copied
                        // again.
                        String rootPath = getExternalFilesDir(null) + File.separator + "uploadimg" + File.separator;
                        if (FileUtils.isImageFile(path) && !path.startsWith(rootPath)) {
                            // Copy the picked image into the app's private upload folder
                            String name = "uploadimg";
                            // The folder is emptied first, so it holds only the newest copy. For
                            // example, a picked .../a.jpg becomes <files>/uploadimg/uploadimg.jpg.
                            FileUtils.cleanDirectory(this, getExternalFilesDir(null) + File.separator + "uploadimg");
                            try {
                                FileUtils.copyFile(this, result, rootPath + name + path.substring(path.lastIndexOf(".")));
                                // From Android 7.0 the copy is handed back as a FileProvider
                                // content Uri with authority <package>.fileProvider. Older
                                // versions get a file Uri.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    result = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(rootPath + name + path.substring(path.lastIndexOf("."))));
                                } else {
                                    result = Uri.fromFile(new File(rootPath + name + path.substring(path.lastIndexOf("."))));
                                }
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
                break;
            case 3:
                if (filePathArrayCallback == null) {
                    return;
                }

                // Only RESULT_CANCELED is handled here. Other codes go to parseResult, which
                // yields null on failure.
                if (resultCode == RESULT_CANCELED) {
                    if (filePathArrayCallback != null) {
                        filePathArrayCallback.onReceiveValue(null);
                        filePathArrayCallback = null;
                    }
                    return;
                }

                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);

                if (results != null) {
                    Uri[] fileUris = new Uri[results.length];
                    String rootPath = getExternalFilesDir(null) + File.separator + "uploadimg" + File.separator;
                    // The millisecond stamp keeps copies from separate picks apart, for example
                    // uploadimg<millis>_0.jpg for the first file.
                    String name = "uploadimg" + System.currentTimeMillis() + "_";
                    // Keep the upload folder if one of the picked files already lives in it
                    boolean flage = true;
                    for (int i = 0; i < results.length; i++) {
                        String path = FileUtils.getPath(this, results[i]);
                        // A picked file inside uploadimg is a copy made earlier.
                        // Cleaning the folder now would delete the very file being uploaded.
                        if (!TextUtils.isEmpty(path) && path.startsWith(rootPath)) {
                            flage = false;
                            break;
                        }
                    }
                    // Cleaning happens once, before any copying, so copies made in this pick
                    // survive.
                    if (flage) {
                        FileUtils.cleanDirectory(this, getExternalFilesDir(null) + File.separator + "uploadimg");
                    }
                    // Each image is copied to its own name, <name><index>.<ext>. For example, a.jpg
                    // and b.jpg end up as separate files, and each entry gets its own Uri.
                    for (int i = 0; i < results.length; i++) {
                        String path = FileUtils.getPath(this, results[i]);
                        // Non-image files and paths that cannot be resolved keep their original
                        // Uri.
                        if (!TextUtils.isEmpty(path) && FileUtils.isImageFile(path)) {
                            try {
                                FileUtils.copyFile(this, results[i], rootPath + name + i + path.substring(path.lastIndexOf(".")));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    fileUris[i] = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(rootPath + name + i + path.substring(path.lastIndexOf("."))));
                                } else {
                                    fileUris[i] = Uri.fromFile(new File(rootPath + name + i + path.substring(path.lastIndexOf("."))));
                                }
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                fileUris[i] = results[i];
                            }
                        } else {
                            fileUris[i] = results[i];
                        }
                    }
                    // Each slot was filled above with either a copy or the original Uri. An empty
                    // pick gives a zero-length fileUris, and then the original results array is
                    // sent instead.
                    if (fileUris != null && fileUris.length != 0 && fileUris[0] != null) {
                        //已经处理了将照片存放在私有路径
                        filePathArrayCallback.onReceiveValue(fileUris);
                        filePathArrayCallback = null;
                    } else {
                        //没有处理过需要在外部执行
                        filePathArrayCallback.onReceiveValue(results);
                        filePathArrayCallback = null;
                    }

                } else {
                    // A null parse result from a failed pick is answered with null.
                    filePathArrayCallback.onReceiveValue(null);
                    filePathArrayCallback = null;
                }
                break;
            case 5:
                if (filePathCallback == null) {
                    return;
                }
                if (resultCode != RESULT_OK) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    return;
                }
                // The camera result is the Uri prepared before the capture, not the returned
                // intent.
                filePathCallback.onReceiveValue(uploadUri);
                filePathCallback = null;
                break;
            case 6:
                if (filePathArrayCallback == null) {
                    return;
                }
                if (resultCode == RESULT_CANCELED) {
                    if (filePathArrayCallback != null) {
                        filePathArrayCallback.onReceiveValue(null);
                        filePathArrayCallback = null;
                    }
                    return;
                }

                // The captured Uri is wrapped in a one-element array. Any result code other than
                // RESULT_CANCELED counts as success here.
                Uri[] resultsca = new Uri[]{uploadUri};
                filePathArrayCallback.onReceiveValue(resultsca);
                filePathArrayCallback = null;
                break;
        }
        // Reached only when no case returned early.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.online_customer_server);
    }

    /**
     * Called when the chooser dialog is cancelled. Answering both callbacks with null lets the
     * page open a chooser again.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (filePathArrayCallback != null) {
            filePathArrayCallback.onReceiveValue(null);
            filePathArrayCallback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before loadWebUrl, which uses mWebView.
        ButterKnife.bind(this);
        loadWebUrl("https://cs.example/im-cs-m/#/nav?entranceId=YOUR_ENTRANCE_ID");
    }
}

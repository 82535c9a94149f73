package com.braravan.clinic.app.hybird;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.braravan.clinic.app.activity.WJCollegeActivity;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.widget.TitleBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 设置webview 支持javascript 互相调用
 */
public class JsWebChromeClient extends WebChromeClient {
    /**
     * Title shown when a page reports an empty or URL-like title.
     */
    private String defaultTitle;
    public final static String TAG = "";
    private JsBridge bridge;
    private ProgressBar progressBar;
    /**
     * Keys from buildMethodKey mapped to the bridge's methods; filled once by registerHandlers and
     * only read afterwards.
     */
    private HashMap<String, Method> handlers;
    private TitleBar titleBar;

    public JsWebChromeClient(JsBridge bridge, ProgressBar progressBar, TitleBar titleBar, String defaultTitle) {
        this.bridge = bridge;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.defaultTitle = defaultTitle;
        registerHandlers();
    }

    /**
     * For example choosePicture(String, String) gives choosePicture_S_S; int, long, float and
     * double all give _N, and any unlisted type gives _F.
     */
    private String buildMethodKey(Method method) {
        // The key is the method name plus one tag per parameter type; findHandler builds the same
        // key from the JS argument types, so overloads (choosePicture) stay apart.
        String key = method.getName();
        for (Class<?> cls : method.getParameterTypes()) {
            if (cls == String.class) {
                key += "_S";
            } else if (cls == int.class || cls == long.class
                    || cls == float.class || cls == double.class) {
                key += "_N";
            } else if (cls == boolean.class) {
                key += "_B";
            } else if (cls == JSONObject.class) {
                key += "_O";
            } else {
                key += "_F";
            }
        }
        return key;
    }

    /**
     * Maps JavaScript typeof names to buildMethodKey's tags; with no types the key is the bare
     * name, which matches only a method without parameters.
     */
    private Method findHandler(String clsName, String[] paramsTypeName) {
        if (TextUtils.isEmpty(clsName)) {
            return null;
        }
        if (paramsTypeName != null && paramsTypeName.length > 0) {
            for (String name : paramsTypeName) {
                if ("string".equals(name))
                    clsName += "_S";
                else if ("number".equals(name))
                    clsName += "_N";
                else if ("boolean".equals(name))
                    clsName += "_B";
                else if ("object".equals(name))
                    clsName += "_O";
                else if ("function".equals(name))
                    clsName += "_F";
                else
                    // An unknown JS type matches no Java method.
                    clsName += "_X";
            }
        }
        return handlers.get(clsName);
    }

    private void registerHandlers() {
        handlers = new HashMap<>();
        // getDeclaredMethods returns the bridge class's own methods of every access level, not
        // inherited ones; when two methods produce the same key, the one put last replaces the
        // other.
        Method[] methods = bridge.getClass().getDeclaredMethods();
        for (Method method : methods) {
            String key = buildMethodKey(method);
            if (key != null) {
                handlers.put(key, method);
            }
        }
    }

    private void dispatchUrl(String message) {
        if (!TextUtils.isEmpty(message) && message.startsWith("pawjscheme://")){
            String urlScheme = message.substring("pawjscheme://".length(),
                    message.length());
            if (TextUtils.isEmpty(urlScheme)) {
                return;
            }
            Object[] args = null;
            String[] types_name = null;
            String[] argArray = urlScheme.split("\\?");
            String methodKey = argArray[0];
            if (argArray != null && argArray.length > 1) {
                String allParam = argArray[1];
                argArray = allParam.split("&");
                args = new Object[argArray.length];
                types_name = new String[argArray.length];
                for (int i = 0, len = argArray.length; i < len; i++) {
                    // Parameter names are ignored and arguments bind by position; a missing or
                    // empty value becomes "", and text after a second '=' in one pair is dropped.
                    String[] keyValue = argArray[i].split("=");
                    // Every argument is tagged string, so this path reaches only methods whose
                    // parameters are all String, never setMaxSelectedCount(int).
                    types_name[i] = "string";
                    if (keyValue.length > 1) {
                        if (!TextUtils.isEmpty(keyValue[1])) {
                            args[i] = keyValue[1];
                        } else {
                            args[i] = "";
                        }
                    } else {
                        args[i] = "";
                    }
                }
            }
            // Without a query, args stays null, which Method.invoke accepts for a method taking no
            // parameters.
            Method method = findHandler(methodKey, types_name);
            if (method == null) return;
            try {
                // Exceptions from reflection or from the called method are only printed; the
                // prompt is still confirmed by onJsPrompt.
                method.invoke(bridge, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        if (bridge != null) {
            LogUtils.info(TAG, "H5Call=============message=============" + message);
            // Only a page of the host the web view was opened on reaches the bridge.
            WebBackForwardList history = view.copyBackForwardList();
            // Item 0 of the history is the first page loaded into this view; with an empty history
            // the prompting URL is compared with itself.
            String home = history.getSize() > 0 ? history.getItemAtIndex(0).getUrl() : url;
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(home).getHost())) {
                dispatchUrl(message);
            }
            // Confirming and returning true marks the prompt as handled, so no dialog appears,
            // whether or not the message was dispatched.
            result.confirm();
            return true;
        } else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            if (100 == newProgress) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                if (View.VISIBLE != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title) && titleBar != null) {
            // A title such as "example.com/a" or one holding "http" is taken as a URL and replaced
            // by defaultTitle.
            if (title.contains("http") || title.contains(".")) {
                if (defaultTitle != null && titleBar != null) {
                    titleBar.setTopTitle(defaultTitle);
                }
            } else {
                titleBar.setTopTitle(title);
                // On pages whose URL holds both "college" and "mobile", the right button is hidden
                // when the title equals one of WJCollegeActivity.menuLabels and shown otherwise.
                if (!TextUtils.isEmpty(view.getUrl()) && view.getUrl().contains("college") && view.getUrl().contains("mobile")) {
                    boolean isSameTitle = false;
                    for (int i = 0; i < WJCollegeActivity.menuLabels.length; i++) {
                        if (title.equals(WJCollegeActivity.menuLabels[i])) {
                            titleBar.setRightBtnVisibility(View.GONE);
                            isSameTitle = true;
                            break;
                        }
                    }
                    if (!isSameTitle) titleBar.setRightBtnVisibility(View.VISIBLE);
                }
            }
        } else if (defaultTitle != null && titleBar != null) {
            titleBar.setTopTitle(defaultTitle);
        }
    }

}

package com.braravan.clinic.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CommonWebViewActivity;
import com.braravan.clinic.app.activity.GoodDetailActivity;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.hybird.JsWebChromeClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A page in the common web screen calls the app through prompt("pawjscheme://method?a=x&b=y"):
 * the chrome client calls the bridge method of that name and argument count with the values.
 */
public class JsBridgeDispatchTest extends AppTest {

    private CommonWebViewActivity web;
    private WebView webView;

    private void openPage() {
        login("13800000001", "Doctor@123");
        CommonWebViewBean bean = new CommonWebViewBean();
        bean.webviewTitle = "Mall";
        bean.webviewURL = "https://127.0.0.1/h5/mall";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.KEY_WEBVIEW_BEAN, bean);
        web = start(CommonWebViewActivity.class, intent);
        webView = (WebView) web.findViewById(R.id.wv_common);
        // A WebView keeps the page it loads in its history; the shadow is told so.
        shadowOf(webView).pushEntryToHistory(webView.getUrl());
    }

    /**
     * Hands the message to the WebView's chrome client as the page's prompt would, with a result
     * whose receiver (the WebView's side) records that the page was answered.
     */
    private boolean prompt(String message) throws Exception {
        return prompt(webView.getUrl(), message);
    }

    /** The same, raised by the page at pageUrl. */
    private boolean prompt(String pageUrl, String message) throws Exception {
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        assertTrue(client instanceof JsWebChromeClient);
        final boolean[] answered = new boolean[1];
        Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object receiver = Proxy.newProxyInstance(receiverType.getClassLoader(), new Class<?>[]{receiverType},
                (proxy, method, args) -> {
                    if ("onJsResultComplete".equals(method.getName())) answered[0] = true;
                    return null;
                });
        Constructor<JsPromptResult> ctor = JsPromptResult.class.getDeclaredConstructor(receiverType);
        ctor.setAccessible(true);
        JsPromptResult result = ctor.newInstance(receiver);
        boolean handled = client.onJsPrompt(webView, pageUrl, message, "", result);
        idle();
        assertTrue("prompt left unanswered", answered[0]);
        return handled;
    }

    @Test
    public void promptReachesNamedMethodWithItsArguments() throws Exception {
        openPage();
        assertTrue(prompt("pawjscheme://gotoGoodDetails?id=G1001&count=5"));
        Intent next = nextStarted(web);
        assertNotNull(next);
        assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G1001", next.getStringExtra("intent_extra_id"));
        assertEquals("5", next.getStringExtra("intent_extra_data"));

        // A method without arguments.
        assertTrue(prompt("pawjscheme://closeWebView"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void unknownNameOrArgumentCountCallsNothing() throws Exception {
        openPage();
        // gotoGoodDetails takes two arguments: one does not match it.
        assertTrue(prompt("pawjscheme://gotoGoodDetails?id=G1001"));
        assertTrue(prompt("pawjscheme://noSuchMethod?x=1"));
        // Not the bridge's scheme.
        assertTrue(prompt("closeWebView"));
        // A page of another host, reached from the first, gets no bridge.
        assertTrue(prompt("https://elsewhere.example/page", "pawjscheme://closeWebView"));
        assertNull(nextStarted(web));
        assertFalse(web.isFinishing());
    }
}

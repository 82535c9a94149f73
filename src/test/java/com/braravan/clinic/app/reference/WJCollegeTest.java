/*
 * Exercises the college web page's bridge. The test opens the college screen from the MY tab, then
 * hands pawjscheme messages straight to the WebView's chrome client, as the page's prompt calls
 * would, and checks the screen each message starts. collegeShare and detailShare both lead to the
 * share screen, the first with the decoded query values and the second with a picture written to a
 * local file. placeOrderForWJCollege leads to the payment choice with the order number and price.
 */
package com.braravan.clinic.app.reference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.OnlinePaySelectActivity;
import com.braravan.clinic.app.activity.ShareActivity;
import com.braravan.clinic.app.activity.WJCollegeActivity;
import com.braravan.clinic.app.fragment.MyFragment;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.braravan.clinic.app.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The college page opens from the MY tab; its page calls share and pay through the prompt bridge. */
public class WJCollegeTest extends AppTest {

    /** What the page's prompt("pawjscheme://...") hands to the chrome client. */
    private static void prompt(WebView web, String message) {
        // The shadow returns the chrome client the college screen set on its WebView.
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        // JsPromptResult has no public constructor, so it is built by reflection around a proxy of
        // the hidden JsResult.ResultReceiver; every call on the proxy returns null, so confirming
        // or cancelling the prompt does nothing.
        Class<?> receiver = ReflectionHelpers.loadClass(JsPromptResult.class.getClassLoader(), "android.webkit.JsResult$ResultReceiver");
        Object noop = java.lang.reflect.Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class,
                ReflectionHelpers.ClassParameter.from(receiver, noop));
        // Passes the page's current address and an empty default value, as a prompt without
        // default text would.
        client.onJsPrompt(web, web.getUrl(), message, "", result);
        idle();
    }

    @Test
    public void collegeSharesAndPlacesOrder() {
        // the app makes its picture folder at start, before any screen writes into it
        assertEquals(true, new File(StorageUtils.imageDir).isDirectory());
        MainActivity main = login("13800000001", "Doctor@123");
        MyFragment my = showMyTab(main);
        // Drains starts queued by the tab switch, so startNext gets the college screen.
        while (nextStarted(main) != null) {
            // only the college entry is of interest below
        }
        my.getView().findViewById(R.id.tv_my_course).performClick();
        WJCollegeActivity college = startNext(main, WJCollegeActivity.class);
        WebView web = (WebView) college.findViewById(R.id.wv_common);
        // the page gets the session in its address
        assertEquals(true, web.getUrl().startsWith("https://college.example/mobile/userCenter?&userId="));

        // The query values are percent-encoded and the asserts below expect them decoded: %20
        // becomes a space and %3A%2F%2F becomes ://.
        prompt(web, "pawjscheme://collegeShare?title=Suturing%20basics&content=Lesson%201"
                + "&shareUrl=https%3A%2F%2Fcollege.example%2Fc%2F7&imageUrl=https%3A%2F%2Fcollege.example%2F7.png");
        Intent next = nextStarted(college);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareMediaObject media = next.getParcelableExtra("share_media");
        assertEquals("Suturing basics", media.getShareTitle());
        assertEquals("Lesson 1", media.getShareContent());
        assertEquals("https://college.example/c/7", media.getShareUrl());
        assertEquals("https://college.example/7.png", media.getShareImageurl());

        // the page's card picture is shared as a file in the app's picture folder
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 PNG is enough to give real picture bytes for the data address in the message.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 free of line breaks and NO_PADDING drops the trailing '='
        // signs, so the data address is one unbroken token in the message.
        String card = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP | Base64.NO_PADDING);
        prompt(web, "pawjscheme://detailShare?base64=data:image/png;base64," + card);
        next = nextStarted(college);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        media = next.getParcelableExtra("share_media");
        // Only a non-empty file at the shared local path is required, showing the decoded picture
        // was written.
        assertEquals(true, new File(media.getShareLocalUrl()).length() > 0);

        prompt(web, "pawjscheme://placeOrderForWJCollege?orderNo=WJ1001&orderPrice=99.00"
                + "&returnUrl=https%3A%2F%2Fcollege.example%2Fpaid");
        next = nextStarted(college);
        assertEquals(OnlinePaySelectActivity.class.getName(), next.getComponent().getClassName());
        // The order number and price reach the payment screen unchanged as transNo and payMoney.
        assertEquals("WJ1001", next.getStringExtra("transNo"));
        assertEquals("99.00", next.getStringExtra("payMoney"));
    }
}

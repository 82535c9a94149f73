package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.event.HidePrivacyPolicyDialogEvent;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.pingan.push.client.PushMsgBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Welcome-page screen. Most lifecycle, permission, dialog and page-change work runs in the native
 * methods declared below.
 */
public  class SplashViewActivity extends BraraVanBaseActivity implements ViewPager.e {

    /**
     * Index into the per-page arrays below. Inner classes read it through access$3700.
     */
    private int currentPage;
    

    ViewPager welcomePager;
    LinearLayout pageIndicator;
    

    private TextView titleView;
    

    private TextView contentView;
    

    private View startButton;
    
    private View enterButton;
    
    private CommonDialog privacyDialog;

    /**
     * The seven per-page arrays are indexed by the same page position. They must stay the same
     * length, four entries each, and in the same order. Adding a page means adding an entry to
     * every array.
     */
    int[] fillColors = {
            R.color.welcome_color_fill_1,
            R.color.welcome_color_fill_2,
            R.color.welcome_color_fill_3,
            R.color.welcome_color_fill_4,
    };

    int[] pageImages = {
            R.drawable.img_welcome_1,
            R.drawable.img_welcome_2,
            R.drawable.img_welcome_3,
            R.drawable.img_welcome_4,
    };

    int[] pageTitles = {
            R.string.welcome_page_title_1,
            R.string.welcome_page_title_2,
            R.string.welcome_page_title_3,
            R.string.welcome_page_title_4,
    };


    int[] titleColors = {
            R.color.welcome_color_title_1,
            R.color.welcome_color_title_2,
            R.color.welcome_color_title_3,
            R.color.welcome_color_title_4,
    };

    int[] pageContents = {
            R.string.welcome_page_content_1,
            R.string.welcome_page_content_2,
            R.string.welcome_page_content_3,
            R.string.welcome_page_content_4,
    };

    int[] contentColors = {
            R.color.welcome_color_content_1,
            R.color.welcome_color_content_2,
            R.color.welcome_color_content_3,
            R.color.welcome_color_content_4,
    };

    

    int[] pointImages = {
            R.drawable.img_welcome_point_1,
            R.drawable.img_welcome_point_2,
            R.drawable.img_welcome_point_3,
            R.drawable.img_welcome_point_4,
    };

    
    private boolean autoLoginDone = false;
    
    private boolean navigated = false;
    
    
    // Raw callbacks are forwarded to the native implementations.
    private AsyncTask<Void, Void, Void> splashTask = new AsyncTask() {
        // doInBackground and onPostExecute only forward to these two native methods.
        protected native Void a(Void... p0);

        protected native void a(Void p0);

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the background thread. The raw AsyncTask hands over an Object[], which is
            // cast before forwarding.
            return a((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread after doInBackground returns. The result is the Void
            // returned there, so it can only be null.
            a((Void) result);
        }
    };
    
    private boolean dialogShowing = false;
    
    private android.support.v7.app.b alertDialog = null;

    private boolean dialogdis = false;
    
    private String[] mPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    public static native void a(Context p0, String p1, String p2, boolean p3, String p4);

    private native void a(View p0);

    // Static accessors used by the separately compiled inner classes.
    static void access$3000(SplashViewActivity activity) {
        activity.q();
    }

    static void access$3100(SplashViewActivity activity, View view) {
        activity.a(view);
    }

    private native void a(boolean p0);

    static void access$3200(SplashViewActivity activity) {
        activity.l();
    }

    /**
     * Returns the field as it stands. It is null until a dialog has been assigned to it.
     */
    static CommonDialog access$3300(SplashViewActivity activity) {
        return activity.privacyDialog;
    }

    private native void c(int p0);

    static void access$3400(SplashViewActivity activity) {
        activity.u();
    }

    static void access$3500(SplashViewActivity activity) {
        activity.p();
    }

    static void access$3600(SplashViewActivity activity) {
        activity.i();
    }

    static int access$3700(SplashViewActivity activity) {
        return activity.currentPage;
    }

    public static native boolean g();

    public static native void h();

    private native void i();

    private native void j();

    private native void l();

    private native void m();

    private native void n();

    private native void o();

    private native void p();

    private native void q();

    private native void r();

    private native void s();

    private native void t();

    private native void u();

    private native void v();

    @Override
    protected native int a();

    public native PushMsgBean a(Activity p0);

    @Override
    public native void a(int p0);

    @Override
    public native void a(int p0, float p1, int p2);

    @Override
    public native void b(int p0);

    @Override
    protected native boolean d();

    public native boolean f();

    @Override
    protected native void onActivityResult(int p0, int p1, Intent p2);

    @Override
    protected native void onCreate(Bundle p0);

    @Override
    protected native void onDestroy();

    /**
     * POSTING delivers on the thread that posted the event. Nothing here switches to the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(HidePrivacyPolicyDialogEvent event) {
        m();
    }

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}

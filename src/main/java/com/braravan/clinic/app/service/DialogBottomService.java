/*
 * Shows an incoming push message as a bottom strip in an overlay window and hides it after a
 * delay. onStartCommand reads the message, replaces any strip still showing and schedules a
 * HideTask on the shared Timer. The task runs on the timer thread, so it hands the current layout
 * to DrawerHandler, which closes it on the main thread. onEndClose removes the view from the
 * WindowManager and cancels the task, and a tap on the text also opens the message's target
 * through PushHelper.
 */
package com.braravan.clinic.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.PushHelper;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.GenericDrawerLayout;
import com.pingan.push.client.PushMsgBean;

import java.util.Timer;
import java.util.TimerTask;

/**
 * description ：推送来啦弹窗
 */
public class DialogBottomService extends Service implements View.OnClickListener, GenericDrawerLayout.DrawerListener {

    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    GenericDrawerLayout drawerLayout;
    /**
     * One Timer serves every message; each scheduling gets a new HideTask because a TimerTask that
     * was scheduled or cancelled cannot be scheduled again.
     */
    private final Timer timer = new Timer();
    LayoutInflater layoutInflater;
    Handler handler;
    PushMsgBean pushMsg;
    TimerTask hideTask;
    private final int hideDelay = 5000;

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        int[] screen = StringUtils2.getScreenSize();
        // Full width, and a tenth of screen[1] from StringUtils2.getScreenSize, so 1920 gives 192
        // pixels; FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                (int) (screen[1] * 0.1),
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutInflater = LayoutInflater.from(getApplication());
        // Created in onCreate, which runs on the main thread, so messages sent from the timer
        // thread are handled there.
        handler = new DrawerHandler();
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // showDrawer reads pushMsg for its text, so it must be set before that call.
        pushMsg = (PushMsgBean) intent.getSerializableExtra("view_type_click");
        showDrawer();
        scheduleHide();
        // Not sticky: a restart after the process is killed would bring no intent and no message.
        return START_NOT_STICKY;
    }


    @Override
    public void onClick(View v) {
        drawerLayout.close();
        if (pushMsg != null) PushHelper.jumpFromPush(this, pushMsg);
    }

    @Override
    public void onDestroy() {
        if (drawerLayout != null) {
            drawerLayout.close();
        }
        hideTask.cancel();
        super.onDestroy();
    }


    @Override
    public void onDrawerSlide(int i, float v, float v1) {

    }

    @Override
    public void onStartClose() {
    }

    @Override
    public void onStartOpen() {

    }

    @Override
    public void onEndOpen() {

    }

    @Override
    public void onPreOpen() {

    }

    @Override
    public void onEndClose() {
        // Removing the view and cancelling the task here keeps a late HideTask from acting on a
        // strip that is already closed.
        dismissDrawer();
        hideTask.cancel();
    }

    private void scheduleHide() {
        hideTask = new HideTask();
        // hideDelay is in milliseconds, so the strip stays five seconds unless it is closed
        // earlier.
        timer.schedule(hideTask, hideDelay);
    }

    private void dismissDrawer() {
        if (drawerLayout != null) {
            windowManager.removeView(drawerLayout);
            // Cleared so that the next showDrawer, and a HideTask that fires later, see that no
            // strip is attached.
            drawerLayout = null;
        }

    }

    private void showDrawer() {
        if (null != drawerLayout) {
            // A strip still on screen is taken down without animation before the new one is built.
            drawerLayout.closeImmediately();
            dismissDrawer();
        }
        // 防止因为上一条消息没有显示完而自动消失导致的新消息还没显示就消失的BUG
        if (hideTask != null) {
            hideTask.cancel();
        }

        drawerLayout = (GenericDrawerLayout) layoutInflater.inflate(R.layout.view_bottom_pop_layout, null);
        drawerLayout.setDrawerGravity(Gravity.BOTTOM);
        drawerLayout.setOpaqueWhenTranslating(false);
        drawerLayout.setOpennable(true);

        TextView item = (TextView) layoutInflater.inflate(R.layout.view_bottom_pop_content_layout, null);
        item.setOnClickListener(this);
        item.setText(pushMsg.getCO());
        drawerLayout.setContentLayout(item);
        drawerLayout.setDrawerCallback(this);
        drawerLayout.open();
        windowManager.addView(drawerLayout, layoutParams);
    }

    /**
     * Static, so it holds no reference to the service; the layout to close arrives in msg.obj, and
     * a null is ignored.
     */
    private static class DrawerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            GenericDrawerLayout layout = (GenericDrawerLayout) msg.obj;
            if (null != layout) layout.close();

        }
    }

    public class HideTask extends TimerTask {

        @Override
        public void run() {
            Message message = handler.obtainMessage();
            // drawerLayout is read when the timer fires, not when the task is scheduled, so the
            // task targets whatever strip is showing then.
            message.obj = drawerLayout;
            handler.sendMessage(message);
        }
    }

}

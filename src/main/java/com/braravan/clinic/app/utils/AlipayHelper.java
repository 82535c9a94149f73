/*
 * Runs an Alipay order payment off the main thread and reports the raw result back through a
 * caller-supplied Handler. payOrder starts a new thread on each call; PayTask.payV2 runs on that
 * thread, and its result map is then posted as a Message.
 */
package com.braravan.clinic.app.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper {

    private static AlipayHelper instance = new AlipayHelper();

    private AlipayHelper(){}

    public static AlipayHelper getInstance(){
        return instance;
    }

    /**
     * 调起支付宝支付
     * @param orderInfo 订单信息
     */
    public void payOrder(final android.os.Handler handler,final Activity activity, final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // The caller's handleMessage must match what == 100 and cast obj to Map<String,
                // String>.
                msg.what = 100;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }



}

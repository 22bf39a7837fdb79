/*
 * Runs a payment request through the Alipay SDK off the main thread and hands the result string
 * back to native code. pay hops onto the main looper, _pay starts a worker thread that calls
 * PayTask.pay, and the worker posts the result as message 1 to mHandler, which passes it to
 * onPayCallback.
 */
package com.jalrodex.componets;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.jalrodex.keenear.AppActivity;

public class AlipayManager {
    public static AlipayManager _manager = null;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the manager, which is
     * the main looper when pay is the first caller, so the native callback runs there rather than
     * on the payment thread; only message code 1 is acted on.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1: {
                String result = (String) msg.obj;
                onPayCallback(result);
            };
                break;
            default:
                break;
            }
        };
    };

    private AlipayManager() {

    }

    public static AlipayManager shareManager() {
        if (_manager == null) {
            _manager = new AlipayManager();
        }
        return _manager;
    }

    private void _pay(final String requestStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AppActivity.getAppActivity());
                String result = alipay.pay(requestStr, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // JNI Method
    public static void pay(final String requestStr) {
        Handler runHandler = new Handler(AppActivity.getAppActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                shareManager()._pay(requestStr);
            }
        };
        runHandler.sendEmptyMessage(0);
    }

    public static native void onPayCallback(String result);
}

/*
 * Stand-in for the Alipay SDK's payment task (com.alipay.sdk.app): Alipay billing is not here.
 * pay blocks on the calling thread as the real one does and answers that the order was not paid
 * (resultStatus 6001, the payer left without paying), or 4000 for an empty order.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        String status = TextUtils.isEmpty(orderInfo) ? "4000" : "6001";
        return "resultStatus={" + status + "};memo={not paid};result={}";
    }
}

/*
 * Stand-in for the WeChat SDK's pay request (com.tencent.mm.sdk): WeChat Pay is not here; the
 * request only carries the order's fields to WeChat.
 */
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wx_pay_appid", appId);
        bundle.putString("_wx_pay_partnerid", partnerId);
        bundle.putString("_wx_pay_prepayid", prepayId);
        bundle.putString("_wx_pay_package", packageValue);
        bundle.putString("_wx_pay_noncestr", nonceStr);
        bundle.putString("_wx_pay_timestamp", timeStamp);
        bundle.putString("_wx_pay_sign", sign);
    }
}

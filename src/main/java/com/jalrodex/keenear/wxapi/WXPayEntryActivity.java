/*
 * Follows the same flow as WXEntryActivity: the incoming intent goes to the API held by
 * WeiXinManager with this activity as handler, responses are forwarded to that manager, and the
 * activity closes straight away without any UI.
 */
package com.jalrodex.keenear.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jalrodex.componets.WeiXinManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    
    private IWXAPI weixinAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        WeiXinManager wm = WeiXinManager.shareManager();
        
        weixinAPI = wm.getAPI();
        
        //传递 intent、IWXAPIEventHandler 给微信处理使用!!!
        weixinAPI.handleIntent(getIntent(), this);
        // Called after handleIntent, so the intent is processed before this transparent entry
        // point closes.
        finish();
    }
    
    @Override
    public void onReq(BaseReq req) {
        System.out.println(">>");
    }

    @Override
    public void onResp(BaseResp resp) {
        WeiXinManager wm = WeiXinManager.shareManager();
        wm.onResp(resp);
    }

}

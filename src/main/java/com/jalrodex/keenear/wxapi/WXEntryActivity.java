/*
 * Receives the intent the WeChat SDK delivers, hands it to the API instance shared through
 * WeiXinManager with this activity as the event handler, and forwards each response back to that
 * manager; the activity finishes at once and shows nothing.
 */
package com.jalrodex.keenear.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jalrodex.componets.WeiXinManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    
    private IWXAPI weixinAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        WeiXinManager wm = WeiXinManager.shareManager();
        
        weixinAPI = wm.getAPI();
        
        //传递 intent、IWXAPIEventHandler 给微信处理使用!!!
        weixinAPI.handleIntent(getIntent(), this);
        // Closing only after handleIntent lets the intent be dispatched before the activity is
        // torn down.
        finish();
    }
    
    @Override
    public void onReq(BaseReq req) {
        System.out.println(">>");
    }

    @Override
    public void onResp(BaseResp resp) {
        WeiXinManager wm = WeiXinManager.shareManager();
        // The shared manager acts on the result, because this activity does not outlive onCreate.
        wm.onResp(resp);
    }

}

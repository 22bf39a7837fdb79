/*
 * Bridges a native caller to the WeChat SDK. Each static entry point builds a Handler on
 * AppActivity's main looper, posts an empty message and returns at once. The handler later runs
 * the matching instance method on the shared singleton and reports the outcome through a static
 * native callback. The SDK handle is created only in _registerApp, so registration has to run
 * before login, share, pay or the app checks touch weixinAPI. Login and pay finish later in
 * onResp, and _isWaitLoginCallback, set by _login and cleared by onResp or onResume's delayed
 * check, makes a pending login still end with loginCallback.
 */
package com.jalrodex.componets;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalrodex.keenear.AppActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinManager implements IWXAPIEventHandler{

	/**
	 * Created lazily by shareManager on first call; every static entry point and queued handler
	 * works on this one instance.
	 */
	private static WeiXinManager _manager = null;

	private IWXAPI weixinAPI;
	/**
	 * Holds the id passed to _registerApp and stays null until that has run.
	 */
	private String _appId;
	/**
	 * True from a successful _login send until onResp or onResume's delayed check reports the
	 * login, so a pending login is still reported when no auth response arrives.
	 */
	private boolean _isWaitLoginCallback = false;

	public static WeiXinManager shareManager() {
		if (_manager == null) {
			_manager = new WeiXinManager();
		}
		return _manager;
	}

	/**
	 * Reads the singleton field directly, so shareManager must already have created the instance,
	 * and _registerApp must have stored an id for this to return one.
	 */
	public static String getAppId()
	{
		return _manager._appId;
	}

	private WeiXinManager() {
	}

	/**
	 * 向微信客户端注册第三方程序。
	 * 
	 */
	public boolean _registerApp(String appId) {
		_appId = appId;
		weixinAPI = WXAPIFactory.createWXAPI(
				AppActivity.getAppActivity(), appId, true);

		return weixinAPI.registerApp(appId);
	}

	/**
	 * 向微信客户端注册第三方程序。
	 * 
	 */
	public static boolean registerApp(final String appId) {
		// The handler is bound to the main looper, so _registerApp runs on the UI thread after
		// this method has returned; the true returned here only means the work was queued, and the
		// real result arrives through registerAppCallback.
		Handler mainThreadHandler = new Handler(AppActivity.getAppActivity()
				.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				boolean ret = WeiXinManager.shareManager()._registerApp(appId);
				registerAppCallback(ret);
			};
		};

		mainThreadHandler.sendEmptyMessage(0);
		return true;
	}

	/**
	 * 向微信客户端发出授权请求。
	 * 
	 */
	public boolean _login() {
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "login";

		boolean ret = weixinAPI.sendReq(req);
		// Only a request that was handed off marks a login as pending; a failed send ends the
		// login at once with a null loginCallback.
		if (ret) {
			_isWaitLoginCallback = true;
		} else {
			loginCallback(null);
		}

		return ret;
	}

	/**
	 * 向微信客户端发出授权请求。
	 * 
	 */
	public static boolean login() {
		Handler mainThreadHandler = new Handler(AppActivity.getAppActivity()
				.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The return value is dropped; the login outcome reaches the caller only through
				// loginCallback, either from _login on a failed send or later from onResp or
				// onResume.
				WeiXinManager.shareManager()._login();
			};
		};

		mainThreadHandler.sendEmptyMessage(0);
		return true;
	}

	private boolean _openWXApp()
	{
		return weixinAPI.openWXApp();
	}

	public static boolean openWXApp()
	{
		Handler mainThreadHandler = new Handler(AppActivity.getAppActivity().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				boolean ret = WeiXinManager.shareManager()._openWXApp();
				WeiXinManager.openWXAppCallback(ret);
			};
		};

		mainThreadHandler.sendEmptyMessage(0);
		return true;
	}

	private boolean _isWXAppSupportApi()
	{
		return weixinAPI.isWXAppSupportAPI();
	}

	public static boolean isWXAppSupportApi()
	{
		Handler mainThreadHandler = new Handler(AppActivity.getAppActivity().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				boolean ret = WeiXinManager.shareManager()._isWXAppSupportApi();
				WeiXinManager.isWXAppSupportApiCallback(ret);
			};
		};

		mainThreadHandler.sendEmptyMessage(0);
		return true;
	}

	private boolean _isWXAppInstalled()
	{
		return weixinAPI.isWXAppInstalled();
	}

	public static boolean isWXAppInstalled()
	{
		Handler mainThreadHandler = new Handler(AppActivity.getAppActivity().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				boolean ret = WeiXinManager.shareManager()._isWXAppInstalled();
				WeiXinManager.isWXAppInstalledCallback(ret);
			};
		};

		mainThreadHandler.sendEmptyMessage(0);
		return true;
	}

	private String _getApiVersion()
	{
		return "";
	}

	public static String getApiVersion()
	{
		Handler mainThreadHandler = new Handler(AppActivity.getAppActivity().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String version = WeiXinManager.shareManager()._getApiVersion();
				WeiXinManager.getApiVersionCallback(version);
			};
		};

		mainThreadHandler.sendEmptyMessage(0);
		// The empty string is returned before the handler runs; the value from _getApiVersion is
		// delivered separately through getApiVersionCallback.
		return "";
	}

	private String _getWXAppInstallUrl()
	{
		return "";
	}

	public static String getWXAppInstallUrl()
	{
		Handler mainThreadHandler = new Handler(AppActivity.getAppActivity().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String installUrl = WeiXinManager.shareManager()._getWXAppInstallUrl();
				WeiXinManager.getWXAppInstallUrlCallback(installUrl);
			};
		};

		mainThreadHandler.sendEmptyMessage(0);
		return "";
	}

	public IWXAPI getAPI() {
		return weixinAPI;
	}

	public boolean _shareWebPage(String title, String description,
			String imageUrl, String url, int shareScene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The tag is the type followed by the current millisecond count, so with a clock of 1234
		// it becomes "webpage1234".
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Maps the caller's scene code: 0 is the chat session, 1 the timeline, 2 favorites; any
		// other value, such as 5 or -1, falls back to the chat session.
		if (shareScene == 0) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else if (shareScene == 1) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else if (shareScene == 2) {
			req.scene = SendMessageToWX.Req.WXSceneFavorite;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}

		// The sendReq result is what this method and shareWebPageCallback report.
		return weixinAPI.sendReq(req);
	}
	
	public static boolean shareWebPage(final String title, final String description, 
			final String imageUrl, final String url, final int shareScene) {
		Handler mainThreadHandler = new Handler(AppActivity
				.getAppActivity().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				boolean ret = WeiXinManager.shareManager()._shareWebPage(title, description, imageUrl, url, shareScene);
				shareWebPageCallback(ret);
			};
		};

		mainThreadHandler.sendEmptyMessage(0);
		return true;
	}
	
	private String buildTransaction(final String type) {
		// A null type yields only the millisecond count as a string; otherwise the count is
		// appended to the type.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public void onReq(final BaseReq req) {
		
	}

	@Override
	public void onResp(final BaseResp resp) {
			// Auth responses clear the pending flag before reporting, so the check at the end of
			// this method does not report the same login a second time; errCode 0 passes the
			// authorization code on, any other code reports null.
			if (resp instanceof SendAuth.Resp) {
				_isWaitLoginCallback = false;
				if (resp.errCode == 0) {
					final String code = ((SendAuth.Resp) resp).code;
					loginCallback(code);
				}
				else {
					loginCallback(null);
				}
			}
			
			// type 5 is the pay response
			if(resp.getType()==5)
			{
				Log.i(">>Pay", resp.getType()+"");
				payCallback(resp.errCode);
			}

			// The flag can still be set here only when a non-auth response arrives while a login
			// is pending; that login is then closed with a null code.
			if(_isWaitLoginCallback)
			{
				_isWaitLoginCallback = false;
				loginCallback(null);
			}
	}

	public static boolean pay(final String payJsonString) {
		Handler mainThreadHandler = new Handler(AppActivity
				.getAppActivity().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				WeiXinManager.shareManager()._pay(payJsonString);
			};
		};

		mainThreadHandler.sendEmptyMessage(0);
		return true;
	}
	
	public boolean _pay(final String payJsonString) {
		boolean ret = false;
		try
		{
			// Malformed JSON, or any of the seven keys missing (getString throws JSONException),
			// lands in the catch, which reports -1 through payCallback and returns false.
			JSONObject json = new JSONObject(payJsonString);
			PayReq req = new PayReq();
			req.appId = json.getString("appid");
			req.partnerId = json.getString("partnerid");
			req.prepayId = json.getString("prepayid");
			req.packageValue = json.getString("package");
			req.nonceStr = json.getString("noncestr");
			req.timeStamp = json.getString("timestamp");
			req.sign = json.getString("sign");
			// ret becomes true once sendReq is called, whatever it returns; the payment outcome
			// arrives later in onResp as payCallback with the response errCode.
			weixinAPI.sendReq(req);
			Log.i(">>Pay start", "");
			ret = true;
		}
		catch(JSONException e) {
			payCallback(-1);
		}
		
		return ret;
	}

	/**
	 * Schedules a check 3000 ms later on the main thread: if a login is still pending then, as
	 * when no auth response has reached onResp, it is ended with loginCallback(null). The delay
	 * lets a real response arrive through onResp first and clear the flag.
	 */
	public void onResume(){

		final WeiXinManager manager = this;
		Handler mainThreadHandler = new Handler(AppActivity.getAppActivity().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(manager._isWaitLoginCallback) {
					manager._isWaitLoginCallback = false;
					loginCallback(null);
				}
			};
		};
		mainThreadHandler.sendEmptyMessageDelayed(0, 3000);
	}

	/**
	 * These are declared native, so their bodies must come from a native library bound through
	 * JNI; calling one before that library is loaded throws UnsatisfiedLinkError.
	 */
	public static native void getApiVersionCallback(String version);
	public static native void getWXAppInstallUrlCallback(String installUrl);
	public static native void isWXAppInstalledCallback(boolean isWXAppInstalled);
	public static native void isWXAppSupportApiCallback(boolean isWXAppSupportApi);
	public static native void openWXAppCallback(boolean isOpenSuccessful);
	public static native void registerAppCallback(boolean isRegisterSuccessful);
	public static native void loginCallback(String code);
	public static native void shareWebPageCallback(boolean isShareSuccessful);
	public static native void payCallback(int errCode);
}

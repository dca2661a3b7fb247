/*
 * Exposes static entry points that Lua script calls through the Cocos2d-x Lua/Java bridge, and
 * each one forwards to an avatar, payment, login or device-info helper. Work that touches the UI
 * is posted to the main thread with AppActivity.app.runOnUiThread. Results meant for Lua are
 * posted back to the GL thread with Cocos2dxGLSurfaceView.queueEvent. The asynchronous methods
 * take an int luaFunc handle, and each result path calls it once with a string and then releases
 * it. The class keeps no state of its own; any state lives in the SDK helpers.
 */
package sylerix.zjh.luaj;

import android.util.Log;

import com.sylerix.sdk.AvatarUtil;
import com.sylerix.sdk.GamesSDK;
import com.sylerix.sdk.imp.AvatarUploadListener;
import com.sylerix.sdk.utils.PhoneUtil;
import com.midedor.sdk.MideDorSDKCenter;
import com.midedor.sdk.login.LoginSdkCallback;
import com.midedor.sdk.login.SDKLoginStatus;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class LuaJavaBridge {
	/**
	 * Passes the path straight to AvatarUtil as the local photo path and returns nothing to Lua.
	 */
	public static void saveAvaterPath(String pathname) {
		Log.i("luaJavaBridge  saveAvaterPath", pathname);
		AvatarUtil.setLocalPhotoPath(pathname);
	}
	
	/**
	 * Adds the package channel id from PhoneUtil and a fixed sub-channel of "0", then hands off to
	 * XtPay. The int fee widens to XtPay's float parameter there, and the SDK call is made on the
	 * UI thread.
	 */
	public static void requestPay(String backEndUrl, int reqFee, String tradeDesc, String tradeName, int payerId
			,int payMode , int addr, int extendPayData) {
		
		Log.i("luaJavaBridge  requestPay backEndUrl = ", backEndUrl);
		
		XtPay.requestPay(backEndUrl, reqFee, tradeDesc, tradeName, payerId, PhoneUtil.getChannelID(),
				"0", payMode, addr, extendPayData);
	}

	/**
	 * 选择并上传头像
	 */
	public static void editAvater(int uid, int sex, String url,
			final String path, final int luaFunc) {
		// Only url is logged. The picker dialog must be shown from the UI thread, so the whole
		// setup is posted there; path and luaFunc are final because the nested runnables capture
		// them.
		Log.i("luaJavaBridge  editAvater", url);
		AppActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AvatarUtil.setUploadPhotoPath(path);
				AvatarUtil.popSelectDialog();

				// The listener is set after the dialog is shown. On failure a toast appears, and
				// Lua gets "".
				AvatarUtil
						.setOnAvatarUploadListener(new AvatarUploadListener() {
							@Override
							public void onSuccess(final String avatarName) {
								GamesSDK.showToast("头像上传成功!");

								// Lua state lives on the GL thread, so the result is queued there
								// instead of being called from the listener's thread. The handle
								// is released right after its single call.
								Cocos2dxGLSurfaceView.getInstance().queueEvent(
										new Runnable() {
											public void run() {
												Cocos2dxLuaJavaBridge
														.callLuaFunctionWithString(
																luaFunc,
																avatarName);
												Cocos2dxLuaJavaBridge
														.releaseLuaFunction(luaFunc);
					
											}
										});

							}

							@Override
							public void onFailure(int statusCode) {
								GamesSDK.showToast("头像上传失败!");
								Cocos2dxGLSurfaceView.getInstance().queueEvent(
										new Runnable() {
											public void run() {
												Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "");
												Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
											}
										});
							}
						});
			}
		});
	}

	/**
	 * 下载头像
	 */
	public static void downloadAvatar(int uid, int sex, String urlpath,
			final int luaFunc) {

		Log.i("luaJavaBridge  downloadAvatar", urlpath);
		AvatarUtil.downloadAvatar(urlpath);
		// Lua's callback runs at once on the caller's thread with "success", as soon as
		// downloadAvatar returns and without reading any result from it; the handle is then
		// released.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "success");
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
	}

	/**
	 * Posting to the UI thread lets callers on any thread use this, such as the login failure
	 * branch below.
	 */
	public static void tipsWhithString(final String msg) {
		Log.i("luaJavaBridge  tipsWhithString", msg);
		AppActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GamesSDK.showSingleToast(msg);
			}
		});

	}

	/**
	 * 获取当前手机的名字
	 */
	public static String getPhoneName(String url) {
		// As in the getters that follow, the argument is only written to the log, and the value
		// returned to Lua comes from PhoneUtil.
		Log.i("luaJavaBridge  getPhoneName", url);
		return PhoneUtil.getPhoneDeviceType();
	}

	/**
	 * 获取当前包的渠道名称
	 */
	public static String getChannelName(String url) {
		Log.i("luaJavaBridge  getChannelName", url);
		return PhoneUtil.getChannelName();
	}

	/**
	 * 获取当前包的渠道id
	 */
	public static String getChannelId(String url) {
		Log.i("luaJavaBridge  getChannelId", url);
		return PhoneUtil.getChannelID();
	}

	/**
	 * 获取App version
	 */
	public static String getChannelVer(String url) {
		Log.i("luaJavaBridge  getChannelVer", url);
		// The app version is turned into text with String.valueOf because Lua receives a string
		// here.
		return String.valueOf(PhoneUtil.getAppVersion());
	}

	/**
	 * 获取手机的mac地址
	 */
	public static String getPhoneMAC(String url) {
		Log.i("luaJavaBridge  getPhoneMAC", url);
		return PhoneUtil.getPhoneMAC();
	}

	/**
	 * 获取手机的IMEI
	 */
	public static String getPhoneIMEI(String url) {
		Log.i("luaJavaBridge  getPhoneIMEI", url);
		return PhoneUtil.getPhoneIMEI();
	}

	/**
	 * 获取手机的IMSI
	 */
	public static String getPhoneIMSI(String url) {
		Log.i("luaJavaBridge  getPhoneIMSI", url);
		return PhoneUtil.getPhoneIMSI();
	}

	/**
	 * 获取手机的系统版本
	 */
	public static String getPhoneOSVersion(String url) {
		Log.i("luaJavaBridge  getPhoneOSVersion", url);
		return PhoneUtil.getPhoneOSVersion();
	}

	/**
	 * 开启
	 */
	public static void showDialog(String url) {
		// Works as a pair with hidDialog: one pops the SDK's loading dialog and the other
		// dismisses it, both on the UI thread, and neither reads its argument.
		AppActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GamesSDK.getLoadingDialog().popLoadingDialog();
			}
		});
	}

	/**
	 * 关闭
	 */
	public static void hidDialog(String url) {
		AppActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GamesSDK.getLoadingDialog().dialogDismiss();
			}
		});
	}
	
	/**
	 * @param apkFileUrl
	 * @param isForce
	 * 是否强制升级
	 */
	public static void updateGame(final String apkFileUrl,final int isForce){
		AppActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GamesSDK.updateGame(apkFileUrl, isForce);
			}
		});
		
	}

	/**
	 * 请求登录
	 * 
	 * @param url
	 *            登录地址
	 */
	public static void login(final String url, final int luaFunc) {

		// The request body is a JSON object of device identifiers and channel ids, with phonenos
		// and subchannel_id fixed at "0". doSdkLogin receives it as text together with the login
		// url.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("phonename", PhoneUtil.getPhoneDeviceType());
			jsonObject.put("phonemac", PhoneUtil.getPhoneMAC());
			jsonObject.put("phoneimei", PhoneUtil.getPhoneIMEI());
			jsonObject.put("phoneimsi", PhoneUtil.getPhoneIMSI());
			jsonObject.put("phonenos", "0");
			jsonObject.put("channel_id", PhoneUtil.getChannelID());
			jsonObject.put("subchannel_id", "0");

			MideDorSDKCenter.getInstance().doSdkLogin(url,
					jsonObject.toString(), new LoginSdkCallback() {
						@Override
						public void onLoginResult(int retCode,
								final String respDesc) {
							// Only LOGIN_SUCCESS passes respDesc to Lua. Every other code shows a
							// toast and gives Lua "", so the Lua side tells success from failure
							// by the empty string.
							if (retCode == SDKLoginStatus.LOGIN_SUCCESS) {
								Cocos2dxGLSurfaceView.getInstance().queueEvent(
										new Runnable() {
											public void run() {
												Cocos2dxLuaJavaBridge
														.callLuaFunctionWithString(
																luaFunc,
																respDesc);
												Cocos2dxLuaJavaBridge
														.releaseLuaFunction(luaFunc);
											}
										});
							} else {
								tipsWhithString("登录失败,请退出游戏重新登录");

								Cocos2dxGLSurfaceView.getInstance().queueEvent(
										new Runnable() {
											public void run() {
												Cocos2dxLuaJavaBridge
														.callLuaFunctionWithString(
																luaFunc, "");
												Cocos2dxLuaJavaBridge
														.releaseLuaFunction(luaFunc);
											}
										});
							}
						}

						@Override
						public void onChangeAccountResult(int retcode,
								String msg) {
						}
					});

		} catch (JSONException e) {
			// If a put throws, only the stack trace is printed: doSdkLogin is never reached, and
			// luaFunc is neither called nor released.
			e.printStackTrace();
		}

	}

	/**
	 * @return sdk的登录方式
	 */
	public static int isLoginSdk(String isloginSDK) {
		// Returns the fixed value 2 whatever string Lua passes in; getAccountConfig below likewise
		// always returns 1.
		return 2;
	}

	public static int getAccountConfig(String accountConfig) {
		return 1;
	}

	/**
	 * 退出游戏
	 */
	public static void exitGames(String exit) {
		// The exit is delegated to the SDK on the UI thread, and the argument is not read.
		AppActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MideDorSDKCenter.getInstance().exitGames();
			}
		});

	}

}

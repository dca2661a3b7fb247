/*
 * Singleton entry point for games. initSDK stores the activity in a static field, reads device
 * info, loads pay settings from the asset init.data and registers a UCLoginSdk provider with
 * LoginManager. doSdkLogin forwards to LoginManager. startPay copies the caller's order map into
 * one shared PayRequest and hands it to a PayLauncher obtained by reflection. exitGames runs the
 * UCGameSdk exit with ExitCallback. The lifecycle hooks only log, except onDestroy, which also
 * removes the floating button. initSDK must come first, because payConfig and gameCenter are
 * created only after a context has been set.
 */
package com.midedor.sdk;

import android.app.Activity;
import android.content.Intent;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;

import com.midedor.sdk.core.PayLauncher;
import com.midedor.sdk.device.CarrierInfo;
import com.midedor.sdk.login.LoginManager;
import com.midedor.sdk.login.LoginSdkCallback;
import com.midedor.sdk.login.UCLoginSdk;
import com.midedor.sdk.pay.PayCallback;
import com.midedor.sdk.pay.PayRequest;
import com.midedor.sdk.pay.impl.PaymentCenterImpl;
import com.midedor.sdk.utils.Mlog;
import com.midedor.sdk.utils.DeviceInfoUtils;
import com.midedor.sdk.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Properties;

public class MideDorSDKCenter {
	/**
	 * Static so that ExitCallback can reach it without an instance; initSDK sets it.
	 */
	public static Activity context;

	private CarrierInfo carrierInfo;

	private UCLoginSdk loginSdk;

	/**
	 * Static cache of the pay launcher, filled lazily by getGameCenter and shared by all later
	 * calls.
	 */
	private static PayLauncher gameCenter;

	private static MideDorSDKCenter instance;

	/**
	 * A single PayRequest reused for every payment: initSDK fills the app-level fields once, and
	 * startPay overwrites the order fields on each call.
	 */
	private PayRequest payConfig;

	/**
	 * 是否开启调试模式
	 */
	public static boolean isDebug = true;

	private MideDorSDKCenter() {

	}

	/**
	 * 返回唯一实例
	 *
	 * @return MideDorSDKCenter
	 */
	public static MideDorSDKCenter getInstance() {
		// Creates the instance on the first call; later calls return the same object.
		if (instance == null) {
			instance = new MideDorSDKCenter();
		}
		return instance;
	}

	/**
	 * 登陆接口
	 *
	 * @param url   登陆游戏传来url
	 * @param data  登陆游戏服务器需要的Json格式参数
	 * @param callback sdk返回 登陆成功|登陆失败
	 */
	public void doSdkLogin(String url, String data, final LoginSdkCallback callback) {
		// Makes sure the pay launcher is created before login; the return value is not needed
		// here.
		getGameCenter();
		LoginManager.login(url, data, callback);
	}

	/**
	 * 退出游戏
	 */
	public void exitGames() {
		Mlog.e("exitGames()");
		try {
			// ExitCallback handles the result; the two checked exceptions are only printed.
			UCGameSdk.defaultSdk().exitSDK(context, new ExitCallback(this));
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (UCMissActivityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取支付管理
	 *
	 * @return gameCenter 返回
	 */
	public PayLauncher getGameCenter() {
		// Once a launcher is cached, later calls skip the context check and return the same
		// launcher.
		if (gameCenter != null) {
			return gameCenter;
		}
		try {
			// Until initSDK stores a context, nothing is created and null is returned, which also
			// leaves payConfig unset.
			if (context == null) {
				return null;
			}
			if (payConfig == null) {
				payConfig = new PayRequest();
			}
			// 通过反射获取支付中心实例
			Class<?> centerClass = Class.forName(PaymentCenterImpl.class.getName());
			Method method = centerClass.getMethod("getInstance");
			gameCenter = (PayLauncher) method.invoke(null);

			return gameCenter;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取支付类型字符串
	 *
	 * @param payMethodId payMethodId
	 * @return 支付类型字符串
	 */
	public String getPayType(int payMethodId) {
		String cs = "";
		switch (payMethodId) {
		case 41:
			cs = "";
			break;
		default:
			break;
		}
		return cs;
	}

	/**
	 * 初始化
	 *
	 * @param context
	 *            上下文
	 * @param isDebug
	 *            是否开启调试模式
	 */
	public void initSDK(Activity context, boolean isDebug) {
		MideDorSDKCenter.context = context;
		MideDorSDKCenter.isDebug = isDebug;
		// Runs after the context is stored, so payConfig exists before the properties are loaded
		// into it.
		getGameCenter();
		if (carrierInfo == null) {
			this.carrierInfo = DeviceInfoUtils.getDeviceInfo(MideDorSDKCenter.context);
		}
		Properties prop = new Properties();
		try {
			// Missing keys fall back to empty strings, except version, which defaults to "0", and
			// the server URL, which defaults to a built-in host. A missing asset throws
			// IOException, which is swallowed and leaves these fields unset.
			InputStream in = MideDorSDKCenter.context.getAssets().open("init.data");
			if (in != null) {
				prop.load(in);
				payConfig.setAppId(StringUtil.valueOrDefault(prop.getProperty("appId"), ""));
				payConfig.setPartnerId(StringUtil.valueOrDefault(prop.getProperty("partnerId"), ""));
				payConfig.setSignType(StringUtil.valueOrDefault(prop.getProperty("signType"), ""));
				payConfig.setAppKey(StringUtil.valueOrDefault(prop.getProperty("privateKey"), ""));
				payConfig.setSignKey(StringUtil.valueOrDefault(prop.getProperty("secretKey"), ""));
				payConfig.setRemark(StringUtil.valueOrDefault(prop.getProperty("wpay_public_key"), ""));
				payConfig.setVersion(StringUtil.valueOrDefault(prop.getProperty("version"), "0"));
				payConfig.setServerUrl(StringUtil.valueOrDefault(prop.getProperty("midedorPayHost"), "http://billing-host.example"));
				in.close();
			}
		} catch (IOException e) {
		}
		// Each initSDK call creates a new UCLoginSdk and installs it as the LoginManager provider.
		loginSdk = new UCLoginSdk();
		LoginManager.setProvider(loginSdk);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Mlog.e("onActivityResult()");
	}

	public void onDestroy() {
		Mlog.e("onDestroy()");
		UCLoginSdk.ucSdkDestoryFloatButton();
	}

	public void onNewIntent(Intent intent) {
		Mlog.e("onNewIntent()");
	}

	public void onPause() {
		Mlog.e("onPause()");
	}


	public void onRestart() {
		Mlog.e("onRestart()");
	}

	public void onResume() {
		Mlog.e("onResume()");
	}

	public void onStop() {
		Mlog.e("onStop()");
	}

	/**
	 * @param activity
	 *            上下文
	 * @param callback
	 *            返回函数
	 * @param paymentRequestMap
	 *            支付参数
	 */
	public void startPay(Activity activity, Map paymentRequestMap, PayCallback callback) {
		getGameCenter();
		// The channel id is copied only when it is non-empty, and it goes into quantity. The other
		// fields are copied as they are, so absent keys become null.
		if(StringUtil.isNotEmpty((String) paymentRequestMap.get("channelId"))) {
			payConfig.setQuantity((String) paymentRequestMap.get("channelId"));
		}
		payConfig.setSubChannelId((String) paymentRequestMap.get("subChannelId"));
		payConfig.setNotifyUrl((String) paymentRequestMap.get("notifyUrl"));
		payConfig.setReqFee((String) paymentRequestMap.get("reqFee"));
		payConfig.setTradeDesc((String) paymentRequestMap.get("tradeDesc"));
		payConfig.setTradeName((String) paymentRequestMap.get("tradeName"));
		payConfig.setPayerId((String) paymentRequestMap.get("payerId"));
		payConfig.setExtInfo((String) paymentRequestMap.get("privateField"));
		payConfig.setTradeId((String) paymentRequestMap.get("tradeId"));
		// payMode is parsed only when it is non-empty; a non-numeric value throws
		// NumberFormatException to the caller.
		if(StringUtil.isNotEmpty((String) paymentRequestMap.get("payMode"))) {
			payConfig.setPayMode(Integer.parseInt((String) paymentRequestMap.get("payMode")));
		}
		// Passes the carrierInfo read in initSDK along with the filled-in shared config.
		gameCenter.startPay(payConfig,activity,callback,carrierInfo);

	}

}

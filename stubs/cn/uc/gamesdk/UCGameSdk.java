/*
 * Stand-in for the UC game SDK (sign-in and billing service), which cannot be had here.
 * It keeps only the members this project calls, logs what it receives under the tag
 * "UCGameSdk", signs in with a new session id, answers every payment as unpaid and
 * confirms every exit.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;

import java.util.UUID;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	/** The code the SDK answers when the player leaves the game. */
	private static final int EXIT_CONFIRMED = -702;
	/** The code the SDK answers for a payment that was not made. */
	private static final int PAY_NOT_PAID = -500;

	private static final UCGameSdk sdk = new UCGameSdk();

	private UCCallbackListener logoutListener;
	private String sid;
	private String floatButton = "none";

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void initSdk(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo info,
			UCCallbackListener listener) throws UCCallbackListenerNullException {
		requireListener(listener);
		Log.i(TAG, "initSdk " + info + " logLevel=" + logLevel + " debug=" + debugMode);
		listener.callback(0, null);
	}

	public void setLogoutNotifyListener(UCCallbackListener listener) throws UCCallbackListenerNullException {
		requireListener(listener);
		logoutListener = listener;
	}

	public void login(UCCallbackListener listener) throws UCCallbackListenerNullException {
		requireListener(listener);
		sid = UUID.randomUUID().toString().replace("-", "");
		Log.i(TAG, "login sid=" + sid);
		listener.callback(0, null);
	}

	public String getSid() {
		return sid;
	}

	public void logout() {
		Log.i(TAG, "logout sid=" + sid);
		sid = null;
		if (logoutListener != null) {
			logoutListener.callback(0, null);
		}
	}

	public void pay(PaymentInfo info, UCCallbackListener listener) throws UCCallbackListenerNullException {
		requireListener(listener);
		Log.i(TAG, "pay " + info);
		listener.callback(PAY_NOT_PAID, info.getTransactionNumCP());
	}

	public void exitSDK(Activity activity, UCCallbackListener listener)
			throws UCCallbackListenerNullException, UCMissActivityException {
		requireListener(listener);
		if (activity == null) {
			throw new UCMissActivityException();
		}
		Log.i(TAG, "exitSDK");
		listener.callback(EXIT_CONFIRMED, null);
	}

	public void createFloatButton(Activity activity) {
		setFloatButton("created");
	}

	public void showFloatButton(Activity activity, double x, double y) {
		setFloatButton("shown at " + x + "," + y);
	}

	public void destoryFloatButton(Activity activity) {
		setFloatButton("destroyed");
	}

	private void setFloatButton(String state) {
		floatButton = state;
		Log.i(TAG, "floatButton " + floatButton);
	}

	private static void requireListener(UCCallbackListener listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}
}

/*
 * Static helpers for vibration and for reading app, channel, device and storage details through a
 * Context stored by init. init must run first: until then context is null, and Vibrate,
 * getAppVersion and getPhoneMAC throw, while the methods that catch every exception return their
 * fallback values. Each lookup returns a string fallback instead of null wherever the code
 * replaces null.
 */
package com.sylerix.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class PhoneUtil {
	private static Context context;

	/**
	 * Vibrates once for the given number of milliseconds.
	 */
	public static void Vibrate(long milliseconds) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	/**
	 * When isRepeat is true, repeat index 1 loops the pattern from its second element until
	 * cancelled; -1 plays it once.
	 */
	public static void Vibrate(long[] pattern, boolean isRepeat) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(pattern, isRepeat ? 1 : -1);
	}

	// 获取APP版本号
	public static String getAppVersion() {
		// Stays "" if the package lookup fails; a null versionName is returned as null.
		String version = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			if (pi != null) {
				version = pi.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 获取渠道号
	 * @return 如果没有获取成功(或没有对应values),则返回"unkown"
	 */
	public static String getChannelID() {
		// If the metadata lacks the key, get returns null and toString throws; the catch then
		// leaves "unkown". Numeric metadata values come back in their string form.
		String msg = "unkown";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (null != appInfo && null != appInfo.metaData) {
				msg = appInfo.metaData.get("UMENG_CHANNEL").toString();
			}
		} catch (Exception e) {
		}
		return msg;
	}

	public static String getChannelName() {
		// Same lookup as getChannelID, using the CHANNEL_NAME key.
		String msg = "unkown";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (null != appInfo && null != appInfo.metaData) {
				msg = appInfo.metaData.get("CHANNEL_NAME").toString();
			}
		} catch (Exception e) {
		}
		return msg;
	}

	// 获取手机型号
	public static String getPhoneDeviceType() {
		String deviceType = "";
		try {
			deviceType = Build.MODEL;
		} catch (Exception e) {
		}
		return deviceType;
	}

	public static String getPhoneIMEI() {
		// Returns "" when the service gives no id or any exception is thrown, such as a refused
		// phone-state permission.
		String imei = "";
		try {
			TelephonyManager mTm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = mTm.getDeviceId();
			if (imei == null) {
				imei = "";
			}
		} catch (Exception e) {
		}
		return imei;
	}

	// 获取IMSI
	public static String getPhoneIMSI() {
		// Tries each source in turn, and each step runs only while the value is still null or
		// empty: subscriber id, SIM operator code, a reflected per-slot lookup for slot 1, a
		// second telephony service for slot 1, a reflected SIM serial for slot 1, then a fixed
		// fallback.
		String imsi = "";
		try {
			TelephonyManager mTm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// 取出IMSI
			imsi = mTm.getSubscriberId();
			if (imsi == null || "".equals(imsi)) {
				imsi = mTm.getSimOperator();
			}
			if (imsi == null || "".equals(imsi)) {
				try {
					Method getSubscriberIdGemini = mTm
							.getClass().getDeclaredMethod("getSubscriberIdGemini", new Class[] {int.class});
					getSubscriberIdGemini.setAccessible(true);
					imsi = (String) getSubscriberIdGemini.invoke(mTm, new Object[] {1});
				} catch (Exception e) {
					// Resetting to null makes the next check try the following source.
					imsi = null;
				}

			}
			if (imsi == null || "".equals(imsi)) {
				try {
					Class<?> c = Class.forName("com.android.internal.telephony.PhoneFactory");
					// getServiceName is static, so the class object passed to invoke serves only
					// as a placeholder receiver.
					String serviceName = (String) c
							.getMethod("getServiceName", String.class, int.class)
							.invoke(c, Context.TELEPHONY_SERVICE, 1);
					// 取出IMSI
					imsi = ((TelephonyManager) context.getSystemService(serviceName)).getSubscriberId();
				} catch (Exception e) {
					imsi = null;
				}

			}
			if (imsi == null || "".equals(imsi)) {
				try {
					Method getSimSerialNumber = mTm
							.getClass().getDeclaredMethod("getSimSerialNumber", new Class[] {int.class});
					getSimSerialNumber.setAccessible(true);
					imsi = (String) getSimSerialNumber.invoke(mTm, new Object[] {1});
				} catch (Exception e) {
					imsi = null;
				}
			}
			if (imsi == null || "".equals(imsi)) {
				// Fixed value returned when every source is empty or any step throws.
				imsi = "000000";
			}
		} catch (Exception e) {
			imsi = "000000";
		}
		return imsi;
	}

	public static String getPhoneMAC() {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// If wifi is null, the call on wifi below throws and the catch returns "".
		WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
		try {
			if (!wifi.isWifiEnabled()) {
				wifi.setWifiEnabled(true);
				wifi.setWifiEnabled(false);
			}
			// wifiInfo was read before the enabled check, so this returns that earlier snapshot.
			if (wifiInfo != null) {
				return wifiInfo.getMacAddress();
			}
		} catch (Exception e) {
		}
		return "";
	}

	// 获取手机操作系统版本号
	public static String getPhoneOSVersion() {
		String os = "";
		try {
			os = Build.VERSION.RELEASE;
			// A null release string becomes "" so callers never get null.
			if (os == null) {
				os = "";
			}
		} catch (Exception e) {
		}
		return os;
	}

	/**
	 * 判断sd卡是否被挂载 Returns:正常挂载返回true，否则false
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	public static void init(Context context) {
		// Sets the context every method here uses; a later call replaces it.
		PhoneUtil.context = context;
	}

}

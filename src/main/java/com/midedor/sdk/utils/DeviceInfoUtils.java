/*
 * Gathers telephony, hardware and app identifiers into one CarrierInfo object. getDeviceInfo is
 * the only public entry: it reads some values straight from TelephonyManager and Build, and fills
 * the rest through private helpers for the subscriber ID, the Wi‑Fi MAC address and the app
 * version name. Failures are swallowed along the way, so the caller gets a CarrierInfo back even
 * when some fields could not be read.
 */
package com.midedor.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.midedor.sdk.device.CarrierInfo;

import java.lang.reflect.Method;

public final class DeviceInfoUtils {
	
	/**
	 * 获取设备信息
	 */
	public static CarrierInfo getDeviceInfo(Context context) {
		CarrierInfo deviceInfo = new CarrierInfo();
		// Any exception here stops the remaining setters from running, so later fields keep
		// whatever CarrierInfo starts with.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			String phoneNumber = tm.getLine1Number();
			String simSerialNumber = tm.getSimSerialNumber();
			String phoneModel = Build.MODEL;
			boolean simReady = (TelephonyManager.SIM_STATE_READY == tm.getSimState());
			String imsi = getSubscriberInfo(context);
			// The IMEI field falls back to the subscriber ID when getDeviceId returns null or
			// empty; e.g. a device with no device ID stores the same string in both imsi and imei.
			String imei = (!TextUtils.isEmpty(deviceId) ? deviceId : imsi);
			deviceInfo.setSimReady(simReady);
			deviceInfo.setImsi(imsi);
			deviceInfo.setImei(imei);
			deviceInfo.setPhoneModel(phoneModel);
			deviceInfo.setPhoneNumber(phoneNumber);
			deviceInfo.setSimSerialNumber(simSerialNumber);
			deviceInfo.setMacAddress(getMacAddress(context));
			deviceInfo.setApkVersion(getAppVersion(context));
		}catch(Exception e) {
		}	
		return deviceInfo;
	}
	
	/**
	 * Tries several sources in turn, moving on only while the value is still null or empty:
	 * getSubscriberId, then the SIM operator code, then a hidden getSubscriberIdGemini(1) by
	 * reflection, then the subscriber ID from a second TelephonyManager named by
	 * PhoneFactory.getServiceName for index 1, then a reflective getSimSerialNumber(1). It never
	 * returns null or empty, since the fixed "000000" string is used when every source fails.
	 */
	@SuppressWarnings("unchecked")
	private static String getSubscriberInfo(Context context) {
		String imsi = "000000";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId();
			if (imsi == null || "".equals(imsi)) {
				imsi = tm.getSimOperator();
			}
			Class c[] = {int.class};
			Object para[] = {1};
			if (imsi == null || "".equals(imsi)) {
				try {
					Method method = tm.getClass().getDeclaredMethod("getSubscriberIdGemini", c);
					method.setAccessible(true);
					imsi = (String) method.invoke(tm, para);
				} catch (Exception e) {
					// Resetting to null on failure makes the next check fall through to the
					// following source.
					imsi = null;
				}
			}
			if (imsi == null || "".equals(imsi)) {
				try {
					Class<?> phoneFactory = Class.forName("com.android.internal.telephony.PhoneFactory");
					Method method = phoneFactory.getMethod("getServiceName", new Class[] { String.class, int.class });
					Object obj[] = {Context.TELEPHONY_SERVICE,1};
					String tmService = (String) method.invoke(phoneFactory, obj);
					TelephonyManager tm2 = (TelephonyManager) context.getSystemService(tmService);
					imsi = tm2.getSubscriberId();
				} catch (Exception e) {
					imsi = null;
				}
			}
			if (imsi == null || "".equals(imsi)) {
				try {
					Method method = tm.getClass().getDeclaredMethod("getSimSerialNumber", c);
					method.setAccessible(true);
					imsi = (String) method.invoke(tm, para);
				} catch (Exception e) {
					imsi = null;
				}
			}
			if (imsi == null || "".equals(imsi)) {
				imsi = "000000"; 
			}
		}catch(Exception e) {
			imsi = "000000";
		}
		return imsi;
	}
	
	//取终端的mac值
	private static String getMacAddress(Context context) {
		WifiManager wifiMg = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		// The connection info is captured before the Wi‑Fi state is touched, so the returned
		// address comes from this snapshot.
		WifiInfo mWifiInfo = wifiMg == null ? null : wifiMg.getConnectionInfo();
		try {
			// When Wi‑Fi is off it is switched on and straight back off, leaving it disabled as it
			// was found.
			if(!wifiMg.isWifiEnabled()){
				wifiMg.setWifiEnabled(true);
				wifiMg.setWifiEnabled(false);
			}
			// An empty string is returned when there is no connection info or when any call
			// throws.
			return (mWifiInfo != null) ? mWifiInfo.getMacAddress() : ""; 
		}catch(Exception e) {
		}
		return "";
	}
	
	//取App版本号
	private static String getAppVersion(Context context) {
		// The "1.1" default is kept only when the package lookup throws; otherwise versionName is
		// returned as is, even if it is null.
		String result = "1.1";
		PackageManager pm = context.getPackageManager();
		try {
		    PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
		    if (pi != null) {
		    	result = pi.versionName;
		    }
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		return result;
	}
}

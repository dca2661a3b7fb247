/*
 * Writes error-level Logcat lines only while MideDorSDKCenter.isDebug is set; the one-argument
 * form uses the tag MideDorSDK.
 */
package com.midedor.sdk.utils;

import android.util.Log;

import com.midedor.sdk.MideDorSDKCenter;

/**
 * 调试模式下输出日志
 */
public final class Mlog {

	public static void e(String msg) {
		e("MideDorSDK", msg);
	}

	public static void e(String tag, String msg) {
		if (MideDorSDKCenter.isDebug) {
			Log.e(tag, msg);
		}
	}
}

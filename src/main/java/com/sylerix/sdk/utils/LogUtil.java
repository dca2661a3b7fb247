/*
 * Writes an error log only while debugEnabled is set and the message is non-empty.
 */
package com.sylerix.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtil {
    public static boolean debugEnabled = false;

    public static void logError(String tag, String str) {
        if (debugEnabled && !TextUtils.isEmpty(str)) {
            Log.e(tag, str);
        }
    }
}

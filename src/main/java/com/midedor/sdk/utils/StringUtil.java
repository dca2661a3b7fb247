/*
 * String checks where null and whitespace-only both count as empty, so valueOrDefault("  ", "x")
 * returns "x".
 */
package com.midedor.sdk.utils;

public final class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 为空时返回默认值
	 */
	public static String valueOrDefault(String value, String defaultValue) {
		return isEmpty(value) ? defaultValue : value;
	}
}

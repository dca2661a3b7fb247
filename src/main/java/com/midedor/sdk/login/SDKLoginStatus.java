/*
 * Status codes passed as the first argument of LoginSdkCallback.onLoginResult.
 */
package com.midedor.sdk.login;

/**
 * 登录状态(登录成功或失败)
 *
 */
public class SDKLoginStatus {
	public static int LOGIN_SUCCESS = 1;
	public static int LOGIN_FAILURE = -1;
	public static int LOGIN_TIMEOUT = 3;
}

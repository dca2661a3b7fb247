package com.midedor.sdk.login;

/**
 * 处理结果回调
 */
public interface LoginSdkCallback {

	/**
	 * 
	 * @param code code=1//登录成功，code=-1//登录失败
	 * code=3//登录超时
	 * @param msg 返回提示信息
	 */
	public void onLoginResult(int code, String msg);

	/**
	 *@param code code=1//切换成功；code=-1//切换失败
	 *@param msg 返回提示信息
	 */
	public void onChangeAccountResult(int code, String msg);
	
}

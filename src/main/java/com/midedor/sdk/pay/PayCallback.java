package com.midedor.sdk.pay;

/**
 * 支付结果回调
 */
public interface PayCallback {

	/**
	 * @param payStatus 支付状态码
	 * @param payType 支付类型
	 * @param resultMsg 提示信息
	 */
	void onPayCallback(int payStatus, int payType, String resultMsg);
}

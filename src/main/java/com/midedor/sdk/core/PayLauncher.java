package com.midedor.sdk.core;

import android.app.Activity;

import com.midedor.sdk.device.CarrierInfo;
import com.midedor.sdk.pay.PayCallback;
import com.midedor.sdk.pay.PayRequest;

/**
 * 启动支付的接口定义
 *
 */
public interface PayLauncher {

	/**
	 * 启动支付
	 *
	 * @param request 数据
	 * @param activity 上下文
	 * @param callback 回调
	 * @param carrierInfo 运营商信息
	 */
	void startPay(PayRequest request,
				  Activity activity, PayCallback callback, CarrierInfo carrierInfo);
}

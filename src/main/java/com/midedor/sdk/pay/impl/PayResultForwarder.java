/*
 * Adapts a channel's result to the center's PayCallback, passing code, extra and message in that
 * order. It reads center.payCallback when called, so it uses whatever callback is set at that
 * moment.
 */
package com.midedor.sdk.pay.impl;

import com.midedor.sdk.device.ResultInfo;
import com.midedor.sdk.pay.PayResultListener;

/**
 * 封装支付结果回调接口的转发
 * 将渠道支付结果转给PayCallback
 */
final class PayResultForwarder implements PayResultListener {
	final PaymentCenterImpl center;
	
	PayResultForwarder(PaymentCenterImpl center) {
		this.center = center;
	}

	@Override
	public final void onResult(ResultInfo resultInfo) {
		center.payCallback.onPayCallback(resultInfo.code, resultInfo.extra, resultInfo.message);
	}
}

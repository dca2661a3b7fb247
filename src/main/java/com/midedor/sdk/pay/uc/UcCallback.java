/*
 * Receives the UC SDK's payment callback and ignores its code and data, so no result reaches the
 * payment listener from this path.
 */
package com.midedor.sdk.pay.uc;

import cn.uc.gamesdk.open.UCCallbackListener;

/**
 * UC支付界面的回调对象，不对结果做处理。
 * 保持对UcPayment支付渠道的引用
 */
final class UcCallback implements UCCallbackListener {

	final UcPayment payment;

	UcCallback(UcPayment payment) {
		this.payment = payment;
	}

	@Override
	public final void callback(int code, Object data) {
	}
}

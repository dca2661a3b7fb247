/*
 * Turns the numeric messages posted during a payment into actions on the center. Messages -1 and
 * -2 report that exit code. Message 9 shows the SessionManager UI and 10 dismisses it, but only
 * when the center has an activity that is not finishing. Other codes are ignored, and any
 * exception is swallowed.
 */
package com.midedor.sdk.pay.impl;

import android.os.Handler;
import android.os.Message;

import com.midedor.sdk.ui.SessionManager;

/**
 * 处理当前支付启动过程中的通知
 */
final class PaymentHandler extends Handler {
	final PaymentCenterImpl center;
	
	PaymentHandler(PaymentCenterImpl impl){
		center = impl;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
			switch (msg.what) {
			case -2:
				center.exit(-2);
				break;
			case -1:
				center.exit(-1);
				break;
			case 9:
				// 请求开始
				if (center.activity != null) {
					if (!center.activity.isFinishing()) {
						SessionManager.show(center.activity);
					}
				}
				break;
			case 10:
				// 请求结束
				if (center.activity != null) {
					if (!center.activity.isFinishing()) {
						SessionManager.dismiss();
					}
				}
				break;
			}
		} catch (Exception e) {
		}
	}
}

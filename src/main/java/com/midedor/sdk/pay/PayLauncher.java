/*
 * Contract for a payment channel: given the activity, request data, result listener, handler and
 * prepared network request, start the payment flow.
 */
package com.midedor.sdk.pay;

import android.app.Activity;
import android.os.Handler;

import com.midedor.sdk.net.UrlRequest;

/**
 * 支付渠道行为接口
 * 定义渠道发起支付界面的行为
 */
public interface PayLauncher {
    
	void launch(Activity activity,
			PayRequest payRequest, 
			PayResultListener payResultListener,
			Handler handler,
			UrlRequest request);
}

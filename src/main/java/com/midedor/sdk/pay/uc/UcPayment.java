/*
 * Turns the server's order reply into a UC SDK payment call. handleResponse casts the request's
 * data to OrderResult and fills a PaymentInfo with its order id and notify URL, the payer id and
 * the fee. It then calls UCGameSdk.pay. A missing reply, a failed cast or conversion, or a
 * null-listener exception is reported as code -1 with extra 41.
 */
package com.midedor.sdk.pay.uc;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.open.PaymentInfo;

import com.midedor.sdk.device.ResultInfo;
import com.midedor.sdk.net.UrlRequest;
import com.midedor.sdk.pay.BasePayment;
import com.midedor.sdk.response.model.OrderResult;

/**
 * 完成UC支付行为
 * 调用UCGameSdk的接口启动支付
 */
public final class UcPayment extends BasePayment {

    @Override
    protected final void handleResponse(UrlRequest request) {
    	ResultInfo info = new ResultInfo();
		// Extra 41 goes out with every failure reported here and reaches PayCallback as its second
		// argument.
		info.extra = 41;

		try {
			if (request.getData() != null) {
				// Data that is not an OrderResult throws ClassCastException, which the outer catch
				// handles. A null or non-numeric reqFee such as "abc" fails the same way in
				// Float.valueOf.
				OrderResult order = (OrderResult) request.getData();
				PaymentInfo paymentInfo = new PaymentInfo();

				// 商户订单号
				paymentInfo.setCustomInfo(order.getOrderId());
				paymentInfo.setTransactionNumCP(order.getOrderId());
				// 用户所选的区服id
				paymentInfo.setServerId(0);
				// 用户角色Id
				paymentInfo.setRoleId(payRequest.getPayerId());
				paymentInfo.setRoleName("测试角色");
				paymentInfo.setGrade("12");
				paymentInfo.setNotifyUrl(order.getNotifyUrl());
				// 支付金额
				paymentInfo.setAmount(Float.valueOf(payRequest.getReqFee()));
				
				try {
					// A successful call reports nothing from here, because UcCallback ignores the
					// SDK's result.
					UCGameSdk.defaultSdk().pay(paymentInfo, new UcCallback(this));
				} catch (UCCallbackListenerNullException e) {
					info.code = -1;
					info.message = "支付失败";
					listener.onResult(info);
				} 
			} else {
				info.code = -1;
				info.message = "支付失败";
				listener.onResult(info);
			}
		} catch (Exception e) {
			info.code = -1;
			info.message = "支付失败";
			listener.onResult(info);
		}
    	
    }

}

/*
 * Response model for an order request. ResponseParser calls handleJson after the signature check,
 * and it reads orderId and notifyUrl from the data object.
 */
package com.midedor.sdk.response.model;

import com.midedor.sdk.response.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器请求订单数据
 *
 * 
 */
public final class OrderResult extends ResponseParser {

	private String orderId = null;
	private String notifyUrl;

	public final String getOrderId() {
		return orderId;
	}

	@Override
	public final void handleJson(JSONObject json) throws JSONException {
		// Keys missing from data leave their fields as they were, null on a fresh instance.
		JSONObject jsonObject = json.getJSONObject("data");
		if (jsonObject != null) {
			if (jsonObject.has("orderId")) {
				orderId = jsonObject.getString("orderId");
			}

			if (jsonObject.has("notifyUrl")) {
				notifyUrl = jsonObject.getString("notifyUrl");
			}
		}
	}

	public final String getNotifyUrl() {
		return notifyUrl;
	}

}

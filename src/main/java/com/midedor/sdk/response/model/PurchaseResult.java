/*
 * Response model for the request that ResponseParser maps to id 101. handleJson parses the result
 * field as a JSON string and copies its fields only when ret is 0.
 */
package com.midedor.sdk.response.model;

import com.midedor.sdk.response.ResponseParser;
import com.midedor.sdk.utils.Mlog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 该类是获取接口服务器返回的json数据的格式
 *
 *
 */
public final class PurchaseResult extends ResponseParser implements Serializable {

	/**
	 * 返回的sign
	 */
	private String sign;
	private String invoice = null;
	private String message = null;
	private int retCode = -1;
	/**
	 * Stays -1 when ret is not 0 or payMode is absent.
	 */
	private int payMode = -1;
	private long channelId;
	private String channelUrl;// url地址
	private Map extras = new HashMap();
	private boolean parsed = false;

	/**
	 * 解析result中ret为0时返回的字段
	 */
	@Override
	public final void handleJson(JSONObject json) {
		try {
			Mlog.e("======PurchaseResult=======", json.toString());
			// Every failure, including a malformed result string, is caught and printed, leaving
			// the fields at their defaults.
			if (json == null || !json.has("result")) {
				return;
			}
			if (json.has("sign")) {
				sign = json.getString("sign");// 获取sign
			}
			// result is read as a string and parsed a second time, so it must hold JSON text;
			// ResponseParser checks the signature over this same string.
			JSONObject js = new JSONObject(json.getString("result"));
			if (js.has("ret") && js.getInt("ret") == 0) {
				if (js.has("invoice")) {
					invoice = js.getString("invoice");
				}
				if (js.has("message")) {
					message = js.getString("message");
				}
				if (js.has("payMode")) {
					payMode = js.getInt("payMode");
				}
				if (js.has("channelId")) {
					channelId = js.getLong("channelId");
				}
				if (js.has("chananelURL")) {
					channelUrl = js.getString("chananelURL");
				}
				if (js.has("payChannels")) {
					JSONArray ja = js.getJSONArray("payChannels");
					if (ja != null) {
						ja.length();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

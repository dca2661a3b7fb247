/*
 * Base for server response models and the entry point that turns a raw response into one. parse
 * picks a subclass by the request id, checks the response signature against the request's pay
 * config, and only then lets the subclass read the JSON through handleJson.
 */
package com.midedor.sdk.response;

import android.text.TextUtils;

import com.midedor.sdk.net.UrlRequest;
import com.midedor.sdk.pay.PayRequest;
import com.midedor.sdk.response.model.OrderResult;
import com.midedor.sdk.response.model.PurchaseResult;
import com.midedor.sdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求响应数据解析器
 *
 */
public abstract class ResponseParser {

	/**
	 * 解析响应数据
	 *
	 * @param responseStr 响应数据
	 * @param request 请求
	 * @return 解析出来的POJO对象
	 */
	public static Object parse(String responseStr, UrlRequest request) {
		Object result = null;
		// Returns null for an empty or non-object body, an unmatched request id, a missing sign or
		// pay config, a signature mismatch, or any parse error.
		if (!TextUtils.isEmpty(responseStr) && responseStr.startsWith("{")) {
			try {
				try {
					JSONObject json = new JSONObject(responseStr);
					ResponseParser p = null;
					long id = request.getId();
					if (id == 101) {
						p = new PurchaseResult();
					}else if (id == 1000200041000000L) {
					    p = new OrderResult();
                    }
					if (json.has("sign") && request.getPayConfig() != null) {
						// 签名覆盖解析器读取的字段：订单读 data，其余读 result
						String signedData = json.getString(p instanceof OrderResult ? "data" : "result");
						String sign = json.getString("sign");
						try {
							sign = URLDecoder.decode(sign, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							sign = json.getString("sign");
						}
						PayRequest pr = request.getPayConfig();
						// The expected signature is SignUtils.sign over the signed field's raw
						// string, an ampersand and the pay config's sign key; the comparison
						// ignores case.
						String internalSign = SignUtils.sign(signedData + "&" + pr.getSignKey());
						if (sign.equalsIgnoreCase(internalSign)) {
							p.handleJson(json);
							result = p;
						}
					}
				} catch (JSONException e) {
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	public abstract void handleJson(JSONObject json) throws JSONException;

}

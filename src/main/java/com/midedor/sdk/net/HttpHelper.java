/*
 * Sends a UrlRequest as a form POST and returns the response body as text, or null on any failure.
 * When the request has parameters, send copies them, adds a millisecond requestId, signs the copy
 * with SignUtils, and puts a JSON reqBody with requestId, appKey and sign into the original map
 * before encoding it as UTF-8 form fields. Failures are recorded on the request with setStatus: 3
 * for protocol and unexpected exceptions, 2 for I/O errors. A single DefaultHttpClient, built
 * lazily with a thread-safe connection manager, serves every call.
 */
package com.midedor.sdk.net;

import com.midedor.sdk.utils.Mlog;
import com.midedor.sdk.utils.SignUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpHelper {

	public static DefaultHttpClient client;

	/**
	 * 内部请求方法
	 * @param request 请求
	 * @return 响应内容，失败时为 null
	 */
	public static String send(UrlRequest request) {
		String url = request.getUrl();
		Mlog.e("=========", url);
		// With no URL there is no request: the result is null and the status is left unchanged.
		if (url == null) {
			return null;
		}
		HttpPost httpPost = new HttpPost(url);
		Map params = request.getParams();
		if (params != null && !params.isEmpty()) {
			// The signature covers a copy that includes requestId. The form fields are built from
			// the original map, which gets reqBody but not requestId.
			Map postParams = new HashMap(params);
			String requestId = String.valueOf(System.currentTimeMillis());
			postParams.put("requestId", requestId);
			// appKey is the same millisecond string as requestId, so for requestId "12345" both
			// fields hold "12345".
			String appKey = requestId;
			// The key argument is the requestId, and the second argument is a constant prefix
			// joined with that requestId.
			String sign = SignUtils.signParams(appKey, ("SIGN_SALT_PLACEHOLDER" + requestId), postParams);
			String reqBody = buildBody(appKey, sign, requestId);
			params.put("reqBody", reqBody);
			List<NameValuePair> formParams = new ArrayList();
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry) it.next();
				// String.valueOf turns null values into the text "null".
				formParams.add(new BasicNameValuePair((String) e.getKey(), String.valueOf(e.getValue())));
			}
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		HttpClient httpClient = getClient();

		try {
			HttpResponse response = httpClient.execute(httpPost);

			int statusCode = response.getStatusLine().getStatusCode();
			// Only status 200 is read. Any other status falls through to return null without
			// changing the request status.
			if (statusCode == HttpStatus.SC_OK) {
				StringBuilder string = new StringBuilder();
				InputStream input = response.getEntity().getContent();
				Header header = response.getFirstHeader("Content-Encoding");
				// Wraps the stream in a GZIPInputStream when Content-Encoding contains "gzip",
				// compared in lower case.
				if ((header != null) && (header.getValue() != null)
						&& (header.getValue().toLowerCase(Locale.getDefault()).indexOf("gzip") >= 0)) {
					input = new GZIPInputStream(input);
				}
				BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
				String line;
				// readLine drops line breaks, so a multi-line body comes back joined into one
				// line.
				while ((line = reader.readLine()) != null) {
					string.append(line);
				}
				input.close();
				return string.toString();
			}
		} catch (ClientProtocolException e) {
			// Protocol errors set status 3.
			Mlog.e("CustomerHttpClient", "网络异常,请求超时:" + e.getLocalizedMessage());
			request.setStatus(3);
		} catch (IOException e) {
			// I/O errors, including the connect, read and pool timeouts set in getClient, set
			// status 2.
			request.setStatus(2);
			Mlog.e("CustomerHttpClient", "" + e.getLocalizedMessage());
		} catch (Exception e) {
			Mlog.e("CustomerHttpClient", e.getLocalizedMessage());
			e.printStackTrace();
			request.setStatus(3);
		}
		return null;
	}

	/**
	 * 支付请求消息体
	 * @param appKey  appKey
	 * @param sign  签名
	 * @param ts  请求时间
	 * @return String 返回JSON字符串
	 */
	private static String buildBody(String appKey, String sign, String ts) {
		// A JSONException is only printed, and the JSON built up to that point is still returned.
		JSONObject body = new JSONObject();
		try {
			body.put("requestId", ts);
			body.put("appKey", appKey);
			body.put("sign", sign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body.toString();
	}


	/**
	 * 获取http请求客户端
	 * @return client
	 */
	private static synchronized DefaultHttpClient getClient() {
		// Synchronized so that only one client is built. Limits: 1000 connections in total and per
		// route, 30 s to get a pooled connection, and 10 s each to connect and to read.
		if (client == null) {
			HttpParams params = new BasicHttpParams();
			ConnManagerParams.setMaxTotalConnections(params, 1000);
			ConnManagerParams.setTimeout(params, 30000L);
			ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(1000));
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 10000);
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			// This second call replaces the first one, so the content charset ends up as
			// ISO-8859-1.
			HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpProtocolParams.setUserAgent(params,
					"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko)" + " Version/4.0 Mobile Safari/533.1");
			SchemeRegistry schReg = new SchemeRegistry();
			// http uses port 80 and https uses port 443 with the default SSL socket factory.
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
			client = new DefaultHttpClient(conMgr, params);
		}
		return client;
	}


	
}

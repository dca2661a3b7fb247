/*
 * Holds one network request's context, URL and parameters, together with its outcome. HttpHelper
 * and UrlRequestTask set the status, and the parsed reply is stored through setData.
 * UrlRequestTask treats status 0 as success when it chooses which listener method to call. Only
 * the three-argument constructor is public.
 */
package com.midedor.sdk.net;

import android.content.Context;

import com.midedor.sdk.pay.PayRequest;

import java.util.Map;

public final class UrlRequest {

	private Context context;
	private long id;
	/**
	 * Starts at 0, so a request counts as successful unless something sets a failure code.
	 */
	private int status;
	private String url;
	private Map params;
	private Object data;
	private int retries = 0;
	private int errorCode = -1;
	private PayRequest payConfig;

	private UrlRequest(Context context, String requestURL) {
		this.context = context;
		// Every request gets this same fixed id, and UrlRequestManager skips a new request while
		// one with the same id is still pending.
		this.id = 1000200041000000L;
		this.url = requestURL;
		this.retries = 0;
	}

	public UrlRequest(Context context, String requestURL, Map params) {
		this(context, requestURL);
		this.params = params;
	}
	public final Context getContext() {
		return this.context;
	}

	/**
	 * 设置状态
	 * @param status
	 */
	public final void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 设置服务器返回的数据
	 * @param data 服务器返回的数据
	 */
	public final void setData(Object data) {
		this.data = data;
	}

	public final long getId() {
		return this.id;
	}

	public final String getUrl() {
		return this.url;
	}

	public final Map getParams() {
		return this.params;
	}

	/**
	 * 获取数据
	 * @return 服务器返回的数据
	 */
	public final Object getData() {
		return this.data;
	}

	public final int getStatus() {
		return this.status;
	}

	public PayRequest getPayConfig() {
		return this.payConfig;
	}

	public void setPayConfig(PayRequest payConfig) {
		this.payConfig = payConfig;
	}

}

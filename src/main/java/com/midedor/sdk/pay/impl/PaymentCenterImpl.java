/*
 * Entry point that checks a payment request, builds the signed parameter map and starts the UC
 * channel with it. startPay checks five required fields and stores the activity, callback, request
 * and carrier info in the shared instance. It then builds the map with getReqParamsMap, creates a
 * UrlRequest to the server's fast-process path, and calls UcPayment.launch with a
 * PayResultForwarder and the PaymentHandler. Results come back through payCallback, either from
 * the forwarder or from exit, which PaymentHandler calls for messages -1 and -2. The instance's
 * own UrlRequestListener and click methods do nothing.
 */
package com.midedor.sdk.pay.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.midedor.sdk.device.CarrierInfo;
import com.midedor.sdk.login.LoginSdkCallback;
import com.midedor.sdk.net.UrlRequest;
import com.midedor.sdk.net.UrlRequestListener;
import com.midedor.sdk.pay.PayCallback;
import com.midedor.sdk.pay.PayLauncher;
import com.midedor.sdk.pay.PayRequest;
import com.midedor.sdk.pay.uc.UcPayment;
import com.midedor.sdk.utils.QueryStringBuilder;
import com.midedor.sdk.utils.SignUtils;
import com.midedor.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付启动的入口
 * 管理支付启动的相关资源和过程
 */
public class PaymentCenterImpl implements com.midedor.sdk.core.PayLauncher, UrlRequestListener,
		View.OnClickListener {
	private static PaymentCenterImpl paymentCenter;
	private CarrierInfo phoneInfo;
	PayCallback payCallback;
	private PayRequest payRequest;

	Activity activity;

	public Handler handler = new PaymentHandler(this);

	/**
	 * Reads a manifest meta-data value by name as a string. It returns "0" if the package info,
	 * the meta-data bundle or the key is missing, or if the lookup fails.
	 */
	public static String getAppInterMeta(Context context, String name) {
		String value = "0";
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (info != null && info.metaData != null && info.metaData.get(name) != null) {
				value = info.metaData.get(name).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static PaymentCenterImpl getInstance() {
		if (paymentCenter == null) {
			paymentCenter = new PaymentCenterImpl();
		}
		return paymentCenter;
	}

	public void doSdkLogin(Activity activity, PayRequest payRequest,
			LoginSdkCallback callback) {
	}

	/**
	 * Maps an exit code to a fixed message and reports it with extra 0. Codes other than -999, -1,
	 * -2 and -3 are ignored, and so is every code while no callback is set.
	 */
	public void exit(int value) {
		if (payCallback != null) {
			if (value == -999) {
				payCallback.onPayCallback(-999, 0, "用户取消支付");
			} else if (value == -1) {
				payCallback.onPayCallback(value, 0, "发送请求不成功");
			} else if (value == -2) {
				payCallback.onPayCallback(-2, 0, "服务器正忙,请稍后.");
			} else if (value == -3) {
				payCallback.onPayCallback(-3, 0, "支付请求参数错误");
			}
		}
	}

	public PayCallback getPayCallback() {
		return payCallback;
	}

	public CarrierInfo getPhoneInfoVo() {
		return phoneInfo;
	}

	/**
	 * 描述：将请求参数设置到Map对象中
	 */
	public Map getReqParamsMap() {
		// payRequest and phoneInfo must both be set, as startPay does, because every field below
		// is read from them.
		Map paramMap = new HashMap<String, Object>();

		paramMap.put("tradeId", payRequest.getTradeId());
		paramMap.put("partnerId", payRequest.getPartnerId());
		paramMap.put("tradeName", payRequest.getTradeName());
		paramMap.put("tradeDesc", payRequest.getTradeDesc());
		paramMap.put("reqFee", payRequest.getReqFee());
		paramMap.put("qn", payRequest.getQuantity());
		paramMap.put("notifyUrl", payRequest.getNotifyUrl());
		paramMap.put("appId", payRequest.getAppId());
		paramMap.put("payerId", payRequest.getPayerId());
		paramMap.put("signType", payRequest.getSignType());
		if (StringUtil.isNotEmpty(payRequest.getExtInfo())) {
			paramMap.put("extInfo", payRequest.getExtInfo());
		}
		// 签名
		String queryString = QueryStringBuilder.buildQueryString(paramMap);
		// The signature covers only the fields put so far, serialized by QueryStringBuilder, with
		// "&" and the sign key appended. payMode, the device fields and everything added later are
		// not signed.
		String sign = SignUtils.sign(queryString + "&"
				+ payRequest.getSignKey());

		paramMap.put("payMode", payRequest.getPayMode());
		paramMap.put("sign", sign);
		paramMap.put("imsi", phoneInfo.getImsi());
		paramMap.put("imei", phoneInfo.getImei());
		paramMap.put("phoneModel", phoneInfo.getPhoneModel());
		paramMap.put("line1Number", phoneInfo.getPhoneNumber());
		paramMap.put("simSerialNumber", phoneInfo.getSimSerialNumber());

		// spType is chosen in order. Quantity "10010" after trimming gives "2". Otherwise a
		// sub-channel starting with twelve zeros gives "1". Otherwise the carrier type is used.
		// For example, quantity " 10010 " gives "2" whatever the sub-channel is.
		if (payRequest.getQuantity().trim().equals("10010")) {
			paramMap.put("spType", "2");
			payRequest.setPayMode(1);
		} else if (!TextUtils.isEmpty(payRequest.getSubChannelId())
				&& payRequest.getSubChannelId().trim()
						.startsWith("000000000000")) {
			paramMap.put("spType", "1");
			payRequest.setPayMode(1);
		} else {
			paramMap.put("spType", phoneInfo.getCarrierType());
		}
		paramMap.put("version", payRequest.getVersion());
		paramMap.put("subChannelId", payRequest.getSubChannelId());
		paramMap.put("invoice", payRequest.getInvoice());

		paramMap.put("macAddress", phoneInfo.getMacAddress());
		paramMap.put("apkVersion", phoneInfo.getApkVersion());

		// 扩展信息为空时同样写入
		if (StringUtil.isEmpty(payRequest.getExtInfo())) {
			// Together with the earlier check, the extInfo key is always present: it holds the
			// real value when non-empty, otherwise the empty or null value. Only a non-empty value
			// is part of the signature.
			paramMap.put("extInfo", payRequest.getExtInfo());
		}

		return paramMap;
	}

	public PayRequest getPayRequest() {
		return payRequest;
	}

	@Override
	public void onClick(View v) {
	}

	public void setPayCallback(PayCallback payCallback) {
		this.payCallback = payCallback;
	}

	public void setPhoneInfoVo(CarrierInfo phoneInfo) {
		this.phoneInfo = phoneInfo;
	}

	public void setPayRequest(PayRequest payRequest) {
		this.payRequest = payRequest;
	}

	@Override
	public void startPay(PayRequest payRequest, Activity context,
			PayCallback payCallback, CarrierInfo phoneInfo){
		// All five of appId, partnerId, quantity, signType and appKey must be non-empty. Otherwise
		// the stored state is left unchanged and the callback gets code -3.
		if (StringUtil.isNotEmpty(payRequest.getAppId())
				&& StringUtil.isNotEmpty(payRequest.getPartnerId())
				&& StringUtil.isNotEmpty(payRequest.getQuantity())
				&& StringUtil.isNotEmpty(payRequest.getSignType())
				&& StringUtil.isNotEmpty(payRequest.getAppKey())) {

			activity = context;
			this.payCallback = payCallback;
			this.payRequest = payRequest;
			this.phoneInfo = phoneInfo;

			// The fields must be assigned first, because getReqParamsMap reads payRequest and
			// phoneInfo from them.
			Map dataMap = getReqParamsMap();
			
			// channelId is added after signing, so it is not part of the signature.
			dataMap.put("channelId", 1000200041000000L);
			
			PayLauncher launcher = new UcPayment();
			// The endpoint path is appended to getServerUrl, which falls back to its default base
			// address when none is set.
			UrlRequest httpRequest = new UrlRequest(context, payRequest.getServerUrl() + "/xtgamespay/service/fastProcess/", dataMap);
			httpRequest.setPayConfig(this.payRequest);
			// A new forwarder is made for each launch, but it reads payCallback from this shared
			// instance. A later startPay therefore changes where an earlier payment reports its
			// result.
			launcher.launch(context, this.payRequest, new PayResultForwarder(this), handler, httpRequest);
		} else {
			payCallback.onPayCallback(-3, 0, "支付请求参数错误");
		}
	}

	@Override
	public void urlRequestEnd(UrlRequest request) {
	}

	@Override
	public void urlRequestException(UrlRequest request) {
	}

	@Override
	public void urlRequestStart(UrlRequest request) {
	}
}

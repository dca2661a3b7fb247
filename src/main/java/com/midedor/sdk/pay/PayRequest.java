/*
 * Holds the parameters of one payment order as string fields with plain getters and setters, plus
 * an integer pay mode. Some fields start with defaults: payer, quantity and sub-channel are "0",
 * sign type is "MD5", invoice is empty and pay mode is 2. Two getters fill a value lazily:
 * getTradeId stores a millisecond timestamp when no id is set, and getServerUrl stores a fixed
 * base address when none is set. Because those getters write the field, the first call fixes the
 * value for later calls and for serialization.
 */
package com.midedor.sdk.pay;

import android.text.TextUtils;

import com.midedor.sdk.utils.StringUtil;

import java.io.Serializable;

/**
 * 请求参数VO
 * 用于描述请求参数对象
 */
public final class PayRequest implements Serializable {
	private String tradeId; // 交易号（订单号）
	private String reqFee; // 请求金额
	private String payerId = "0";
	private String appId; // 应用ID
	private String appKey; // 应用key
	private String partnerId;
	private String quantity = "0"; // 计费点
	private String remark; // 备注
	private String tradeName; // 交易名称
	private String tradeDesc; // 交易描述
	private String signType = "MD5"; // 签名算法
	private String signKey; // 签名密钥
	private String notifyUrl; // 异步回调地址
	private String invoice = "";
	/**
	 * Defaults to 2; PaymentCenterImpl.getReqParamsMap sets it to 1 for certain quantity or
	 * sub-channel values.
	 */
	private int payMode = 2;
	/**
	 * Checked by PaymentCenterImpl for a twelve-zero prefix when choosing spType.
	 */
	private String subChannelId = "0";
	private String extInfo;
	private String serverUrl;
	private String version = "0";

	/**
	 * 支付方式
	 * */
	public final void setPayMode(int payMode) {
		this.payMode = payMode;
	}

	public final String getAppId() {
		return appId;
	}

	public final void setAppId(String appId) {
		this.appId = appId;
	}

	public final String getNotifyUrl() {
		return notifyUrl;
	}

	public final void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public final String getTradeName() {
		return tradeName;
	}

	public final void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public final String getTradeDesc() {
		return tradeDesc;
	}

	public final void setTradeDesc(String tradeDesc) {
		this.tradeDesc = tradeDesc;
	}

	public final String getReqFee() {
		return reqFee;
	}

	public final void setReqFee(String reqFee) {
		this.reqFee = reqFee;
	}

	public final String getSignType() {
		return signType;
	}

	public final void setSignType(String signType) {
		this.signType = signType;
	}

	public final String getQuantity() {
		return quantity;
	}

	public final void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public final String getSubChannelId() {
		return subChannelId;
	}

	public final void setSubChannelId(String subChannelId) {
		this.subChannelId = subChannelId;
	}

	public final String getPartnerId() {
		return partnerId;
	}

	public final void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public final String getAppKey() {
		return appKey;
	}

	public final void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public final String getPayerId() {
		return payerId;
	}

	public final void setPayerId(String payerId) {
		this.payerId = payerId;
	}

	public final String getSignKey() {
		return signKey;
	}

	public final void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public final String getInvoice() {
		return invoice;
	}
   
	public final void setRemark(String remark){
		this.remark=remark;
	}

	public final int getPayMode() {
		return payMode;
	}

	public final void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public final String getExtInfo() {
		return extInfo;
	}

	public final void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public final String getTradeId() {
		// 未设置订单号时以当前时间生成
		if (TextUtils.isEmpty(tradeId)) {
			// For example, if the clock reads 1234567890123 ms, the id becomes "1234567890123" and
			// later calls return that same id.
			tradeId = System.currentTimeMillis() + "";
		}
		return tradeId;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final String getVersion() {
		return version;
	}

	public final void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public final String getServerUrl() {
		if (StringUtil.isEmpty(serverUrl)) {
			// The default is written back into the field, so only a later setServerUrl changes it.
			serverUrl = "http://pay.example";
		}
		return serverUrl;
	}

}

package com.midedor.sdk.device;

import com.midedor.sdk.utils.StringUtil;

/**
 * 机器运营商信息
 */

final public class CarrierInfo {

	/**运营商类型1：中国移动，2：中国联通，3：中国电信*/
	private int carrierType = -1;
	
	/**运营商名称*/
	private String carrierName;
	
	private boolean simReady;
	
	/**卡的ID*/
	private String iccid;
	
	/**手机号码*/
	private String phoneNumber;
	
	/**IMEI号码*/
	private String deviceId;

	/**IMSI号码*/
	private String imsi;

	/**网络类型*/
	private String networkType;

	/**SIM运营商名称*/
	private String simOperator;


	public CarrierInfo() {
		
		carrierType = -1;
		
		simReady = false;
		
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setSimReady(boolean simReady) {
		this.simReady = simReady;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getIccid() {
		if(StringUtil.isNotEmpty(iccid) && iccid.length() > 100) {
			return iccid;
		}
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getCarrierType() {
		if(StringUtil.isNotEmpty(imsi) && simReady) {
			
			if(imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
				//中国移动
				carrierType = 1;
				
			} else if(imsi.startsWith("46001") || imsi.startsWith("46006")) {
				//中国联通
				carrierType = 2;
				
			} else if(imsi.startsWith("46003")|| imsi.startsWith("46005")) {
				
				//中国电信
				carrierType = 3;
				
			}
			
		}
		
		return carrierType;
	}


	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setSimOperator(String simOperator) {
		this.simOperator = simOperator;
	}

	public String getSimOperator() {
		return simOperator;
	}
}

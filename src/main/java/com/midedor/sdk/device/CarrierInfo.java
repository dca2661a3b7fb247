/*
 * Holds device and SIM details as plain fields with getters and setters. The only derived value is
 * the carrier type, which getCarrierType works out from the IMSI prefix once the SIM has been
 * marked ready.
 */
package com.midedor.sdk.device;

import com.midedor.sdk.utils.StringUtil;

/**
 * 机器运营商信息
 */

final public class CarrierInfo {

	/**运营商类型1：中国移动，2：中国联通，3：中国电信*/
	private int carrierType = -1;
	
	/**IMEI号码*/
	private String imei;
	
	/**
	 * Must be set true through setSimReady before getCarrierType will look at the IMSI at all.
	 */
	private boolean simReady;
	
	/**手机型号*/
	private String phoneModel;
	
	/**手机号码*/
	private String phoneNumber;
	
	/**SIM卡序列号*/
	private String simSerialNumber;

	/**IMSI号码*/
	private String imsi;

	/**MAC地址*/
	private String macAddress;

	/**应用版本号*/
	private String apkVersion;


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

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getPhoneModel() {
		return phoneModel;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getSimSerialNumber() {
		return simSerialNumber;
	}

	public void setSimSerialNumber(String simSerialNumber) {
		this.simSerialNumber = simSerialNumber;
	}

	/**
	 * Returns the stored carrierType, first overwriting it when StringUtil.isNotEmpty accepts the
	 * IMSI, the SIM is ready and a listed prefix matches; for example "460011234567890" gives 2.
	 * An unmatched prefix or an unready SIM keeps the value stored before, which is -1 until some
	 * call has matched.
	 */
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


	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}

	public String getApkVersion() {
		return apkVersion;
	}
}

/*
 * Settings as fastjson reads them from the server, with the flags kept as ints. SDKInfoEntity
 * holds booleans for several of them, such as AlipayState for Alipay_state, and it has no field
 * for IsOpen.
 */
package com.evmelor.entity;

public class SDKInfoReModel
{
	/**
	 * A key missing from the JSON leaves its int at 0 and its string at null.
	 */
	public int IsOpen, DayLogin, IsSendMMS, UserBind, PayState, Fee, Alipay_state, Unipay_state;
	public String Note, UpgradeUrl, WebUrl, SmsNumber, Payway, SdkIpList, PartnerId, ServiceId, PrivacyKey;

	public int getIsOpen() { return IsOpen; }
	public int getDayLogin() { return DayLogin; }
	public String getNote() { return Note; }
	public int getIsSendMMS() { return IsSendMMS; }
	public String getUpgradeUrl() { return UpgradeUrl; }
	public String getWebUrl() { return WebUrl; }
	public int getUserBind() { return UserBind; }
	public int getPayState() { return PayState; }
	public int getFee() { return Fee; }
	public String getSmsNumber() { return SmsNumber; }
	public String getPayway() { return Payway; }
	public int getAlipay_state() { return Alipay_state; }
	public int getUnipay_state() { return Unipay_state; }
	public String getSdkIpList() { return SdkIpList; }
	public String getPartnerId() { return PartnerId; }
	public String getServiceId() { return ServiceId; }
	public String getPrivacyKey() { return PrivacyKey; }
}

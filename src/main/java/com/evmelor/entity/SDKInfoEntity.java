/*
 * Device data and server settings kept in SDKInstace.sEntity. Getters exist only for DeviceNo,
 * UpgradeUrl and the two pay-way flags. QuickRegister builds account names from DeviceNo, and
 * PayOperatePanel turns the flags into the pay choices it offers. Every other field has a setter
 * but no getter, so nothing outside this class can read it back.
 */
package com.evmelor.entity;

public class SDKInfoEntity
{
	private String DeviceNo, IMEI, DeviceModel, Note, UpgradeUrl, WebUrl, SmsNumber, Payway, SdkIpList, PartnerId, ServiceId, PrivacyKey;
	/**
	 * Flags start as false, so a pay way stays hidden until its setter is called with true.
	 */
	private boolean DayLogin, IsSendMMS, AlipayState, UnipayState;
	private int UserBindState, PayState, Fee;

	public String getDeviceNo() { return DeviceNo; }
	public void setDeviceNo(String DeviceNo) { this.DeviceNo = DeviceNo; }
	public void setIMEI(String IMEI) { this.IMEI = IMEI; }
	public void setDeviceModel(String DeviceModel) { this.DeviceModel = DeviceModel; }
	public void setDayLogin(boolean DayLogin) { this.DayLogin = DayLogin; }
	public void setNote(String Note) { this.Note = Note; }
	public void setIsSendMMS(boolean IsSendMMS) { this.IsSendMMS = IsSendMMS; }
	public String getUpgradeUrl() { return UpgradeUrl; }
	public void setUpgradeUrl(String UpgradeUrl) { this.UpgradeUrl = UpgradeUrl; }
	public void setWebUrl(String WebUrl) { this.WebUrl = WebUrl; }
	public void setUserBindState(int UserBindState) { this.UserBindState = UserBindState; }
	public void setPayState(int PayState) { this.PayState = PayState; }
	public void setFee(int Fee) { this.Fee = Fee; }
	public void setSmsNumber(String SmsNumber) { this.SmsNumber = SmsNumber; }
	public void setPayway(String Payway) { this.Payway = Payway; }
	public boolean getAlipayState() { return AlipayState; }
	public void setAlipayState(boolean AlipayState) { this.AlipayState = AlipayState; }
	public boolean getUnipayState() { return UnipayState; }
	public void setUnipayState(boolean UnipayState) { this.UnipayState = UnipayState; }
	public void setSdkIpList(String SdkIpList) { this.SdkIpList = SdkIpList; }
	public void setPartnerId(String PartnerId) { this.PartnerId = PartnerId; }
	public void setServiceId(String ServiceId) { this.ServiceId = ServiceId; }
	public void setPrivacyKey(String PrivacyKey) { this.PrivacyKey = PrivacyKey; }
}

/*
 * Order details that fastjson builds from the Data of a State 0 pay reply. The object is handed
 * unchanged to MemberPayCallBack.PaySuccess, and the getters only return the public fields.
 */
package com.evmelor.entity;

public class PayOrderModel
{
	public String OrderNo, OutPayNo, MName, PayTime;
	public long UserID;
	public int Money, PMoney;

	public String getOrderNo() { return OrderNo; }
	public String getOutPayNo() { return OutPayNo; }
	public long getUserID() { return UserID; }
	public int getMoney() { return Money; }
	public int getPMoney() { return PMoney; }
	public String getMName() { return MName; }
	public String getPayTime() { return PayTime; }
}

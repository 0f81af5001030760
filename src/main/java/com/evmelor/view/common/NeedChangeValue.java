/*
 * Holds the label strings used by the SDK's dialogs and toasts, plus a database file name. AppTest
 * compares some of them, such as NetWorkError and PayFail, against what the app shows, so changing
 * a label changes what the tests expect.
 */
package com.evmelor.view.common;

public class NeedChangeValue
{
	public static final String DBName = "evmelor_user.db";
	public static final String NetWorkError = "网络连接失败";
	public static final String Loading = "正在加载...";
	public static final String Close = "关闭";
	public static final String Login = "登录";
	public static final String Register = "注册";
	public static final String Logout = "注销";
	public static final String Account = "帐号";
	public static final String PassWord = "密码";
	public static final String Pay = "支付";
	public static final String PayFail = "支付未完成";
	public static final String Alipay = "支付宝";
	public static final String Unipay = "银联";
	public static final String Yuan = "元";
}

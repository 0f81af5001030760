package com.evmelor.biz.http;

import com.evmelor.callback.HttpConnectCallBack;

public class UserHttpBiz
{
	//获取IP转发分布地址列表
	public static void GetIPUrl(HttpConnectCallBack callBack)
	{
		SDKHttpBiz.Post("iplist", callBack);
	}
}

/*
 * Requests the iplist action with no extra fields and passes the reply straight to the callback.
 */
package com.evmelor.biz.http;

import com.evmelor.callback.HttpConnectCallBack;

public class UserHttpBiz
{
	public static void GetIPUrl(HttpConnectCallBack callBack)
	{
		SDKHttpBiz.Post("iplist", callBack);
	}
}

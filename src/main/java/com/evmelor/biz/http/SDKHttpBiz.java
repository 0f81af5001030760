/*
 * Sends form-encoded POST requests to the configured server and hands the reply back on the main
 * thread. Each request runs on its own new thread. The body always begins with GameID, UserID and
 * Token, which are read from SDKInstace on the calling thread. SDKInstace.Handle must be set
 * before a reply arrives. InitSDK makes the same call with the init action.
 */
package com.evmelor.biz.http;

import com.evmelor.callback.HttpConnectCallBack;
import com.evmelor.core.LoadConfigImpl;
import com.evmelor.core.SDKInstace;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class SDKHttpBiz
{
	public static void InitSDK(HttpConnectCallBack callBack)
	{
		Post("init", callBack);
	}

	//params: 名称, 值, 名称, 值...
	public static void Post(String action, final HttpConnectCallBack callBack, final Object... params)
	{
		final String url = LoadConfigImpl.Url + "/" + action;
		// A null UserInfo sends Token with no value, so requests made before login still carry all
		// three fixed fields.
		final StringBuilder body = new StringBuilder("GameID=" + SDKInstace.GameID + "&UserID=" + SDKInstace.UserID
				+ "&Token=" + (SDKInstace.UserInfo == null ? "" : SDKInstace.UserInfo.getToken()));
		new Thread()
		{
			@Override
			public void run()
			{
				String text = null;
				int code = -1;
				try
				{
					// params must alternate name and value, and only the values are URL-encoded.
					// For example, ("Level", 12) appends &Level=12. An odd count throws here and
					// ends in HttpFail(-1).
					for (int i = 0; i < params.length; i += 2)
						body.append("&" + params[i] + "=" + URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setDoOutput(true);
					conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
					code = conn.getResponseCode();
					// A status of 400 or more makes getInputStream throw, so text stays null and
					// HttpFail gets that status, for example 403. No reply at all leaves the code
					// at -1. An empty body also ends in HttpFail, because next() throws on it.
					text = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				final String Json = text;
				final int reciverType = code;
				// Json and code are copied into finals so the main-thread runnable can read them.
				// A non-null body always means success.
				SDKInstace.Handle.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (Json != null)
							callBack.HttpSuccess(Json);
						else
							callBack.HttpFail(reciverType);
					}
				});
			}
		}.start();
	}
}

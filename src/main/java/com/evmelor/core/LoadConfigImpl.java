/*
 * Loads the server base URL from the evmelor.properties asset into Url, which SDKHttpBiz puts in
 * front of every action. Init returns false when the asset or its Url key is missing.
 */
package com.evmelor.core;

import java.util.Properties;

public class LoadConfigImpl
{
	public static String Url;

	public static boolean Init()
	{
		try
		{
			Properties config = new Properties();
			config.load(SDKInstace.Context.getAssets().open("evmelor.properties"));
			Url = config.getProperty("Url");
			return Url != null;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}
}

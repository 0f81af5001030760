package com.evmelor.core;

import java.util.Properties;

public class LoadConfigImpl
{
	public static final String ConfigFile = "evmelor.properties";
	//SDK服务器请求地址
	public static String Url;

	//从assets配置文件读取请求地址
	public static boolean Init()
	{
		try
		{
			Properties config = new Properties();
			config.load(SDKInstace.Context.getAssets().open(ConfigFile));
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
